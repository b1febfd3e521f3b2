// Stand-in for Tensura's PrayingPathBlockEntity: grants the spirit magic and element manipulation skills of an elemental blessing.
package com.github.manasmods.tensura.block.entity;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.magic.MagicElemental;
import com.github.manasmods.tensura.ability.magic.spiritual.SpiritualMagic;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class PrayingPathBlockEntity {
    private static void learn(Player player, String path) {
        ManasSkill skill = SkillAPI.getSkillRegistry().getValue(new ResourceLocation("tensura", path));
        if (skill != null) SkillUtils.learnSkill(player, skill);
    }

    public static void grantSpiritMagic(Player player, MagicElemental elemental, SpiritualMagic.SpiritLevel level) {
        learn(player, String.valueOf(level).toLowerCase() + "_" + String.valueOf(elemental).toLowerCase() + "_spirit");
    }

    public static void grantManipulation(Player player, MagicElemental elemental) {
        learn(player, String.valueOf(elemental).toLowerCase() + "_manipulation");
    }
}
