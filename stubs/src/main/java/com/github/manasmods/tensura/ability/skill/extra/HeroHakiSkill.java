// Stand-in for Tensura's HeroHakiSkill: hero (sacred) haki, frightening the non-allies around the user.
package com.github.manasmods.tensura.ability.skill.extra;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import net.minecraft.world.entity.LivingEntity;

public class HeroHakiSkill extends HakiSkill {
    public static void activateHeroHaki(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
        activateHaki(instance, entity, heldTicks, TensuraMobEffects.FEAR.get());
    }
}
