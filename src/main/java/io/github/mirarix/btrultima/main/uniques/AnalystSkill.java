/*
 * A toggleable unique skill that grants a bundle of resistance and manipulation skills plus
 * smithing schematics when learned. While the skill is held it also edits player ability fields
 * each tick, adds flat damage to spatial and gravity hits, and offers one appraisal mode. The
 * toggle state drives three things: thought acceleration keyed by the ACCELERATION UUID, mastery
 * gain through a tick counter stored in the instance tag, and the damage bonus. Pressing in mode 1
 * edits the player's TensuraSkillCapability analysis settings and syncs them to the client.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.capability.smithing.SmithingCapability;
import com.github.manasmods.tensura.item.templates.custom.SmithingSchematicItem;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class AnalystSkill extends Skill {
    /**
     * The same identifier is handed to ThoughtAccelerationSkill.onToggle when toggling on and when
     * toggling off, so both calls refer to one id.
     */
    protected static final UUID ACCELERATION = UUID.fromString("753d7401-7c9c-49de-ad16-6b2b6e1e9342");

    public AnalystSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/analyst.png");
    }

    @Override
    public int getMaxMastery() {
        return 1000;
    }

    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    public double getObtainingEpCost() {
        return 25000.0;
    }

    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // This runs only for a non-temporary instance with mastery of zero or more, so a temporary
        // copy grants none of the bundled skills or schematics.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.GRAVITY_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPATIAL_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ExtraSkills.GRAVITY_MANIPULATION.get());
            SkillUtils.learnSkill(entity, TRUltimaSkills.TIME_MANIPULATION.get());

            if (entity instanceof ServerPlayer player) {
                // Unlock every smithing schematic the player does not have yet
                SmithingCapability.getFrom(player).ifPresent((cap) -> {
                    // The loop scans the whole item registry, so schematics from any registered
                    // source are included. Schematics the player already has are filtered out by
                    // hasSchematic before unlockSchematic is called.
                    for (Item item : ForgeRegistries.ITEMS) {
                        if (item instanceof SmithingSchematicItem schematic && !cap.hasSchematic(item)) {
                            cap.unlockSchematic(new ItemStack(schematic));
                        }
                    }

                    // One sync after the loop sends all new schematics at once. The advancement is
                    // granted even when no schematic was new.
                    SmithingCapability.sync(player);
                    TensuraAdvancementsHelper.grant(player, TensuraAdvancementsHelper.Advancements.MASTER_SMITH);
                });
            }
        }
    }

    /**
     * Counts toggled ticks in the tag under activatedTimes and adds a mastery point when the count
     * before the increment is a multiple of 12. For example, counts 0, 12 and 24 earn points, so
     * toggled ticks 1, 13 and 25 each award one, giving roughly one point per 12 toggled ticks.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            addMasteryPoint(instance, entity);
        }
        // The increment comes after the check, so the very first toggled tick already earns a
        // point.
        tag.m_128405_("activatedTimes", time + 1);
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Mastery grows only while the skill is toggled, but the ability block below runs on every
        // tick regardless of toggle state.
        if (instance.isToggled()) {
            this.gainMastery(instance, entity);
        }
        if (entity instanceof Player player) {
            // This guard makes the writes and the m_6885_ call happen only while f_35936_ is
            // false. Once the field is set, later ticks skip the block unless something else
            // clears it.
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_150110_().f_35935_ = true;
                player.m_150110_().m_35943_(0.05F);
                player.m_6885_();
            }
        }
    }

    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, true);
    }

    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, false);
    }

    @Override
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        // Both bonuses are a flat +5 and sit in an else-if, so a source that counts as both
        // spatial and gravity still gains only 5. For example, 12 damage becomes 17.
        if (instance.isToggled()) {
            if (DamageSourceHelper.isSpatialDamage(e.getSource())) {
                e.setAmount(e.getAmount()+5.0F);
            }
            else if (DamageSourceHelper.isGravityDamage(e.getSource())) {
                e.setAmount(e.getAmount()+5.0F);
            }
        }
    }

    @Override
    public int modes() {
        // Only one mode exists, numbered 1, which matches the single named case in getModeName and
        // the mode check in onPressed.
        return 1;
    }

    public @NotNull Component getModeName(int mode) {
        MutableComponent component;
        switch(mode) {
            case 1 -> component = Component.m_237115_("btrultima.skill.mode.analyst.appraisal");
            // Any mode number other than 1 gets an empty name.
            default -> component = Component.m_237119_();
        }

        return component;
    }

    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (instance.getMode() == 1) {
            if (entity instanceof Player player) {
                TensuraSkillCapability.getFrom(player).ifPresent((cap) -> {
                    // Crouching cycles the analysis target setting from 1 to 2, then 0, then back
                    // to 1. Any unexpected stored value also moves to 1, and an action-bar message
                    // names the new setting.
                    if (player.m_6047_()) {
                        // Crouching cycles the analysis mode
                        switch(cap.getAnalysisMode()) {
                            case 1:
                                cap.setAnalysisMode(2);
                                player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.block").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                                break;
                            case 2:
                                cap.setAnalysisMode(0);
                                player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.both").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                                break;
                            default:
                                cap.setAnalysisMode(1);
                                player.m_5661_(Component.m_237115_("tensura.skill.analytical.analyzing_mode.entity").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        }

                        player.m_6330_(SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
                        TensuraSkillCapability.sync(player);
                    } else {
                        // Otherwise toggle analysis on or off
                        int level = instance.isMastered(entity) ? 18 : 8;
                        // A level that differs from the target, including a lower level left over
                        // from before mastery, is raised to the target rather than turned off.
                        // Only an exact match switches analysis off by setting level 0.
                        if (cap.getAnalysisLevel() != level) {
                            cap.setAnalysisLevel(level);
                            cap.setAnalysisDistance(instance.isMastered(entity) ? 30 : 20);
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
                        } else {
                            cap.setAnalysisLevel(0);
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
                        }

                        TensuraSkillCapability.sync(player);
                    }
                });
            }
        }
    }
}
