/*
 * Stores each player's unique slot total and used count, attaches a TRUniqueSlotsProvider to every
 * Player, and pushes changes to the player and tracking clients. Each setter calls sync with
 * owner, but owner is only set through getFrom. A capability reached any other way therefore has
 * no owner, and its setters send nothing. On clone both counts are copied to the new player. Save
 * and load use the uniqueSlots and usedSlots int keys.
 */
package io.github.mirarix.btrultima.capability;

import io.github.mirarix.btrultima.network.TRUltimaNetwork;
import io.github.mirarix.btrultima.network.client.SyncUniquesSlotsPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TRUniqueSlotsCapability implements IUniqueSlots {

    public static final Capability<IUniqueSlots> UNIQUE_SLOTS = CapabilityManager.get(new CapabilityToken<>() {});
    private static final ResourceLocation ID = new ResourceLocation("btrultima", "unique_slots");

    // Start with two unique slots
    private int uniqueSlots = 2;
    /**
     * No bounds are enforced, so getRemainingSlots can go negative. For example, a total of 2 with
     * 3 used gives -1.
     */
    private int usedSlots = 0;

    // Transient
    private Player owner;

    @Override
    public int getUniqueSlots() {
        return uniqueSlots;
    }

    @Override
    public int getUsedSlots() {
        return usedSlots;
    }

    @Override
    public int getRemainingSlots() {
        // Example: a fresh capability gives 2 - 0 = 2.
        return uniqueSlots - usedSlots;
    }

    @Override
    public void setUsedSlots(int usedSlots) {
        // If owner is still null, sync returns at once, because null is not a ServerPlayer.
        this.usedSlots = usedSlots;
        sync(owner);
    }

    @Override
    public void setUniqueSlots(int uniqueSlots) {
        this.uniqueSlots = uniqueSlots;
        sync(owner);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("uniqueSlots", this.uniqueSlots);
        tag.m_128405_("usedSlots", this.usedSlots);
        return tag;
    }

    @Override
    public Player getOwner() {
        return owner;
    }

    @Override
    public void setOwner(Player owner) {
        // The first owner wins. Later calls with another player are ignored.
        if (this.owner == null) this.owner = owner; // Only set if not already set
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Reads the same two keys that serializeNBT writes.
        this.uniqueSlots = nbt.m_128451_("uniqueSlots");
        this.usedSlots = nbt.m_128451_("usedSlots");
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> e) {
        // Each Player entity gets its own provider, and so its own counts starting at 2 total and
        // 0 used.
        if (e.getObject() instanceof Player) e.addCapability(ID, new TRUniqueSlotsProvider());
    }

    /**
     * Acts only for a ServerPlayer. It reads the capability through getFrom, which also binds the
     * owner, then sends the current counts with the entity id.
     */
    public static void sync(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        LazyOptional<IUniqueSlots> uniqueSlots = TRUniqueSlotsCapability.getFrom(serverPlayer);
        uniqueSlots.ifPresent(data -> {
            SyncUniquesSlotsPacket packet = new SyncUniquesSlotsPacket(data, serverPlayer.m_19879_());
            TRUltimaNetwork.sendToAllTrackingAndSelf(packet, serverPlayer);
        });
    }

    public static LazyOptional<IUniqueSlots> getFrom(Player player) {
        @NotNull LazyOptional<IUniqueSlots> uniqueSlots = player.getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS);
        // Side effect of every lookup: the capability is bound to this player if it has no owner
        // yet.
        uniqueSlots.ifPresent(cap -> cap.setOwner(player));
        return uniqueSlots;
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The new capability is read directly rather than through getFrom, so its owner is unset
        // and the two setter calls below send no packet. The original's capabilities are revived
        // for reading and invalidated afterwards.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS).ifPresent(oldCap -> {
            event.getEntity().getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS).ifPresent(newCap -> {
                newCap.setUniqueSlots(oldCap.getUniqueSlots());
                newCap.setUsedSlots(oldCap.getUsedSlots());
            });
        });
        event.getOriginal().invalidateCaps();
    }

}
