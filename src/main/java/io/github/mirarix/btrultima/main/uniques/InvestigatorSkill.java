/*
 * Implements a unique skill that counts ticks toward mastery while toggled, and that switches a
 * thought-acceleration effect keyed by ACCELERATION and SkillInfinitePerception on and off with
 * its toggle. Its single mode, when pressed by a player, edits the analysis settings held in the
 * player's TensuraSkillCapability. Sneaking steps the analysis mode; otherwise the press switches
 * the analysis level between off and a level set by mastery. The capability is synced after either
 * change.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;

import io.github.mirarix.btrultima.main.extras.SkillInfinitePerception;

import java.util.UUID;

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

public class InvestigatorSkill extends Skill {
    public InvestigatorSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/investigator.png");
    }


    /**
     * Passed to ThoughtAccelerationSkill.onToggle both when turning on and when turning off, so
     * the two calls use the same key.
     */
    protected static final UUID ACCELERATION = UUID.fromString("753d7401-7c9c-49de-ad16-6b2b6e1e9342");
    protected static final UUID RPERCEPTION = UUID.fromString("bada5cc2-4526-4f04-9108-81e113492530");

    @Override
    public int getMaxMastery() {
        return 1000;
    }

    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        return 25000;
    }

    // Grants one mastery point every 12 activations
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        // The count is tested before it is incremented, so the 1st, 13th and 25th calls grant a
        // point when the count starts at 0. Since onTick calls this every toggled tick, that works
        // out to one point per 12 ticks.
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");

        if (time % 12 == 0)
            this.addMasteryPoint(instance, entity);

        tag.m_128405_("activatedTimes", time + 1);
    }


    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    @Override
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Unlike the press handler, ticking is not limited to players, so any living owner gains
        // mastery while the skill is toggled.
        if (instance.isToggled()) {
            gainMastery(instance, entity);
        }
    }

    @Override
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // onToggleOff makes the same two calls with false, so a change here should be matched
        // there.
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, true);
        SkillInfinitePerception.onToggle(entity, true);
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, false);
        SkillInfinitePerception.onToggle(entity, false);
    }

    @Override
    public int modes() {
        return 1;
    }

    @Override
    public @NotNull Component getModeName(int mode) {
        return switch (mode) {
            case 1 -> Component.m_237115_("btrultima.skill.mode.investigator.appraisal");
            default -> Component.m_237119_();
        };
    }

    @Override
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Mode 1 is the only mode. The callback runs only when the player has a
        // TensuraSkillCapability present.
        if (instance.getMode() == 1 && entity instanceof Player player) {
            TensuraSkillCapability.getFrom(player).ifPresent(cap -> {
                // Sneaking cycles the analysis mode, otherwise analysis is toggled on or off
                if (player.m_6047_()) {
                    // The cycle goes 1, 2, 0, then back to 1. The default case catches 0 and any
                    // other stored value, so an unexpected value also moves to 1.
                    switch (cap.getAnalysisMode()) {
                        case 1 -> {
                            cap.setAnalysisMode(2);
                            player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.block")
                                    .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                        case 2 -> {
                            cap.setAnalysisMode(0);
                            player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.both")
                                    .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                        default -> {
                            cap.setAnalysisMode(1);
                            player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.entity")
                                    .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }
                    }
                    player.m_6330_(SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    // Both branches end with a sync after changing the capability.
                    TensuraSkillCapability.sync(player);
                } else {
                    // The target is level 18 with distance 30 when mastered, and level 8 with
                    // distance 20 otherwise. Pressing when the level already equals the target
                    // turns analysis off by setting 0, so an unmastered player goes 0, 8, 0, 8
                    // over successive presses. After mastering, a player at 8 moves to 18 instead
                    // of turning off.
                    int level = instance.isMastered(entity) ? 18 : 8;
                    if (cap.getAnalysisLevel() != level) {
                        cap.setAnalysisLevel(level);
                        cap.setAnalysisDistance(instance.isMastered(entity) ? 30 : 20);
                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    } else {
                        // Only the level is cleared here; the distance keeps its last value.
                        cap.setAnalysisLevel(0);
                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                    TensuraSkillCapability.sync(player);
                }
            });
        }
    }
}
