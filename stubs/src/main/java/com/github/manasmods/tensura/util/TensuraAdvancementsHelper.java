// Stand-in for Tensura's TensuraAdvancementsHelper: grants Tensura advancements, recorded in the player's persistent data.
package com.github.manasmods.tensura.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public class TensuraAdvancementsHelper {
    public enum Advancements { MASTER_SMITH, REINCARNATED, TRAITOR }

    public static void grant(ServerPlayer player, Advancements advancement) {
        CompoundTag data = player.getPersistentData();
        CompoundTag granted = data.m_128469_("tensura_advancements");
        granted.m_128379_(advancement.name().toLowerCase(), true);
        data.m_128365_("tensura_advancements", granted);
    }
}
