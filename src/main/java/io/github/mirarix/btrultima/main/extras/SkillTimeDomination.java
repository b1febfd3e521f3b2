/*
 * Defines a one-mode extra skill. A press spends 50,000 magicule and, if the TIME_STOP game rule
 * check passes, puts a core time-stop effect on the user and a time-stop effect on every other
 * living entity that DrawCircle returns. While toggled, the skill also earns mastery through a
 * tick counter kept in the instance tag. Learning it requires a mastered time manipulation and no
 * spacetime skill yet.
 */
package io.github.mirarix.btrultima.main.extras;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.Skill;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class SkillTimeDomination extends Skill {
    public SkillTimeDomination() {
        super(SkillType.EXTRA);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/extra/timed.png");
    }

    public double learningCost() {
        return 250;
    }

    public int getMaxMastery() {
        return 550;
    }

    /**
     * Blocked once either spacetime skill is owned. Otherwise it needs time manipulation mastered
     * and EP strictly above 5,000,000.
     */
    public boolean meetEPRequirement(@NotNull Player entity, double newEP) {
        if (SkillUtils.hasSkill(entity, TRUltimaSkills.SPACETIME_MANIPULATION.get()) ||
            SkillUtils.hasSkill(entity, TRUltimaSkills.SPACETIME_DOMINATION.get())) {
            return false;
        }
        if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.TIME_MANIPULATION.get())) {
            return false;
        }

        return newEP > 5000000;
    }

    public int modes() {
        return 1;
    }

    public @NotNull Component getModeName(int mode) {
        MutableComponent component;
        switch(mode) {
            case 1:
                component = Component.m_237115_("btrultima.skill.mode.domination_time.stop");
                break;
            default:
                component = Component.m_237119_();
        }
        return component;
    }

    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double baseCost = 0;
        switch(instance.getMode()) {
            case 1:
                baseCost = 50000;
                break;
            default:
                break;

        }
        return baseCost;
    }

    /**
     * Gives a point whenever the stored count is a multiple of 12, then increments the count on
     * every call. For example, counts 0, 12 and 24 each give a point, so toggling earns one point
     * per 12 ticks.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            this.addMasteryPoint(instance, entity);
        }

        tag.m_128405_("activatedTimes", (time + 1));
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    /**
     * Because onTick only runs while toggled, the check inside onTick repeats this gate.
     */
    public boolean canTick(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return instance.isToggled();
    }

    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (instance.isToggled()) {
            gainMastery(instance, entity);
        }
    }

    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // The wrong mode, or too little magicule for the 50,000 cost, ends the press with no
        // cooldown.
        if (instance.getMode() != 1 || SkillHelper.outOfMagicule(entity, instance)) {
            return;
        }
        addMasteryPoint(instance, entity);
        // The magicule and the mastery point are taken even when the game rule check fails; only
        // the effects depend on it.
        if (entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.TIME_STOP)) {
            // 20 × 180 = 3,600 ticks, which is 180 seconds at 20 ticks per second, at amplifier 1.
            entity.m_7292_(new MobEffectInstance((MobEffect) TRUltimaEffect.TIMESTOP_CORE.get(),
                    20 * 180, 1, true, true, true));
            List<Entity> list = TRUltimaHelper.DrawCircle(entity, 180, false);
            for (Entity nearby : list) {
                // The caster is excluded here, so it carries only the core effect.
                if (nearby instanceof LivingEntity living && living != entity) {
                    living.m_7292_(new MobEffectInstance((MobEffect) TRUltimaEffect.TIMESTOP.get(),
                            20 * 180, 1, true, true, true));
                }
            }
        }
        // The cooldown of 2200 is set whether or not the game rule allowed the effects.
        instance.setCoolDown(2200);
    }
}
