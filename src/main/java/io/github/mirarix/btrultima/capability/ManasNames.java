/*
 * Keeps a per-player map from a manas ResourceLocation to a custom name and attaches it to every
 * Player. It carries the map across player clones and saves it under a "Names" compound keyed by
 * the ids as strings. sync sends the serialized map to the player and to tracking clients, and
 * acts only for a ServerPlayer. Null or empty names are never kept: setName removes them and
 * deserializeNBT skips them.
 */
package io.github.mirarix.btrultima.capability;

import io.github.mirarix.btrultima.network.TRUltimaNetwork;
import io.github.mirarix.btrultima.network.client.SyncManasNamePacket;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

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
public class ManasNames {

    private static final ResourceLocation ID = new ResourceLocation("btrultima", "manas_names");

    public static final ResourceLocation RAPHAEL_ID = new ResourceLocation("btrultima", "raphael");
    public static final ResourceLocation MICHAEL_ID = new ResourceLocation("btrultima", "michael");

    /**
     * Holds only non-empty names. Ids that are absent read back as "".
     */
    private final Map<ResourceLocation, String> names = new HashMap<>();

    public String getName(ResourceLocation manasId) {
        String s = names.get(manasId);
        // Missing ids and empty values both return "", never null, so callers can test isEmpty.
        return s == null || s.isEmpty() ? "" : s;
    }

    /**
     * A null or empty name clears the entry instead of storing a blank. Example: after
     * setName(RAPHAEL_ID, "X"), calling setName(RAPHAEL_ID, "") makes getName return "".
     */
    public void setName(ResourceLocation manasId, @Nullable String name) {
        if (name == null || name.isEmpty()) {
            names.remove(manasId);
        } else {
            names.put(manasId, name);
        }
    }

    /**
     * Replaces rather than merges: ids absent from other are dropped here.
     */
    public void copyFrom(ManasNames other) {
        names.clear();
        names.putAll(other.names);
    }

    public CompoundTag serializeNBT() {
        CompoundTag root = new CompoundTag();

        // Each entry becomes a string under its id text, e.g. "btrultima:raphael" holding "X",
        // nested inside the Names compound.
        CompoundTag all = new CompoundTag();
        for (var e : names.entrySet()) {
            all.m_128359_(e.getKey().toString(), e.getValue());
        }
        root.m_128365_("Names", all);
        return root;
    }

    public void deserializeNBT(CompoundTag tag) {
        // The map is cleared first, so loading always replaces the whole map. A null tag leaves it
        // empty.
        names.clear();
        if (tag == null) return;

        CompoundTag all = tag.m_128469_("Names");
        for (String key : all.m_128431_()) {
            String value = all.m_128461_(key);
            if (value.isEmpty()) continue;
            names.put(new ResourceLocation(key), value);
        }
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> e) {
        if (e.getObject() instanceof Player) {
            e.addCapability(ID, new ManasNameProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The old player's capabilities are revived so they can be read. The map is then copied
        // into the new player, and the old capabilities are invalidated again afterwards.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(ManasNameProvider.MANAS_NAMES).ifPresent(oldCap -> {
            event.getEntity().getCapability(ManasNameProvider.MANAS_NAMES).ifPresent(newCap -> {
                newCap.copyFrom(oldCap);
            });
        });
        event.getOriginal().invalidateCaps();
    }

    /**
     * Does nothing on a client player. On the server, the full map is sent together with the
     * entity id so receivers know which player it belongs to.
     */
    public static void sync(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        getFrom(serverPlayer).ifPresent(c -> {
            var tag = c.serializeNBT();
            var packet = new SyncManasNamePacket(tag, player.m_19879_());
            TRUltimaNetwork.sendToAllTrackingAndSelf(packet, serverPlayer);
        });
    }

    public static LazyOptional<ManasNames> getFrom(Player player) {
        return player.getCapability(ManasNameProvider.MANAS_NAMES);
    }
}
