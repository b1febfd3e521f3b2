// Stand-in for Tensura's SmithingCapability: unlocked schematics (item ids) per player, kept by UUID and side.
package com.github.manasmods.tensura.capability.smithing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public class SmithingCapability implements ISmithingCapability {
    /**
     * Kept only in memory, keyed by UUID and side, so unlocks are lost when the game stops, unlike
     * Tensura's capability, which is saved with the player.
     */
    private static final Map<String, SmithingCapability> STORE = new ConcurrentHashMap<>();
    private final List<ResourceLocation> schematics = new ArrayList<>();

    private static String key(Player player, boolean client) {
        return player.m_20148_() + (client ? "/client" : "/server");
    }

    public static LazyOptional<ISmithingCapability> getFrom(Player player) {
        if (player == null) return LazyOptional.empty();
        SmithingCapability cap = STORE.computeIfAbsent(key(player, player.m_9236_().m_5776_()), k -> new SmithingCapability());
        return LazyOptional.of(() -> cap);
    }

    public static void sync(ServerPlayer player) {
        SmithingCapability server = STORE.get(key(player, false));
        if (server == null) return;
        SmithingCapability client = STORE.computeIfAbsent(key(player, true), k -> new SmithingCapability());
        client.schematics.clear();
        client.schematics.addAll(server.schematics);
    }

    public boolean hasSchematic(Item schematic) {
        return schematics.contains(ForgeRegistries.ITEMS.getKey(schematic));
    }

    public boolean hasSchematics(List<ResourceLocation> required) {
        return schematics.containsAll(required);
    }

    public void unlockSchematic(ItemStack schematic) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(schematic.m_41720_());
        if (id != null && !schematics.contains(id)) schematics.add(id);
    }

    public List<ResourceLocation> getSchematics() {
        return schematics;
    }
}
