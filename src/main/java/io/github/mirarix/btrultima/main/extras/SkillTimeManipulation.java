/*
 * Defines the entry-tier one-mode time skill. A press spends 50,000 magicule and, if the TIME_STOP
 * game rule check passes, gives the user a core time-stop effect and every other living entity
 * from DrawCircle a time-stop effect. Compared with the domination skill, its durations and radius
 * argument are shorter and its cooldown is longer. A toggle counter in the instance tag adds
 * mastery over time. Learning stops once any higher time or spacetime skill is owned.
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

public class SkillTimeManipulation extends Skill {
    public SkillTimeManipulation() {
        super(SkillType.EXTRA);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/extra/timem.png");
    }

    public double learningCost() {
        return 250;
    }

    public int getMaxMastery() {
        return 500;
    }

    /**
     * Owning time domination or either spacetime skill blocks learning; otherwise EP must be
     * strictly above 3,000,000.
     */
    public boolean meetEPRequirement(@NotNull Player entity, double newEP) {
        if (SkillUtils.hasSkill(entity, TRUltimaSkills.TIME_DOMINATION.get()) ||
            SkillUtils.hasSkill(entity, TRUltimaSkills.SPACETIME_MANIPULATION.get()) ||
            SkillUtils.hasSkill(entity, TRUltimaSkills.SPACETIME_DOMINATION.get())) {
            return false;
        }
        return newEP > 3000000;
    }

    public int modes() {
        return 1;
    }

    public @NotNull Component getModeName(int mode) {
        MutableComponent component;
        switch(mode) {
            case 1:
                component = Component.m_237115_("btrultima.skill.mode.manipulation_time.stop");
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
     * Gives a point when the stored count is a multiple of 12 and always increments the count, so
     * ticks 0, 12, 24 and so on each give one point while toggled.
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
        // The wrong mode, or too little magicule for the 50,000 cost, ends the press before the
        // mastery point and cooldown.
        if (instance.getMode() != 1 || SkillHelper.outOfMagicule(entity, instance)) {
            return;
        }
        addMasteryPoint(instance, entity);
        // Magicule and mastery are already spent at this point, so a failed game rule check wastes
        // them while the cooldown still follows.
        if (entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.TIME_STOP)) {
            // 20 × 120 = 2,400 ticks, which is 120 seconds, at amplifier 1. DrawCircle is called
            // with 160 here, against 180 in the domination skill.
            entity.m_7292_(new MobEffectInstance((MobEffect) TRUltimaEffect.TIMESTOP_CORE.get(),
                    20 * 120, 1, true, true, true));
            List<Entity> list = TRUltimaHelper.DrawCircle(entity, 160, false);
            for (Entity nearby : list) {
                // The caster is skipped, so it holds only the core effect.
                if (nearby instanceof LivingEntity living && living != entity) {
                    living.m_7292_(new MobEffectInstance((MobEffect) TRUltimaEffect.TIMESTOP.get(),
                            20 * 120, 1, true, true, true));
                }
            }
        }
        // A cooldown of 2500 is set on every successful press, whatever the game rule check gave.
        instance.setCoolDown(2500);
    }
}
