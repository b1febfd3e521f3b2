// Stand-in for Tensura's SkillHandler: refuses an effect that one of the entity's learned skills lists in getImmuneEffects.
package com.github.manasmods.tensura.handler;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.TensuraSkill;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tensura")
public class SkillHandler {
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        for (ManasSkillInstance instance : SkillAPI.getSkillsFrom(event.getEntity()).getLearnedSkills()) {
            if (instance.getSkill() instanceof TensuraSkill skill
                    && skill.getImmuneEffects(instance, event.getEntity()).contains(event.getEffectInstance().m_19544_())) {
                event.setResult(Event.Result.DENY);
            }
        }
    }
}
