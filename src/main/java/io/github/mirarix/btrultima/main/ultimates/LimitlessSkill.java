/*
 * Implements a six-mode ultimate skill that is obtained by evolving the PHYSIC skill, and on
 * evolution grants a set of resistance and extra skills plus every smithing schematic. It ticks
 * every tick to keep the player's flight abilities set and to strip configured effects. While
 * toggled it also gains mastery and adds flat damage bonuses. onPressed dispatches on the selected
 * mode to skill copying, block breaking or spiritual damage, a chargeable bullet, mind control,
 * condition rewinding and a stored backup clone. The bullet is shared by onPressed, onHeld,
 * onRelease and shootBullet through the "BulletID" and "PowerScale" tags, and the backup by mode
 * 6, spawnBackup and onDeath through the "Backup" tag.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.extra.MolecularManipulationSkill;
import com.github.manasmods.tensura.ability.skill.extra.ThoughtAccelerationSkill;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.smithing.SmithingCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.human.CloneEntity;
import com.github.manasmods.tensura.entity.magic.projectile.AuraBulletProjectile;
import com.github.manasmods.tensura.entity.template.TensuraHorseEntity;
import com.github.manasmods.tensura.event.SkillGriefEvent;
import com.github.manasmods.tensura.item.templates.custom.SmithingSchematicItem;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.TensuraAdvancementsHelper;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.world.TensuraGameRules;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.main.extras.SkillInfinitePerception;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUEventsHelper;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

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
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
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
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class LimitlessSkill extends Skill {
    /**
     * Modifier id handed to ThoughtAccelerationSkill.onToggle on both toggle on and toggle off, so
     * both calls refer to the same id.
     */
    protected static final UUID ACCELERATION = UUID.fromString("753d7401-7c9c-49de-ad16-6b2b6e1e9342");
    /**
     * Max-health modifier id that rewind removes from its target or user when present; nothing in
     * this class adds it.
     */
    public static final UUID COOK = UUID.fromString("6cb9493c-7b20-11ee-b962-0242ac120002");

    /**
     * Shared by every instance of the skill and empty until loadConfig runs; onTick strips one
     * level of each listed effect per tick.
     */
    public static ImmutableList<MobEffect> harmfulEffects = ImmutableList.of();

    /**
     * Written but not read: each user's backup is found again through the "Backup" tag of its
     * own instance, which is also used on death.
     */
    private CloneEntity currentBackup;

    public LimitlessSkill() {
        super(SkillType.ULTIMATE);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/limitless.png");
    }

    /**
     * Rebuilds harmfulEffects from the LimitlessEffect config list. Each string becomes a
     * ResourceLocation and is looked up in the mob effect registry, and ids with no registered
     * effect are dropped rather than kept as nulls. A null list resets the field to empty.
     */
    public static void loadConfig() {
        List<? extends String> effectList = TRUltimaConfig.INSTANCE.truskillconfig.LimitlessEffect.get();
        if (effectList != null) {
            harmfulEffects = ImmutableList.copyOf(
                    effectList.stream()
                            .map(ResourceLocation::new)
                            .map(ForgeRegistries.MOB_EFFECTS::getValue)
                            .filter(Objects::nonNull)
                            .collect(Collectors.toList())
            );
        } else {
            harmfulEffects = ImmutableList.of();
        }
    }

    @Override
    public int getMaxMastery() {
        return 2500;
    }

    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    @Override
    public double getObtainingEpCost() {
        return 2200000D;
    }

    /**
     * Three gates in order: the ULTIMA_SKILL game rule must be on, and a player who is not a hero
     * egg needs at least 10,000,000 soul points. The final answer comes from
     * TRUltimaHelper.ultimateEvolution with PHYSIC as the single required skill.
     */
    @Override
    public boolean meetEPRequirement(Player entity, double newEP) {
        if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL)) return false;
        if (!TRUEventsHelper.isHeroEgg(entity) && TRUEventsHelper.getSoulPoints(entity) < 10000000) return false;
        List<TensuraSkill> requiredSkills = List.of(
                TRUltimaSkills.PHYSIC.get()
        );
        return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
    }

    @Override
    public void onLearnSkill(ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Temporary copies and instances with negative mastery get no evolution rewards, and
        // neither do users that are not server players.
        if (instance.getMastery() < 0 || instance.isTemporarySkill()) return;
        if (!(entity instanceof ServerPlayer player)) return;

        // The rewards need PHYSIC mastered; if it is not, this skill stays learned but PHYSIC is
        // kept and nothing else is granted.
        if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.PHYSIC.get())) return;

        Skill previousSkill = TRUltimaSkills.PHYSIC.get();
        Skill currentSkill = (Skill) instance.getSkill();
        SkillStorage storage = SkillAPI.getSkillsFrom(entity);

        // The evolved skill replaces its predecessor
        if (storage.getSkill(previousSkill).isPresent()) {
            storage.forgetSkill(previousSkill);
        }
        player.m_5661_(Component.m_237110_("btrultima.skill.ultimate_upgrade1",
                        previousSkill.getName(),
                        currentSkill.getName())
                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);

        // Grants the bundled resistances, dominations and regenerations after PHYSIC is gone;
        // whether a skill the player already owns changes is left to SkillUtils.learnSkill.
        SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get());
        SkillUtils.learnSkill(entity, ResistanceSkills.GRAVITY_ATTACK_NULLIFICATION.get());
        SkillUtils.learnSkill(entity, ResistanceSkills.THERMAL_FLUCTUATION_NULLIFICATION.get());
        SkillUtils.learnSkill(entity, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get());
        SkillUtils.learnSkill(entity, ExtraSkills.GRAVITY_DOMINATION.get());
        SkillUtils.learnSkill(entity, ExtraSkills.WEATHER_DOMINATION.get());
        SkillUtils.learnSkill(entity, ExtraSkills.ULTRASPEED_REGENERATION.get());
        SkillUtils.learnSkill(entity, ExtraSkills.INFINITE_REGENERATION.get());
        SkillUtils.learnSkill(entity, TRUltimaSkills.SPACETIME_DOMINATION.get());
        // Unlock every smithing schematic
        SmithingCapability.getFrom(player).ifPresent((cap) -> {
            // Walks the whole item registry and unlocks only schematic items not yet known. It
            // then syncs once after the loop and grants the master-smith advancement.
            for (Item i : ForgeRegistries.ITEMS) {
                if (i instanceof SmithingSchematicItem schematic) {
                    if (!cap.hasSchematic(i)) {
                        cap.unlockSchematic(new ItemStack(schematic));
                    }
                }
            }
            SmithingCapability.sync(player);
            TensuraAdvancementsHelper.grant(player, TensuraAdvancementsHelper.Advancements.MASTER_SMITH);
        });
    }

    /**
     * Counts calls in the "activatedTimes" tag and grants a point when the count before
     * incrementing is a multiple of 12. The first call and every twelfth after it pay out: counts
     * 0, 12 and 24 give points, and 1 to 11 do not. Called from onTick, this gives one point per
     * 12 ticks while toggled.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) {
            this.addMasteryPoint(instance, entity);
        }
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

    /**
     * Runs every tick whether or not the skill is toggled; only the mastery gain depends on the
     * toggle.
     */
    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (instance.isToggled()) this.gainMastery(instance, entity);

        if (entity instanceof Player player) {
            // The flag check means the ability values are written and the ability update is sent
            // only when the flag was off, not on every tick.
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_150110_().f_35935_ = true;
                player.m_150110_().m_35943_(0.09f);
                player.m_6885_();
            }

            // Removes one level of each configured effect per tick, so a level-3 effect is gone
            // after three ticks; this applies to players only.
            if (harmfulEffects != null && !harmfulEffects.isEmpty()) {
                UnmodifiableIterator harmfulEffect = harmfulEffects.iterator();

                while(harmfulEffect.hasNext()) {
                    MobEffect effect = (MobEffect)harmfulEffect.next();
                    SkillHelper.removeLevelsOfEffect(entity, effect, 1);
                }
            }
        }

    }

    /**
     * Toggling on enables thought acceleration under the ACCELERATION id and infinite perception,
     * and sets the "no_possession" and "no_mind_control" flags on this instance's tag; onToggleOff
     * reverses all four.
     */
    @Override
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, true);
        SkillInfinitePerception.onToggle(entity, true);
        instance.getOrCreateTag().m_128379_("no_possession", true);
        instance.getOrCreateTag().m_128379_("no_mind_control", true);
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        ThoughtAccelerationSkill.onToggle(instance, entity, ACCELERATION, false);
        SkillInfinitePerception.onToggle(entity, false);
        instance.getOrCreateTag().m_128379_("no_possession", false);
        instance.getOrCreateTag().m_128379_("no_mind_control", false);
    }

    @Override
    public int modes() {
        return 6;
    }

    /**
     * Cycles through modes 1 to 6 with wraparound. Forward from 6 goes to 1, reverse from 1 goes
     * to 6, and reverse from 3 gives 2.
     */
    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            return instance.getMode() == 1 ? 6 : instance.getMode() - 1;
        }

        return instance.getMode() == 6 ? 1 : instance.getMode() + 1;
    }

    @Override
    public @NotNull Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1:
                component = Component.m_237115_("btrultima.skill.mode.limitless.analysis");
                break;
            case 2:
                component = Component.m_237115_("btrultima.skill.mode.limitless.telekinesis");
                break;
            case 3:
                component = Component.m_237115_("btrultima.skill.mode.limitless.spirit_bomb");
                break;
            case 4:
                component = Component.m_237115_("btrultima.skill.mode.limitless.mind_control");
                break;
            case 5:
                component = Component.m_237115_("btrultima.skill.mode.limitless.condition_rewind");
                break;
            case 6:
                component = Component.m_237115_("btrultima.skill.mode.limitless.accident");
                break;
            default:
                component = Component.m_237119_();
        }

        return component;
    }

    /**
     * Base cost per mode. For mode 3, shootBullet and onHeld multiply the 5000 by the charged
     * power, so power 4 costs 20,000. rewind calls this with the target, but only the instance's
     * mode affects the value.
     */
    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        return switch (instance.getMode()) {
            case 1 -> 500.0;
            case 2 -> 2500.0;
            case 3 -> 5000.0;
            case 4 -> 2500.0;
            case 5 -> 2500.0;
            case 6 -> 5000.0;
            default -> 0.0;
        };
    }

    /**
     * Reads the telekinesis sub-mode from persistent data, so "modeT" equal to 1 skips the cooldown
     * only while the telekinesis mode is selected.
     */
    @Override
    public boolean canIgnoreCoolDown(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        int mode = entity.getPersistentData().m_128451_("modeT");
        return instance.getMode() == 2 && mode == 1;
    }

    /**
     * Dispatches on the selected mode. Mode 3 has no return, but it passes harmlessly through the
     * later branches because each of them tests a different mode.
     */
    @Override
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Sub-mode of the telekinesis mode: 1 = block breaking, 2 = spiritual damage
        int mode = entity.getPersistentData().m_128451_("modeT");
        // Mode 1 copies one random eligible skill from the living entity the user looks at within
        // 50 blocks.
        if (instance.getMode() == 1) {
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 50, false);
            if (target == null || !target.m_6084_()) return;
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            // Casts to ServerLevel, so this branch assumes it runs on the server side.
            ServerLevel level = (ServerLevel) entity.m_9236_();
            int chance = instance.isMastered(entity) ? 100 : 75;
            boolean failed = true;
            // The roll is nextInt(100), which gives 0 to 99, compared with <=. A chance of 75
            // passes on 76 of the 100 values, and the mastered 100 always passes.
            if (entity.m_217043_().m_188503_(100) <= chance) {
                // Candidates are the target's learned skills that canCopy accepts, minus any Skill
                // the user already has.
                List<ManasSkillInstance> collection = SkillAPI.getSkillsFrom(target).getLearnedSkills().stream()
                        .filter(this::canCopy).filter((skillInstance) -> !(skillInstance.getSkill() instanceof Skill) || !SkillUtils.hasSkill(entity, skillInstance.getSkill())).toList();
                if (collection.isEmpty()) {
                    if (entity instanceof Player player) {
                        player.m_5661_(Component.m_237115_("btrultima.skill.ability.empty").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.BLUE)), false);
                    }

                    // An empty pool ends with cooldown 1 and no failure message or sound.
                    instance.setCoolDown(1);
                    return;
                }

                // Picks uniformly over the pool using the target's random source.
                ManasSkill skill = collection.get(target.m_217043_().m_188503_(collection.size())).getSkill();
                // The copy uses this instance's remove time. Success sets cooldown 5 and adds a
                // mastery point, while a failed roll or a refused learnSkill falls through to the
                // failure branch below.
                if (SkillUtils.learnSkill(entity, skill, instance.getRemoveTime())) {
                    failed = false;
                    if (entity instanceof Player player) {
                        player.m_5661_(Component.m_237110_("btrultima.skill.ability.activated", skill.getName()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.BLUE)), false);
                    }

                    level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    instance.setCoolDown(5);
                    this.addMasteryPoint(instance, entity);
                }
            }

            // The failure cooldown of 2 is set only for players; a non-player user that fails gets
            // no cooldown here.
            if (failed && entity instanceof Player player) {
                player.m_5661_(Component.m_237115_("btrultima.skill.ability.failed").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.WHITE)), false);
                level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 0.5F, 1.0F);
                instance.setCoolDown(2);
            }
            return;
        } else if (instance.getMode() == 2) {
            // Sneaking in mode 2 flips the telekinesis sub-mode instead of acting. The
            // unconditional write of 2 first means an unset "modeT" (0) silently becomes 2.
            // Otherwise 1 becomes 2 with the telekinesis message, and 2 becomes 1 with the
            // levitation message.
            if (entity.m_6144_() && entity instanceof Player player) {
                player.getPersistentData().m_128405_("modeT", 2);
                switch (mode) {
                    case 1:
                        player.m_5661_((Component.m_237115_("btrultima.skill.mode.limitless.telekinesis")).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                        player.getPersistentData().m_128405_("modeT", 2);
                        break;
                    case 2:
                        player.m_5661_((Component.m_237115_("btrultima.skill.mode.limitless.levitation")).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                        player.getPersistentData().m_128405_("modeT", 1);
                        break;
                }

                if (instance.onCoolDown()) {
                    instance.setCoolDown(instance.getCoolDown());
                }
            } else {
                // Without sneaking, sub-mode 1 breaks the looked-at block, 2 deals spiritual
                // damage, and an unset 0 does nothing.
                switch (mode) {
                    case 1:
                        this.breakBlock(entity, instance);
                        break;
                    case 2:
                        this.teleknesis(instance, entity);
                }
            }
            return;
        } else if (instance.getMode() == 3) {
            // Resolves any bullet still tracked from earlier before spawning the new one. Because
            // PowerScale is reset to 0 after every shot, a previous bullet that is still alive has
            // power 0 there and is discarded.
            this.shootBullet(instance, entity);
            // The new bullet starts uncharged and is held in front of the user by
            // getBulletPosition. Its id and a zero PowerScale go into the tag so that onHeld can
            // charge it and onRelease can fire it.
            AuraBulletProjectile bullet = new AuraBulletProjectile(entity.m_9236_(), entity);
            bullet.f_19794_ = true;
            bullet.setSpeed(3.5F);
            bullet.setSize(8.25F);
            bullet.setSkill(instance);
            bullet.setLife(24000);
            bullet.m_20242_(true);
            bullet.m_146884_(this.getBulletPosition(entity, bullet));
            entity.m_9236_().m_7967_(bullet);
            CompoundTag tag = instance.getOrCreateTag();
            tag.m_128405_("BulletID", bullet.m_19879_());
            tag.m_128405_("PowerScale", 0);
            instance.markDirty();
        }

        // Mode 4 applies mind control to a living target within 25 blocks that is not the user.
        if (instance.getMode() == 4 && entity instanceof Player) {
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 25, false);
            if (target != null && !target.m_7306_(entity) && target.m_6084_()) {
                int duration;
                double maxEpEntity;
                double maxEpAttacker;
                // Non-player targets compare their EP against 20% of the user's base EP: with a
                // user base EP of 1,000,000, a target below 200,000 is controlled. Spatial attack
                // nullification toggled on the target shortens the duration from 24400 to 20000.
                if (!(target instanceof Player)) {
                    duration = SkillUtils.isSkillToggled(target, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get()) ? 20000 : 24400;
                    // Casts the user to Player; this mode only runs for player users.
                    maxEpEntity = (double) TensuraPlayerCapability.getBaseEP((Player) entity);
                    maxEpAttacker = TensuraEPCapability.getEP(target);
                    if (maxEpAttacker < maxEpEntity * 0.2) {
                        SkillHelper.checkThenAddEffectSource(target, entity, TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
                    }
                }

                // Player targets compare both base EPs against a 55% threshold, for example under
                // 550,000 against a 1,000,000 user, with durations of 12000, or 10000 under
                // spatial nullification.
                if (target instanceof Player) {
                    duration = SkillUtils.isSkillToggled(target, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get()) ? 10000 : 12000;
                    maxEpEntity = (double) TensuraPlayerCapability.getBaseEP((Player) entity);
                    maxEpAttacker = (double) TensuraPlayerCapability.getBaseEP((Player) target);
                    if (maxEpAttacker < maxEpEntity * 0.55) {
                        SkillHelper.checkThenAddEffectSource(target, entity, TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
                    }
                }

                // This step runs whenever the target has mind control after the checks above, not
                // only when it was just applied here. The owner change, taming, sync and mastery
                // point happen only if the temporary owner is not yet the user.
                if (target.m_21023_(TensuraMobEffects.MIND_CONTROL.get())) {
                    TensuraEPCapability.getFrom(target).ifPresent((cap) -> {
                        if (!Objects.equals(cap.getTemporaryOwner(), entity.m_20148_())) {
                            cap.setTemporaryOwner(entity.m_20148_());
                            if (target instanceof TamableAnimal) {
                                ((TamableAnimal) target).m_21828_((Player) entity);
                            } else if (target instanceof TensuraHorseEntity) {
                                ((TensuraHorseEntity) target).m_30637_((Player) entity);
                            }

                            TensuraEPCapability.sync(target);
                            this.addMasteryPoint(instance, entity);
                            TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123750_);
                        }
                    });
                }
            }
            return;
        } else if (instance.getMode() == 5) {
            this.rewind(instance, entity);
            return;
        } else if (instance.getMode() == 6 && entity instanceof Player player){
            // Pressing again discards the existing backup
            CompoundTag backupTag = instance.getOrCreateTag();
            // Looks up the previous backup by the UUID that spawnBackup stored, and only from a
            // ServerLevel. The CloneEntity filter ignores any other entity under that UUID.
            Entity existing = backupTag.m_128441_("Backup") && player.f_19853_ instanceof ServerLevel serverLevel ? SkillHelper.getEntityFromUUID(serverLevel, backupTag.m_128342_("Backup"), (candidate) -> candidate instanceof CloneEntity) : null;
            // Killing the old backup leaves the "Backup" UUID in the tag. The next press finds no
            // living clone under it and spawns a new one, and onDeath acts only while a
            // CloneEntity is found there.
            if (existing instanceof CloneEntity oldBackup && oldBackup.m_6084_()) {
                oldBackup.m_21153_(0.0F);
                currentBackup = null;
            } else {
                // The backup is placed at the location of a 1.0-distance view trace from the
                // player.
                BlockHitResult result = SkillHelper.getPlayerPOVHitResult(player.f_19853_, player, ClipContext.Fluid.NONE, 1.0D);
                CloneEntity backup = this.spawnBackup(instance, entity, true, result.m_82450_());
                SkillHelper.moveAcrossDimensionTo(player, backup);
                backup.copyEquipmentsOntoOwner(player, true);
                // The backup is made immobile and configured with several entity flags, an effect
                // lasting Integer.MAX_VALUE, and a base of 1000 on the attribute read into
                // knockbackResistance.
                backup.setImmobile(true);
                backup.m_20331_(true);
                backup.m_6842_(true);
                backup.m_21561_(false);
                backup.m_7911_(1000000.0F);
                backup.m_20225_(true);
                backup.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0));
                AttributeInstance knockbackResistance = backup.m_21051_(Attributes.f_22278_);
                // The assert only checks when assertions are enabled; otherwise a missing
                // attribute would throw on the next line.
                assert knockbackResistance != null;
                knockbackResistance.m_22100_(1000);
                // Restores the player's health to its maximum and sets cooldown 2 once the backup
                // is saved.
                player.m_21153_(player.m_21233_());
                currentBackup = backup;
                instance.setCoolDown(2);
            }
        }
    }

    /**
     * Only mode 3 uses holding. The bullet is moved to stay in front of the user on every held
     * tick while it still exists.
     */
    @Override
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        if (instance.getMode() == 3) {
            Level level = entity.m_9236_();
            CompoundTag tag = instance.getOrCreateTag();
            int id = tag.m_128451_("BulletID");
            Entity idEntity = level.m_6815_(id);
            if (idEntity instanceof AuraBulletProjectile bullet) {
                bullet.m_146884_(this.getBulletPosition(entity, bullet));
                // An int has remainder 0 modulo 1.5 only when it is a multiple of 3. Held ticks 3,
                // 6 and 9 each add one PowerScale, ticks 1, 2, 4 and 5 add nothing, and the total
                // is capped at 300.
                if ((double) heldTicks > (double) 0.0F && (double) heldTicks % 1.5 == (double) 0.0F && tag.m_128451_("PowerScale") < 300) {
                    tag.m_128405_("PowerScale", tag.m_128451_("PowerScale") + 1);
                    instance.markDirty();
                    // Power is PowerScale / 10 with integer division, so it first reaches 1 after
                    // 10 increments (30 held ticks) and tops out at 30. At power 5 the cost is
                    // 25,000, the size 7.5 and the damage 5000.
                    int power = tag.m_128451_("PowerScale") / 10;
                    if (power >= 1) {
                        bullet.setMpCost(this.magiculeCost(entity, instance) * (double)power);
                        bullet.setSkill(instance);
                        bullet.setSize(6.5F + 0.2F * (float)power);
                        bullet.setColor(bullet.getColorBySize(power));
                        bullet.setDamage(1000.0F * (float)power);
                        // Above power 3 the explosion radius is max(power, 20): 20 for powers 4
                        // through 20, then equal to the power, up to 30.
                        if (power > 3) {
                            bullet.setExplosionRadius(Math.max(power, 20));
                        }
                    }
                }

                TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_175830_, (double)1.0F);
                if (entity instanceof Player player) {
                    // Shows PowerScale / 10.0, so a PowerScale of 47 shows 4.7 while the bullet's
                    // power is 4.
                    player.m_5661_(Component.m_237110_("tensura.skill.power_scale", (double)tag.m_128451_("PowerScale") / 10.0).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GREEN)), true);
                }

                return true;
            } else {
                // If the tracked entity is gone or is not a bullet, the id is cleared and false
                // tells the caller that holding is over.
                tag.m_128405_("BulletID", 0);
                instance.markDirty();
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * Runs for every mode; when no bullet is found under BulletID, shootBullet only clears the
     * stored id.
     */
    @Override
    public void onRelease(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        this.shootBullet(instance, entity);
    }

    /**
     * A copyable instance is permanent, has non-negative mastery and is a Skill. Its registry id
     * must be on the PhysicCopyList config, or its type must be common, extra, intrinsic or
     * resistance. Ultimate skills like this one are copied only when listed.
     */
    public boolean canCopy(ManasSkillInstance instance) {
        if (!instance.isTemporarySkill() && instance.getMastery() >= 0) {
            if (instance.getSkill() instanceof Skill skill) {
                List<? extends String> allowedSkills = TRUltimaConfig.INSTANCE.truskillconfig.PhysicCopyList.get();
                ResourceLocation skillRegistryName = SkillAPI.getSkillRegistry().getKey(skill);
                assert skillRegistryName != null;
                return allowedSkills.contains(skillRegistryName.toString()) || skill.getType().equals(SkillType.COMMON) || skill.getType().equals(SkillType.EXTRA) || skill.getType().equals(SkillType.INTRINSIC) || skill.getType().equals(SkillType.RESISTANCE);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Starts from a point 3 below eye height above the user's position and moves along the look
     * vector by 10 plus size / 20. A size of 8.25 gives 10.4125, so larger bullets sit further
     * out.
     */
    private Vec3 getBulletPosition(LivingEntity entity, AuraBulletProjectile bullet) {
        double yOffset = (double) entity.m_20192_() - (double) 3.0F;
        Vec3 look = entity.m_20154_();
        double forwardDistance = (double) 10.0F + (double) (bullet.getSize() / 20.0F);
        Vec3 origin = entity.m_20182_().m_82520_((double) 0.0F, yOffset, (double) 0.0F);
        return origin.m_82549_(look.m_82490_(forwardDistance));
    }

    /**
     * Power is PowerScale / 10, and PowerScale is zeroed before any outcome so the next charge
     * starts at 0. Below power 1 the bullet is discarded with no cost and no cooldown. Otherwise
     * the cost is the mode cost times power, and a user lacking aura loses the bullet but still
     * gets the 25 cooldown.
     */
    private void shootBullet(ManasSkillInstance instance, LivingEntity entity) {
        Level level = entity.m_9236_();
        CompoundTag tag = instance.getOrCreateTag();
        int id = tag.m_128451_("BulletID");
        Entity idEntity = level.m_6815_(id);
        if (idEntity instanceof AuraBulletProjectile bullet) {

            int power = tag.m_128451_("PowerScale") / 10;
            tag.m_128405_("PowerScale", 0);
            instance.markDirty();
            if (power < 1) {
                bullet.m_146870_();
                entity.m_9236_().m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 3.0F, 1.0F);
            } else {
                double cost = this.magiculeCost(entity, instance) * (double) power;
                if (SkillHelper.outOfAura(entity, cost)) {
                    bullet.m_146870_();
                    entity.m_9236_().m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 3.0F, 1.0F);
                } else {
                    entity.m_21011_(InteractionHand.MAIN_HAND, true);
                    // Mastery is awarded only for shots of power 2 or more.
                    if (power >= 2) {
                        this.addMasteryPoint(instance, entity);
                    }

                    // Turns off the flag set to true at spawn before launch, then records the aura
                    // cost and shoots along the look vector.
                    bullet.f_19794_ = false;
                    bullet.setApCost(cost);
                    bullet.shootFromRot(entity.m_20154_());
                    entity.m_9236_().m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 1.0F);
                }

                instance.setCoolDown(25);
            }
        } else {
            // A missing bullet just clears the stored id.
            tag.m_128405_("BulletID", 0);
            instance.markDirty();
        }
    }

    /**
     * Damage scales with the user's base magicule: 15%, truncated to int, then divided by 300 in
     * integer math. A base magicule of 1,000,000 gives 150,000 / 300 = 500, and anything under
     * 2000 gives 0. Mastery, cooldown 8 and the sound apply only when a living target within 35
     * blocks is hit.
     */
    public void teleknesis(ManasSkillInstance instance, LivingEntity entity) {
        if (entity instanceof Player player) {
            int pontentialDamage =(int)(TensuraPlayerCapability.getBaseMagicule(player) * 0.15);
            float damage = pontentialDamage / 300;
            LivingEntity target = SkillHelper.getTargetingEntity(player, 35.0F, false);
            if (target != null && target.m_6084_() && !target.m_7306_(player)) {
                DamageSourceHelper.addSkillAndCost(DamageSource.m_19344_(player), damage, instance);
                DamageSourceHelper.directSpiritualHurt(target, player, damage);
                this.addMasteryPoint(instance, player);
                instance.setCoolDown(8);
                player.f_19853_.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.2F);
            }
        }
    }

    /**
     * Targets a living entity within 5 blocks, or the user when none is found. The chosen entity
     * loses its harmful effects and the COOK max-health modifier, and gets Instant Regeneration at
     * amplifier 1 for 40 and full spiritual health. Mastery, cooldown (10 if mastered, else 20)
     * and the sound go to the user in both cases.
     */
    private void rewind(ManasSkillInstance instance, LivingEntity entity) {
        Level level = entity.m_9236_();
        entity.m_21011_(InteractionHand.MAIN_HAND, true);
        LivingEntity target = SkillHelper.getTargetingEntity(entity, (double)5.0F, false);
        if (target != null) {
            Predicate<MobEffect> predicate = (effect) -> effect.m_19483_() == MobEffectCategory.HARMFUL;
            // Harmful effects are removed from the target, and the healing below also goes to
            // the target. The cost is computed from the target.
            SkillHelper.removePredicateEffect(target, predicate, this.magiculeCost(target, instance));
            AttributeInstance health = target.m_21051_(Attributes.f_22276_);
            if (health.m_22111_(COOK) != null) {
                health.m_22127_(COOK);
            }
            TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123749_, (double)2.0F);
            target.m_7292_(new MobEffectInstance((MobEffect) TensuraMobEffects.INSTANT_REGENERATION.get(), 40, 1, false, false, false));
            TensuraEPCapability.getFrom(target).ifPresent((cap) -> {
                double SHP = target.m_21133_((Attribute) TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                // Only raises spiritual health; a value already at or above the maximum is left as
                // it is.
                if (cap.getSpiritualHealth() < SHP) {
                    cap.setSpiritualHealth(SHP);
                }

            });
        } else {
            Predicate<MobEffect> predicate = (effect) -> effect.m_19483_() == MobEffectCategory.HARMFUL;
            SkillHelper.removePredicateEffect(entity, predicate, this.magiculeCost(entity, instance));
            AttributeInstance health = entity.m_21051_(Attributes.f_22276_);
            if (health.m_22111_(COOK) != null) {
                health.m_22127_(COOK);
            }

            TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123749_, (double)2.0F);
            entity.m_7292_(new MobEffectInstance((MobEffect)TensuraMobEffects.INSTANT_REGENERATION.get(), 40, 1, false, false, false));
            TensuraEPCapability.getFrom(entity).ifPresent((cap) -> {
                double SHP = entity.m_21133_((Attribute)TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                if (cap.getSpiritualHealth() < SHP) {
                    cap.setSpiritualHealth(SHP);
                }

            });
        }

        this.addMasteryPoint(instance, entity);
        instance.setCoolDown(instance.isMastered(entity) ? 10 : 20);
        level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
    }

    /**
     * Requires skill griefing allowed by the game rule, a player user and enough magicule, and
     * aims with an outline trace within 30 blocks that ignores fluids. The SKILL_UNOBTAINABLE tag,
     * unbreakable blocks and a cancelled Pre event each stop it before anything changes.
     */
    public void breakBlock(LivingEntity entity, ManasSkillInstance instance) {
        Level level = entity.m_9236_();
        if (TensuraGameRules.canSkillGrief(level) && entity instanceof Player player && !SkillHelper.outOfMagicule(entity, instance)) {
            BlockHitResult result = SkillHelper.getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE, ClipContext.Block.OUTLINE, 30.0F);
            if (result.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos pos = result.m_82425_();
                BlockState state = level.m_8055_(pos);
                if (state.m_204336_(TensuraTags.Blocks.SKILL_UNOBTAINABLE)) {
                    return;
                }

                // Unbreakable blocks
                if (state.m_60734_().m_155943_() <= -1.0F) {
                    return;
                }

                SkillGriefEvent.Pre preGrief = new SkillGriefEvent.Pre(entity, instance, pos);
                if (MinecraftForge.EVENT_BUS.post(preGrief)) {
                    return;
                }

                state.m_60734_().m_5707_(level, pos, state, player);
                // Multi-block states are destroyed with drops.
                if (MolecularManipulationSkill.isMultiBlock(state)) {
                    level.m_46953_(pos, true, player);
                } else {
                    BlockEntity blockEntity = level.m_7702_(pos);
                    // Bees are released before the hive is removed.
                    if (blockEntity instanceof BeehiveBlockEntity) {
                        ((BeehiveBlockEntity)blockEntity).m_58748_(player, state, BeehiveBlockEntity.BeeReleaseStatus.EMERGENCY);
                    }

                    // A non-empty shulker box is destroyed with drops, except in creative. Every
                    // other block is given to the player as one item of itself, dropped by the
                    // player if it does not fit, and the block is then removed without drops.
                    if (blockEntity instanceof ShulkerBoxBlockEntity && !((ShulkerBoxBlockEntity)blockEntity).m_7983_()) {
                        level.m_46953_(pos, !player.m_7500_(), player);
                    } else {
                        ItemStack stack = new ItemStack(state.m_60734_());
                        if (!player.m_36356_(stack)) {
                            player.m_36176_(stack, false);
                        }

                        level.m_46953_(pos, false, player);
                    }
                }

                MinecraftForge.EVENT_BUS.post(new SkillGriefEvent.Post(entity, instance, pos));
                // Pick up the dropped items or pull them to the player
                Iterator iterator = player.f_19853_.m_45976_(ItemEntity.class, AABB.m_165882_(Vec3.m_82512_(pos), (double)2.5F, (double)2.5F, (double)2.5F)).iterator();

                while(iterator.hasNext()) {
                    ItemEntity item = (ItemEntity)iterator.next();
                    // An item entity is discarded only after the inventory add reports success;
                    // otherwise it is moved to the player's position.
                    if (player.m_36356_(item.m_32055_())) {
                        item.m_146870_();
                    } else {
                        item.m_20219_(player.m_20182_());
                    }
                }

                player.m_21011_(InteractionHand.MAIN_HAND, true);
                level.m_6263_(player, (double)pos.m_123341_(), (double)pos.m_123342_(), (double)pos.m_123343_(), SoundEvents.f_11757_, SoundSource.PLAYERS, 0.5F, 1.0F);
                ((ServerLevel)player.m_9236_()).m_8767_(ParticleTypes.f_123760_, (double)pos.m_123341_() + (double)0.5F, (double)pos.m_123342_() + (double)0.5F, (double)pos.m_123343_() + (double)0.5F, 10, 0.08, 0.08, 0.08, 0.1);
            }
        }
    }


    /**
     * While toggled, adds a flat bonus for the first matching damage category in the chain, so a
     * source that counts as several types gets only one bonus. The bonus is 25 for spiritual,
     * physical or abnormal damage and 15 for the elemental and temperature kinds, so a 40 physical
     * hit becomes 65.
     */
    @Override
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        if (instance.isToggled()) {
            if (DamageSourceHelper.isSpiritual(e.getSource())) {
                e.setAmount(e.getAmount() + 25.0F);
            } else if (DamageSourceHelper.isPhysicalAttack(e.getSource())) {
                e.setAmount(e.getAmount() + 25.0F);
            } else if (DamageSourceHelper.isAbnormal(e.getSource())) {
                e.setAmount(e.getAmount() + 25.0F);
            } else if (DamageSourceHelper.isWaterDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 15.0F);
            } else if (DamageSourceHelper.isWindDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 15.0F);
            } else if (DamageSourceHelper.isFireDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 15.0F);
            } else if (DamageSourceHelper.isLightningDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 15.0F);
            } else if (DamageSourceHelper.isTemperature(e.getSource())) {
                e.setAmount(e.getAmount() + 15.0F);
            } else if (DamageSourceHelper.isCold(e.getSource())) {
                e.setAmount(e.getAmount() + 15.0F);
            } else if (DamageSourceHelper.isHeat(e.getSource())) {
                e.setAmount(e.getAmount() + 15.0F);
            }
        }

    }

    /**
     * Acts only on an uncancelled death of a player who is no longer alive, on a server, with a
     * CloneEntity found under the "Backup" UUID; otherwise the death proceeds.
     */
    @Override
    public void onDeath(@NotNull ManasSkillInstance instance, LivingDeathEvent event) {
        if (!event.isCanceled()) {
            LivingEntity entity = event.getEntity();
            if (!(entity instanceof Player)) return;
            Level entityLevel = entity.m_9236_();
            if (!entity.m_6084_() && entityLevel instanceof ServerLevel level) {
                CompoundTag tag = instance.getOrCreateTag();
                if (tag.m_128441_("Backup")) {
                    UUID uuid = tag.m_128342_("Backup");
                    Entity clone = SkillHelper.getEntityFromUUID(level, uuid, (candidate) -> candidate instanceof CloneEntity);
                    // Cancel the death and restore the player from the stored backup
                    if (clone instanceof CloneEntity) {
                        CloneEntity backup = (CloneEntity)clone;
                        this.addMasteryPoint(instance, entity);
                        level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
                        entity.f_19802_ = 60;
                        // Copies state from the backup onto the player before cancelling the
                        // death.
                        entity.m_21153_(backup.m_21223_());
                        entity.m_7311_(backup.m_20094_());
                        event.setCanceled(true);
                        // Resets effects, then repairs EP. A total EP of zero or less becomes 100;
                        // otherwise an empty current EP is refilled to half the total, so 80,000
                        // total gives 40,000. Spiritual health is raised to at least half its
                        // maximum.
                        TensuraEffectsCapability.resetEverything(entity, false, false);
                        TensuraEPCapability.getFrom(entity).ifPresent((cap) -> {
                            if (cap.getEP() <= (double)0.0F) {
                                cap.setEP(entity, (double)100.0F, false);
                            } else if (cap.getCurrentEP() <= (double)0.0F) {
                                cap.setCurrentEP(entity, cap.getEP() * (double)0.5F);
                            }

                            double SHP = entity.m_21133_((Attribute)TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                            if (cap.getSpiritualHealth() < SHP * (double)0.5F) {
                                cap.setSpiritualHealth(SHP * (double)0.5F);
                            }

                        });
                        TensuraEPCapability.sync(entity);
                        BlockHitResult result = SkillHelper.getPlayerPOVHitResult(entity.f_19853_, entity, ClipContext.Fluid.NONE, 1.0D);
                        // spawnBackup overwrites the "Backup" tag with this death clone's UUID, so
                        // the stored backup is used up by this revival; the local backup reference
                        // is still used below.
                        CloneEntity deathBackup = this.spawnBackup(instance, entity, true, result.m_82450_());
                        CloneEntity.copyEffects(entity, deathBackup);
                        // Without keepInventory, the death clone receives the killing damage
                        // source and is removed. With it, the death clone is moved by
                        // moveAcrossDimensionTo and then removed.
                        boolean keepInv = level.m_46469_().m_46207_(GameRules.f_46133_);
                        if (!keepInv) {
                            deathBackup.m_6667_(event.getSource());
                            deathBackup.remove();
                        }

                        // The original backup hands its equipment and effects to the player and is
                        // then removed.
                        SkillHelper.moveAcrossDimensionTo(entity, backup);
                        backup.copyEquipmentsOntoOwner(entity, true);
                        CloneEntity.copyEffects(backup, entity);
                        backup.remove();
                        if (keepInv) {
                            deathBackup = (CloneEntity)SkillHelper.moveAcrossDimensionTo(deathBackup, entity);
                            if (deathBackup != null) {
                                deathBackup.remove();
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Builds a clone of the owner: the slim type when the owner is sneaking at that moment, owned
     * by a player owner, with stats copied but no skills, the owner's EP, and health set to
     * Integer.MAX_VALUE. It is placed at position with the owner's rotation and, optionally,
     * equipment, then added to the level with chunk loading. Its UUID replaces "Backup" in the
     * tag, so the newest clone is the one mode 6 and onDeath find.
     */
    private CloneEntity spawnBackup(ManasSkillInstance instance, LivingEntity owner, boolean copyEquipment, Vec3 position) {
        Level level = owner.m_9236_();
        CompoundTag tag = instance.getOrCreateTag();
        double EP = TensuraEPCapability.getEP(owner);
        EntityType<CloneEntity> type = owner.m_6144_() ? (EntityType) TensuraEntityTypes.CLONE_SLIM.get() : (EntityType)TensuraEntityTypes.CLONE_DEFAULT.get();
        CloneEntity backup = new CloneEntity(type, level);
        if (owner instanceof Player) {
            backup.m_21828_((Player)owner);
        }

        backup.setSkill(this);
        backup.setChunkLoader(true);
        backup.copyStatsAndSkills(owner, CloneEntity.CopySkill.NONE, true);
        TensuraEPCapability.setLivingEP(backup, EP);
        backup.m_21153_((float)Integer.MAX_VALUE);
        backup.m_146884_(position);
        CloneEntity.copyRotation(owner, backup);
        if (copyEquipment) {
            backup.copyEquipments(owner);
        }

        level.m_7967_(backup);
        backup.loadChunkHandler();
        tag.m_128362_("Backup", backup.m_20148_());
        instance.markDirty();
        return backup;
    }
}
