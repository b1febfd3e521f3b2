// Stand-in for Tensura's MolecularManipulationSkill: tells blocks that span two positions (doors, beds, tall plants) by their id.
package com.github.manasmods.tensura.ability.skill.extra;

import com.github.manasmods.tensura.ability.skill.Skill;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class MolecularManipulationSkill extends Skill {
    public MolecularManipulationSkill() {
        super(SkillType.EXTRA);
    }

    public static boolean isMultiBlock(BlockState state) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id == null) return false;
        String path = id.m_135815_();
        return path.endsWith("_door") || path.endsWith("_bed") || path.startsWith("tall_") || path.equals("large_fern") || path.equals("sunflower") || path.equals("lilac") || path.equals("rose_bush") || path.equals("peony");
    }
}
