/*
 * A unique skill that hooks into the Tensura skill system. Toggling it turns infinite perception
 * on or off through SkillInfinitePerception. Ticking grants players mastery through a counter kept
 * in the skill instance's tag. Pressing it changes the analysis settings held in the player's
 * skill capability: with sneaking it cycles the analysis mode, and without sneaking it switches
 * analysis on or off. Both press paths sync the capability after changing it.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.skill.ITensuraSkillCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;

import io.github.mirarix.btrultima.main.extras.SkillInfinitePerception;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class MilimEyeSkill extends Skill {

    public MilimEyeSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/milim_eye.png");
    }

    @Override
    public int getMaxMastery() {
        return 1000;
    }

    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        // Acquiring the skill through EP grants no starting mastery, so all mastery comes from
        // ticking.
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        return 25000;
    }

    @Override
    protected boolean canActivateInRaceLimit(@NotNull ManasSkillInstance instance) {
        return true;
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    @Override
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // On and off both go through the same helper, and the boolean tells it which way to
        // switch.
        SkillInfinitePerception.onToggle(entity, true);
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        SkillInfinitePerception.onToggle(entity, false);
    }

    @Override
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        // Only players earn mastery, so other living entities holding the skill tick without any
        // effect.
        if (living instanceof Player player) {
            gainMastery(instance, player);
        }
    }

    @NotNull
    public Component getModeName(int mode) {
        // The mode argument is ignored, so every mode index shows the same appraisal name.
        return Component.m_237115_("btrultima.skill.mode.milim_eye.appraisal");
    }

    public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (entity instanceof Player player) {
            TensuraSkillCapability.getFrom(player).ifPresent((ITensuraSkillCapability cap) -> {
                // Sneaking cycles the analysis mode; otherwise analysis is toggled on or off
                if (player.m_6047_()) {
                    int level = cap.getAnalysisMode();
                    // The mode steps 1 to 2 to 0 and back to 1. Any value other than 1 or 2,
                    // including 0, goes to 1. Each message names the mode just chosen.
                    switch(level) {
                        case 1 -> {
                            cap.setAnalysisMode(2);
                            player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.block").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                        case 2 -> {
                            cap.setAnalysisMode(0);
                            player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.both").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                        default -> {
                            cap.setAnalysisMode(1);
                            player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.entity").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                    }
                    player.m_6330_(SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    TensuraSkillCapability.sync(player);
                } else {
                    int level = 2;
                    // Only a level of exactly 2 counts as on. A level of 0, 1 or anything else set
                    // elsewhere is raised to 2 rather than switched off.
                    if (cap.getAnalysisLevel() != level) {
                        cap.setAnalysisLevel(level);
                        // The range is fixed when analysis is switched on. A skill mastered later
                        // only gets 100 after analysis is switched off and on again.
                        cap.setAnalysisDistance(instance.isMastered(entity) ? 100 : 75);
                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    } else {
                        // Switching off resets only the level and leaves the stored distance in
                        // place.
                        cap.setAnalysisLevel(0);
                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    }
                    TensuraSkillCapability.sync(player);
                }
            });
        }
    }

    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        // A missing key reads as 0, so the very first tick adds a mastery point.
        int time = tag.m_128451_("activatedTimes");
        // Mastery is added on counts 0, 12, 24 and so on, which is one point per twelve tick
        // calls.
        if (time % 12 == 0) {
            this.addMasteryPoint(instance, entity);
        }
        tag.m_128405_("activatedTimes", time + 1);
    }

}
