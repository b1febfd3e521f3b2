/*
 * Defines a unique skill with four modes, cycled by nextMode and charged by magiculeCost, which
 * onPressed dispatches to: copying a random eligible skill from a looked-at target, a telekinesis
 * mode whose sub-mode is kept in the caster's persistent "modeT" value, mind control over targets
 * with low enough EP, and removal of harmful effects with healing. Learning the skill gives a
 * server player a bundle of resistance and manipulation skills and unlocks every smithing
 * schematic in the item registry. While the skill is toggled, ticks add mastery through the
 * "activatedTimes" counter, and onDamageEntity adds a flat bonus to outgoing damage. Toggling on
 * and off applies and removes thought acceleration under the ACCELERATION id, together with
 * infinite perception. Copying, telekinetic hits, gaining a new mind-control owner and every
 * recovery also add mastery points.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.MolecularManipulationSkill;
import com.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.smithing.SmithingCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.template.TensuraHorseEntity;
import com.github.manasmods.tensura.event.SkillGriefEvent;
import com.github.manasmods.tensura.item.templates.custom.SmithingSchematicItem;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.CommonSkills;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.world.TensuraGameRules;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.main.extras.SkillInfinitePerception;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class DisastrousPhysicSkill extends Skill {

    /**
     * Fixed id passed to ThoughtAccelerationSkill.onToggle on both toggle-on and toggle-off, so
     * the off call names the same id the on call used.
     */
    protected static final UUID ACCELERATION = UUID.fromString("753d7401-7c9c-49de-ad16-6b2b6e1e9342");

    public DisastrousPhysicSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/disastrous_physic.png");
    }

    @Override
    public int getMaxMastery() {
        return 1500;
    }

    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        return 120000;
    }

    @Override
    public void onLearnSkill(ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            // This returns before any grant, so a non-player entity that learns this skill gets
            // none of the bundled skills or schematics.
            if (!(entity instanceof ServerPlayer player)) return;
            SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.GRAVITY_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.THERMAL_FLUCTUATION_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPATIAL_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPIRITUAL_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, ExtraSkills.GRAVITY_MANIPULATION.get());
            SkillUtils.learnSkill(entity, ExtraSkills.WEATHER_MANIPULATION.get());

            SkillUtils.learnSkill(entity, CommonSkills.SELF_REGENERATION.get());
            SkillUtils.learnSkill(entity, TRUltimaSkills.TIME_MANIPULATION.get());
            SkillUtils.learnSkill(entity, TRUltimaSkills.SIZE_CONTROL.get());

            // The loop walks the whole item registry and unlocks each SmithingSchematicItem the
            // player does not already have. It then syncs the capability once and grants the
            // advancement. If the player has no smithing capability, nothing happens.
            SmithingCapability.getFrom(player).ifPresent(cap -> {
                for (Item item : ForgeRegistries.ITEMS) {
                    if (item instanceof SmithingSchematicItem schematic && !cap.hasSchematic(item)) {
                        cap.unlockSchematic(new ItemStack(schematic));
                    }
                }
                SmithingCapability.sync(player);
                TensuraAdvancementsHelper.grant(player, TensuraAdvancementsHelper.Advancements.MASTER_SMITH);
            });
        }
    }

    /**
     * Counts toggled ticks in the instance tag and adds one mastery point whenever the count
     * before increment is a multiple of 12. A missing key reads as 0, so the first tick scores a
     * point. Further points come at counts 12, 24 and so on, which is one point per twelve ticks.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag orCreateTag = instance.getOrCreateTag();
        int time = orCreateTag.m_128451_("activatedTimes");
        if (time % 12 == 0) addMasteryPoint(instance, entity);
        orCreateTag.m_128405_("activatedTimes", time + 1);
    }

    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    @Override
    public boolean canTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return true;
    }

    /**
     * The flag block runs on every tick whether or not the skill is toggled. When f_35936_ of the
     * player's m_150110_ object is false, it sets f_35936_ and f_35935_, passes 0.065F to m_35943_
     * and calls m_6885_ so the change is pushed out.
     */
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (instance.isToggled()) this.gainMastery(instance, entity);
        if (entity instanceof Player player && !player.m_150110_().f_35936_) {
            player.m_150110_().f_35936_ = true;
            player.m_150110_().f_35935_ = true;
            player.m_150110_().m_35943_(0.065F);
            player.m_6885_();
        }
    }

    /**
     * Both calls pass true here and false in onToggleOff, so the two effects are applied and
     * removed as a pair.
     */
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, true);
        SkillInfinitePerception.onToggle(entity, true);
    }

    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, false);
        SkillInfinitePerception.onToggle(entity, false);
    }

    public int modes() {
        return 4;
    }

    /**
     * Cycles through modes 1 to 4 with wraparound. Going forward from 4 gives 1, and going in
     * reverse from 1 gives 4. Any other mode moves by one.
     */
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            return instance.getMode() == 1 ? 4 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 4 ? 1 : instance.getMode() + 1;
        }
    }

    @NotNull
    public Component getModeName(int mode) {
        // Modes outside 1 to 4 get an empty component rather than a translation key.
        MutableComponent component =
                switch (mode) {
                    case 1 -> Component.m_237115_("btrultima.skill.mode.disastrous_physic.analysis");
                    case 2 -> Component.m_237115_("btrultima.skill.mode.disastrous_physic.telekinesis");
                    case 3 -> Component.m_237115_("btrultima.skill.mode.disastrous_physic.mind_control");
                    case 4 -> Component.m_237115_("btrultima.skill.mode.disastrous_physic.restoration");
                    default -> Component.m_237119_();
                };

        return component;
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        // The cost is read from the instance's current mode only, so recovery's calls with a
        // target entity still get 2500 while mode 4 is selected.
        int mode = instance.getMode();
        return switch (mode) {
            case 1 -> 500;
            case 2, 3, 4 -> 2500;
            default -> 0;
        };
    }

    public boolean canIgnoreCoolDown(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Reads the caster's persistent "modeT" value, the telekinesis sub-mode last chosen in
        // mode 2, so "modeT" equal to 1 skips the cooldown only while mode 2 is selected.
        int mode = entity.getPersistentData().m_128451_("modeT");
        return instance.getMode() == 2 && mode == 1;
    }

    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // The value is read once, before any branch. In mode 2's sneaking branch the switch tests
        // this old value. So 1 becomes 2, 2 becomes 1, and a value never set (0) is left at 2 by
        // the unconditional write, with no message shown.
        int mode = entity.getPersistentData().m_128451_("modeT");
        if (instance.getMode() == 1) {
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 30, false);
            if (target != null && target.m_6084_()) {
                entity.m_21011_(InteractionHand.MAIN_HAND, true);
                ServerLevel level = (ServerLevel) entity.m_9236_();
                // The success check compares the caster's roll with 40, or with 55 once the skill
                // is mastered. The comparison is inclusive.
                int chance = instance.isMastered(entity) ? 55 : 40;
                boolean failed = true;
                if (entity.m_217043_().m_188503_(100) <= chance) {
                    // The copy pool holds only the target's learned skills that pass canCopy. An
                    // empty pool ends the press with the "empty" message and a 3-tick cooldown,
                    // and no failure sound.
                    List<ManasSkillInstance> collection = SkillAPI.getSkillsFrom(target).getLearnedSkills().stream().filter(this::canCopy).toList();
                    if (collection.isEmpty()) {
                        if (entity instanceof Player player)
                            player.m_5661_(Component.m_237115_("btrultima.skill.ability.empty").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.BLUE)), false);
                        instance.setCoolDown(3);
                        return;
                    }


                    // The index is drawn from the target's random source over the filtered list.
                    // For example, with three eligible skills, one of indices 0, 1 or 2 is chosen.
                    ManasSkill skill = collection.get(target.m_217043_().m_188503_(collection.size())).getSkill();
                    // The call passes this instance's remove time along. Only when learnSkill
                    // reports success does the press count as done, with a cooldown of 8 and a
                    // mastery point.
                    if (SkillUtils.learnSkill(entity, skill, instance.getRemoveTime())) {
                        failed = false;
                        if (entity instanceof Player player)
                            player.m_5661_(Component.m_237110_("btrultima.skill.ability.activated", skill.getName()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.BLUE)), false);
                        level.m_6263_(null,
                                entity.m_20185_(),
                                entity.m_20186_(),
                                entity.m_20189_(),
                                SoundEvents.f_12317_,
                                SoundSource.PLAYERS,
                                0.5F, 1.0F);
                        instance.setCoolDown(8);
                        this.addMasteryPoint(instance, entity);
                    }
                }

                // "failed" stays true both when the roll misses and when learnSkill returns false.
                // Only a Player caster gets the message, the sound and the 3-tick cooldown.
                if (failed && entity instanceof Player player) {
                    player.m_5661_(Component.m_237115_("btrultima.skill.ability.failed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.WHITE)), false);
                    level.m_6263_(null,
                            entity.m_20185_(),
                            entity.m_20186_(),
                            entity.m_20189_(),
                            SoundEvents.f_12318_,
                            SoundSource.PLAYERS,
                            0.5F, 1.0F);
                    instance.setCoolDown(3);
                }
            }
        } else if (instance.getMode() == 2) {
            // A player caster for whom m_6144_ holds swaps the telekinesis sub-mode instead of
            // acting. The action-bar message names the sub-mode the caster is leaving, not the new
            // one.
            if (entity.m_6144_() && entity instanceof Player player) {
                player.getPersistentData().m_128405_("modeT", 2);
                switch (mode) {
                    case 1:
                        player.m_5661_(Component.m_237115_("btrultima.skill.mode.disastrous_physic.telekinesis").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                        player.getPersistentData().m_128405_("modeT", 2);
                        break;
                    case 2:
                        player.m_5661_(Component.m_237115_("btrultima.skill.mode.disastrous_physic.levitation").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                        player.getPersistentData().m_128405_("modeT", 1);
                        break;
                }
                if (instance.onCoolDown()) {
                    instance.setCoolDown(instance.getCoolDown());
                }
            } else {
                // Sub-mode 1 breaks a block and sub-mode 2 strikes a target. A value of 0 does
                // nothing. canIgnoreCoolDown lets sub-mode 1 act even while the skill is on
                // cooldown.
                switch (mode) {
                    case 1:
                        this.breakBlock(entity, instance);
                        break;

                    case 2:
                        this.teleknesis(instance, entity);
                        break;
                }
            }
        } else if (instance.getMode() == 3 && entity instanceof Player) {
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 10, false);
            // The target must be within 10 blocks, alive and not the caster. Only a player caster
            // gets here, for the casts to Player below.
            if (target != null && !target.m_7306_(entity) && target.m_6084_()) {

                if (!(target instanceof Player)) {
                    // The duration is in ticks: 20000 when the target has spatial attack
                    // nullification toggled, otherwise 24400.
                    int duration = SkillUtils.isSkillToggled(target, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get()) ? (int) (20.0 * 1000) : 24400;
                    double maxEpEntity = TensuraPlayerCapability.getBaseEP((Player) entity);
                    double maxEpAttacker = TensuraEPCapability.getEP(target);

                    // A non-player target is affected only if its EP is below 40% of the caster's
                    // base EP. For example, a caster with 100000 base EP can mind-control a mob
                    // with less than 40000 EP.
                    if (maxEpAttacker < maxEpEntity * 0.4) {
                        SkillHelper.checkThenAddEffectSource(target,
                                entity,
                                TensuraMobEffects.MIND_CONTROL.get(),
                                duration,
                                1,
                                false,
                                false,
                                false,
                                true);
                    }
                }

                if (target instanceof Player) {
                    // Player targets get shorter durations, 10000 ticks with nullification or
                    // 12000 without, and a looser limit: base EP below 60% of the caster's, so
                    // below 60000 in the example above.
                    int duration = SkillUtils.isSkillToggled(target, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get()) ? (int) (10.0 * 1000) : (int) (12.0 * 1000);
                    double maxEpEntity = TensuraPlayerCapability.getBaseEP((Player) entity);
                    double maxEpAttacker = TensuraPlayerCapability.getBaseEP((Player) target);

                    if (maxEpAttacker < maxEpEntity * 0.6) {
                        SkillHelper.checkThenAddEffectSource(target,
                                entity,
                                TensuraMobEffects.MIND_CONTROL.get(),
                                duration,
                                1,
                                false,
                                false,
                                false,
                                true);
                    }
                }

                // This test covers any mind control the target carries, not only the effect just
                // applied. Ownership changes only when the stored temporary owner differs from the
                // caster, so pressing again on an owned target gives no further mastery.
                if (target.m_21023_(TensuraMobEffects.MIND_CONTROL.get())) {
                    TensuraEPCapability.getFrom(target).ifPresent(cap -> {
                        if (!Objects.equals(cap.getTemporaryOwner(), entity.m_20148_())) {
                            cap.setTemporaryOwner(entity.m_20148_());
                            // Tamable animals and Tensura horses are also bound to the caster
                            // through their own methods. Other entities get only the temporary
                            // owner in the capability, which is then synced.
                            if (target instanceof TamableAnimal animal) {
                                animal.m_21828_((Player) entity);
                            } else if (target instanceof TensuraHorseEntity horse) {
                                horse.m_30637_((Player) entity);
                            }

                            TensuraEPCapability.sync(target);
                            this.addMasteryPoint(instance, entity);
                            TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123750_);
                        }
                    });
                }
            }
        } else if (instance.getMode() == 4) {
            recovery(instance, entity);
        }
    }

    /**
     * A skill is copyable if it is not temporary, has mastery of at least 0 and is a Skill. It
     * must also be either named in the configured PhysicCopyList or of type COMMON, EXTRA or
     * INTRINSIC. Unique and other types therefore need a config entry.
     */
    public boolean canCopy(ManasSkillInstance instance) {
        if (instance.isTemporarySkill() || instance.getMastery() < 0) return false;
        if (!(instance.getSkill() instanceof Skill skill)) return false;
        List<? extends String> allowedSkills = TRUltimaConfig.INSTANCE.truskillconfig.PhysicCopyList.get();
        ResourceLocation skillRegistryName = SkillAPI.getSkillRegistry().getKey(skill);
        // The assert is checked only when Java assertions are enabled. Otherwise a skill with no
        // registry key makes the following toString call throw a NullPointerException.
        assert skillRegistryName != null;
        return allowedSkills.contains(skillRegistryName.toString()) ||
                skill.getType().equals(SkillType.COMMON) || skill.getType().equals(SkillType.EXTRA) || skill.getType().equals(SkillType.INTRINSIC);
    }


    /**
     * Applies to a target within 25 blocks that is not the caster. The damage goes through
     * directSpiritualHurt and is followed by a mastery point, a 12-tick cooldown and a
     * higher-pitched sound.
     */
    public void teleknesis(ManasSkillInstance instance, LivingEntity entity) {
        if (entity instanceof Player player) {
            int pontentialDamage = (int) (TensuraPlayerCapability.getBaseMagicule(player) * 0.1);
            // pontentialDamage is an int, so this division truncates before the result becomes a
            // float. For example, 100000 base magicule gives 10000, and 10000 / 350 gives 28, not
            // 28.57.
            float damage = pontentialDamage / 350;
            LivingEntity target = SkillHelper.getTargetingEntity(player, 25, false);
            if (target != null && target.m_6084_() && !target.m_7306_(player)) {
                DamageSourceHelper.addSkillAndCost(DamageSource.m_19344_(player), damage, instance);
                DamageSourceHelper.directSpiritualHurt(target, player, damage);
                this.addMasteryPoint(instance, player);
                instance.setCoolDown(12);
                player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.2F);
            }
        }
    }

    /**
     * The effect goes to a target within 5 blocks, or to the caster if there is none. The caster's
     * arm swing, the mastery point, the cooldown and the sound happen either way.
     */
    private void recovery(ManasSkillInstance instance, LivingEntity entity) {
        Level level = entity.m_9236_();
        entity.m_21011_(InteractionHand.MAIN_HAND, true);
        LivingEntity target = SkillHelper.getTargetingEntity(entity, 5, false);
        if (target != null) {
            Predicate<MobEffect> predicate = (effect) -> effect.m_19483_() == MobEffectCategory.HARMFUL;
            // Harmful effects are removed from the target, which also receives the regeneration
            // effect and a spiritual health top-up.
            SkillHelper.removePredicateEffect(target, predicate, magiculeCost(target, instance));
            TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123749_, 2);
            target.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 40, 1, false, false, false));

            TensuraEPCapability.getFrom(target).ifPresent((cap) -> {
                double SHP = target.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                if (cap.getSpiritualHealth() < SHP) {
                    cap.setSpiritualHealth(SHP);
                }
            });
        } else {
            // With no target in reach, the same cleanse, 40-tick instant regeneration (amplifier
            // 1) and spiritual-health top-up are applied to the caster.
            Predicate<MobEffect> predicate = (effect) -> effect.m_19483_() == MobEffectCategory.HARMFUL;
            SkillHelper.removePredicateEffect(entity, predicate, magiculeCost(entity, instance));
            TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123749_, 2);
            entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(), 40, 1, false, false, false));

            // Spiritual health is raised to the MAX_SPIRITUAL_HEALTH attribute value only when
            // below it. It is never lowered.
            TensuraEPCapability.getFrom(entity).ifPresent((cap) -> {
                double SHP = entity.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                if (cap.getSpiritualHealth() < SHP) {
                    cap.setSpiritualHealth(SHP);
                }
            });
        }
        this.addMasteryPoint(instance, entity);
        // The cooldown is 20 once mastered, otherwise 40.
        instance.setCoolDown(instance.isMastered(entity) ? 20 : 40);
        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);

    }

    /**
     * Removes the block the player looks at within 30 blocks, ignoring fluids. The block's item,
     * or its drops, go toward the player.
     */
    public void breakBlock(LivingEntity entity, ManasSkillInstance instance) {
        Level level = entity.m_9236_();
        // Three things must all hold: the skill-grief game rule, a Player caster and a passing
        // outOfMagicule check. If any fails, the method does nothing.
        if (TensuraGameRules.canSkillGrief(level) && entity instanceof Player player && !SkillHelper.outOfMagicule(entity, instance)) {
            BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE, ClipContext.Block.OUTLINE, 30);
            if (result.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos pos = result.m_82425_();
                BlockState state = level.m_8055_(pos);

                // Blocks tagged SKILL_UNOBTAINABLE are skipped, as are blocks whose m_155943_
                // value is -1 or lower.
                if (state.m_204336_(TensuraTags.Blocks.SKILL_UNOBTAINABLE)) return;
                if (state.m_60734_().m_155943_() <= -1) return;

                SkillGriefEvent.Pre preGrief = new SkillGriefEvent.Pre(entity, instance, pos);
                // Any listener can cancel the break by cancelling the Pre event. In that case
                // nothing is removed and no Post event is posted.
                if (MinecraftForge.EVENT_BUS.post(preGrief)) return;

                state.m_60734_().m_5707_(level, pos, state, player);
                // Multi-block states are removed with the true flag. Other blocks go through the
                // block-entity checks below.
                if (MolecularManipulationSkill.isMultiBlock(state)) {
                    level.m_46953_(pos, true, player);
                } else {
                    BlockEntity blockentity = level.m_7702_(pos);
                    // A beehive releases its bees with EMERGENCY status before the block is
                    // removed.
                    if (blockentity instanceof BeehiveBlockEntity beehiveblockentity) {
                        beehiveblockentity.m_58748_(player, state, BeehiveBlockEntity.BeeReleaseStatus.EMERGENCY);
                    }
                    // A non-empty shulker box is removed with the flag set from !m_7500_ on the
                    // player, so its contents follow the level's own removal handling instead of
                    // being replaced by a plain item.
                    if (blockentity instanceof ShulkerBoxBlockEntity shulker && !shulker.m_7983_()) {
                        level.m_46953_(pos, !player.m_7500_(), player);
                    } else {
                        // Any other block becomes a single item stack of the block. It goes into
                        // the player through m_36356_, or through m_36176_ when that call returns
                        // false, and the block is then removed with the flag false.
                        ItemStack stack = new ItemStack(state.m_60734_());
                        if (!player.m_36356_(stack)) player.m_36176_(stack, false);
                        level.m_46953_(pos, false, player);
                    }
                }

                // The Post event fires only after a removal that actually happened, and it carries
                // the same entity, instance and position as the Pre event.
                MinecraftForge.EVENT_BUS.post(new SkillGriefEvent.Post(entity, instance, pos));

                // Item entities within a 2.5-block half-size box around the block centre are
                // collected. Each one that m_36356_ accepts is discarded, and the rest are moved
                // to the player's position.
                for (ItemEntity item : player.f_19853_.m_45976_(ItemEntity.class, AABB.m_165882_(Vec3.m_82512_(pos), 2.5, 2.5, 2.5))) {
                    if (player.m_36356_(item.m_32055_())) {
                        item.m_146870_();
                    } else {
                        item.m_20219_(player.m_20182_());
                    }
                }
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                level.m_6263_(player, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), SoundEvents.f_11757_, SoundSource.PLAYERS, 0.5F, 1.0F);
                ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123760_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 10, 0.08, 0.08, 0.08, 0.1);
            }
        }
    }


    /**
     * Adds a flat bonus to outgoing damage only while the skill is toggled. The bonus is 20 for
     * spiritual, physical or abnormal sources and 10 for water, wind, fire, lightning,
     * temperature, cold or heat.
     */
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        if (instance.isToggled()) {
            // The else-if chain applies only the first category that matches. A source that is
            // both physical and fire gets +20, not +30, so a 15-point hit becomes 35.
            if (DamageSourceHelper.isSpiritual(e.getSource())) e.setAmount(e.getAmount() + 20F);
            else if (DamageSourceHelper.isPhysicalAttack(e.getSource())) e.setAmount(e.getAmount() + 20F);
            else if (DamageSourceHelper.isAbnormal(e.getSource())) e.setAmount(e.getAmount() + 20F);
            else if (DamageSourceHelper.isWaterDamage(e.getSource())) e.setAmount(e.getAmount() + 10F);
            else if (DamageSourceHelper.isWindDamage(e.getSource())) e.setAmount(e.getAmount() + 10F);
            else if (DamageSourceHelper.isFireDamage(e.getSource())) e.setAmount(e.getAmount() + 10F);
            else if (DamageSourceHelper.isLightningDamage(e.getSource())) e.setAmount(e.getAmount() + 10F);
            else if (DamageSourceHelper.isTemperature(e.getSource())) e.setAmount(e.getAmount() + 10F);
            else if (DamageSourceHelper.isCold(e.getSource())) e.setAmount(e.getAmount() + 10F);
            else if (DamageSourceHelper.isHeat(e.getSource())) e.setAmount(e.getAmount() + 10F);
        }

    }

}
