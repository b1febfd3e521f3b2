// Stand-in for Tensura's RaceSelectionMenu: race selection; a new race starts learning the basic resistances.
package com.github.manasmods.tensura.menu;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import net.minecraft.world.entity.player.Player;

public class RaceSelectionMenu {
    public static void grantLearningResistance(Player player) {
        for (ManasSkill skill : new ManasSkill[]{ResistanceSkills.PAIN_RESISTANCE.get(), ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get()}) {
            if (SkillAPI.getSkillsFrom(player).getSkill(skill).isPresent()) continue;
            TensuraSkillInstance instance = new TensuraSkillInstance(skill);
            instance.setMastery(-100);
            SkillAPI.getSkillsFrom(player).learnSkill(instance);
        }
    }
}
