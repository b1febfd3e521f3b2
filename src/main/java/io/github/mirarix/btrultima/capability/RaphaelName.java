/*
 * Stores one optional name per player as a Forge capability, saves it to NBT, carries it over when
 * a player entity is replaced, and sends it to clients. attach gives each Player a
 * RaphaelNameProvider that owns the instance; onPlayerClone copies the value into the new entity;
 * sync serializes it and sends it to the player and everyone tracking them. A null name and an
 * empty name are treated as the same unset state throughout.
 */
package io.github.mirarix.btrultima.capability;

import io.github.mirarix.btrultima.network.TRUltimaNetwork;
import io.github.mirarix.btrultima.network.client.SyncRaphaelNamePacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RaphaelName {
    private static final ResourceLocation ID = new ResourceLocation("btrultima", "raphael_name");
    private String raphaelName;

    public String getName() {
        // Both null and an empty name come back as null, so callers need only a null check.
        return (raphaelName != null && !raphaelName.isEmpty()) ? raphaelName : null;
    }

    public void setName(String name) {
        this.raphaelName = name;
    }

    public void copyFrom(RaphaelName source) {
        this.raphaelName = source.raphaelName;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // A null name is written as an empty string so the key is always present; deserializeNBT
        // turns it back into null.
        tag.m_128359_("raphaelName", raphaelName == null ? "" : raphaelName);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // A null tag, or one without the key, clears the name rather than keeping the previous
        // value.
        if (tag != null && tag.m_128441_("raphaelName")) {
            String name = tag.m_128461_("raphaelName");
            this.raphaelName = name.isEmpty() ? null : name;
        } else {
            this.raphaelName = null;
        }
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        // Only players receive the capability, which matches getFrom accepting only a Player.
        if (event.getObject() instanceof Player) {
            event.addCapability(ID, new RaphaelNameProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The original player's capabilities are invalidated by now; revive them to read the old name
        event.getOriginal().reviveCaps();
        // Copying needs both entities to expose the capability; if either lacks it, the new player
        // keeps its fresh, unset name.
        event.getOriginal().getCapability(RaphaelNameProvider.RAPHAEL_NAME).ifPresent(oldCap ->
                event.getEntity().getCapability(RaphaelNameProvider.RAPHAEL_NAME).ifPresent(newCap ->
                        newCap.copyFrom(oldCap)));
        // Invalidating again after the read puts the old entity's capabilities back in the state
        // they had before reviveCaps.
        event.getOriginal().invalidateCaps();
    }

    public static void sync(Player player) {
        // Only a server-side player is synced; a client-side Player makes this call do nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            getFrom(serverPlayer).ifPresent(cap -> {
                CompoundTag tag = cap.serializeNBT();
                SyncRaphaelNamePacket packet = new SyncRaphaelNamePacket(tag, player.m_19879_());
                TRUltimaNetwork.sendToAllTrackingAndSelf(packet, serverPlayer);
            });
        }
    }

    public static LazyOptional<RaphaelName> getFrom(Player player) {
        return player.getCapability(RaphaelNameProvider.RAPHAEL_NAME);
    }
}
