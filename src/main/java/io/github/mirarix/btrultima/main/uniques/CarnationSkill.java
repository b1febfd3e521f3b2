/*
 * Implements a six-mode unique skill whose behaviour is chosen by instance.getMode() inside
 * onHeld, onPressed and onTick. Mode 1 emits a predation mist while the key is held, using a range
 * and block mode stored in the instance tag. Mode 2 copies one random lower-tier skill from a
 * target, mode 3 heals, and mode 4 opens a storage container rebuilt from the tag. Mode 5 copies
 * skills from a subordinate, and mode 6 reports a point score. While the skill is toggled, onTick
 * keeps a per-UUID point table under "CarnationList"; getUnyieldingPoint reads it, and
 * onSubordinateDeath spends it to transfer EP and skills.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.ISpatialStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.ability.skill.unique.StarvedSkill;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.data.TensuraTags;
import com.github.manasmods.tensura.entity.magic.breath.BreathEntity;
import com.github.manasmods.tensura.menu.container.SpatialStorageContainer;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.UniqueSkills;
import com.github.manasmods.tensura.world.TensuraGameRules;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUEventsHelper;
import io.github.mirarix.btrultima.util.TRUltimaHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Also acts as an ISpatialStorage, whose container comes from getSpatialStorage and is opened by
 * mode 4.
 */
public class CarnationSkill extends Skill implements ISpatialStorage {

    public CarnationSkill() {
        super(SkillType.UNIQUE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/carnation.png");
    }

    @Override
    public double getObtainingEpCost() {
        return 750000;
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
    public boolean meetEPRequirement(Player entity, double newEP) {
        // Either 15,000,000 soul points or hero-egg status opens the check; with neither, the
        // requirement fails before any skill list is consulted.
        if (TRUEventsHelper.getSoulPoints(entity) >= 15000000 || TRUEventsHelper.isHeroEgg(entity)) {
            final List<TensuraSkill> requiredSkills = List.of(
                    TRUltimaSkills.SENTIENT_BEING.get(),
                    UniqueSkills.GLUTTONY.get());
            // Sentient Being and Gluttony are passed as the predecessor skills, and the result of
            // ultimateEvolution alone decides the outcome.
            return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
        }
        return false;
    }

    @Override
    public void onLearnSkill(ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Temporary instances and instances with negative mastery skip the upgrade, and nothing
        // happens unless Sentient Being is already mastered.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.SENTIENT_BEING.get())) return;
            Skill previousSkill = TRUltimaSkills.SENTIENT_BEING.get();
            Skill currentSkill = (Skill) instance.getSkill();

            // Only players have Sentient Being forgotten here; for any other entity both skills
            // stay learned.
            if (entity instanceof Player player) {
                SkillStorage storage = SkillAPI.getSkillsFrom(entity);
                if (storage.getSkill(previousSkill).isPresent())
                    storage.forgetSkill(previousSkill);
                {
                    // The brace block is not part of the preceding if, so a player gets the
                    // upgrade message even when Sentient Being was absent from storage.
                    player.m_5661_(Component.m_237110_("btrultima.skill.ultimate_upgrade1",
                            previousSkill.getName(), currentSkill.getName()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
                }
            }
        }
    }

    @Override
    public int modes() {
        return 6;
    }

    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        // Modes wrap within 1..6: going forward from 6 gives 1, and going in reverse from 1 gives
        // 6.
        if (reverse) return instance.getMode() == 1 ? 6 : instance.getMode() - 1;
        return instance.getMode() == 6 ? 1 : instance.getMode() + 1;
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        // Only predation (1), recovery (3) and family share (5) cost magicules: 250, 2000 and
        // 20000. Every other mode costs 0.
        double d0 = switch (instance.getMode()) {
            case 1 ->
                    250.0;
            case 3 ->
                    2000.0;
            case 5 ->
                    20000.0;

            default ->
                    0.0;
        };
        return d0;
    }

    @Override
    public boolean canIgnoreCoolDown(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        int mode = instance.getMode();
        // Modes 4 and 6 always ignore the cooldown. Mode 1 ignores it only while entity.m_6144_()
        // is true, which is the same condition onPressed uses to cycle the block mode.
        return mode == 4 || mode == 6 || (mode == 1 && entity.m_6144_());
    }

    @Override
    public @NotNull Component getModeName(int mode) {
        // Any mode outside 1..6 gets an empty component rather than an error.
        MutableComponent component = switch (mode) {
            case 1 ->
                    Component.m_237115_("btrultima.skill.mode.carnation.predation");
            case 2 -> // Copy a skill from the targeted entity
                    Component.m_237115_("btrultima.skill.mode.carnation.analysis");
            case 3 -> // Healing
                    Component.m_237115_("btrultima.skill.mode.carnation.recovery");
            case 4 ->  // Storage
                    Component.m_237115_("btrultima.skill.mode.carnation.stomach");
            case 5 ->
                    Component.m_237115_("btrultima.skill.mode.carnation.family_share");
            case 6 ->
                    Component.m_237115_("btrultima.skill.mode.carnation.family_point");
            default -> Component.m_237119_();
        };
        return component;
    }

    @Override
    public @NotNull SpatialStorageContainer getSpatialStorage(ManasSkillInstance instance) {
        // A new container of 250 and 999 is built on every call, and its contents are loaded from
        // the list saved under "SpatialStorage" in the instance tag.
        SpatialStorageContainer container = new SpatialStorageContainer(250, 999);
        container.m_7797_(instance.getOrCreateTag().m_128437_("SpatialStorage", 10));
        return container;
    }

    /**
     * Restricts copying to common, extra, intrinsic and resistance skills. Unique and ultimate
     * skills, skills that are not a Skill, temporary instances and instances with negative mastery
     * are all rejected.
     */
    public boolean canCopy(ManasSkillInstance instance) {
        if (instance.isTemporarySkill() || instance.getMastery() < 0) return false;
        ManasSkill manasSkill = instance.getSkill();
        if (!(manasSkill instanceof Skill skill)) return false;
        return skill.getType().equals(Skill.SkillType.COMMON) || skill.getType().equals(Skill.SkillType.EXTRA)
                || skill.getType().equals(Skill.SkillType.INTRINSIC) || skill.getType().equals(Skill.SkillType.RESISTANCE);
    }

    @Override
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        // While on cooldown, holding does nothing in any mode.
        if (instance.onCoolDown()) return false;
        if (instance.getMode() == 1) {                                                    // predation
            // With m_6144_() true, the key press cycles the block mode in onPressed instead, so
            // holding emits no mist.
            if (entity.m_6144_()) return false;
            if (SkillHelper.isSubordinate(entity, entity)) return false;
            CompoundTag range = instance.getOrCreateTag();
            // A range under 3, as on a fresh tag, is reset to 10 before use; onScroll keeps later
            // values within 3..25.
            if (range.m_128459_("range") < 3) range.m_128347_("range", 10);
            // A mastery point is added at heldTicks 45, 90, 135 and so on; tick 0 is excluded even
            // though 0 % 45 == 0.
            if (heldTicks % 45 == 0 && heldTicks > 0) addMasteryPoint(instance, entity);
            // The cost passed is magiculeCost for mode 1, which is 250. The block mode read here
            // is the one onPressed cycles.
            BreathEntity.spawnPredationMist(TRUltimaEntity.CHAOS_EATER.get(), entity, instance,
                    magiculeCost(entity, instance), (float) range.m_128459_("range"), range.m_128451_("blockMode"), true);
            entity.m_9236_().m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    SoundEvents.f_11705_, SoundSource.PLAYERS, 0.2F, 1.0F);
            return true;
        }
        return false;
    }

    @Override
    public void onScroll(ManasSkillInstance instance, @NotNull LivingEntity entity, double delta) {
        // Scrolling changes only the predation range, so every other mode ignores it.
        if (instance.getMode() != 1) return;
        CompoundTag range = instance.getOrCreateTag();
        // The range wraps around instead of clamping. For example, 25 + 1 = 26 becomes 3, and 3 -
        // 1 = 2 becomes 25.
        double newRange = range.m_128459_("range") + delta;
        if (newRange > 25) newRange = 3;
        else if (newRange < 3) newRange = 25;
        // The tag is written, the message sent and the instance marked dirty only when the value
        // really changes.
        if (range.m_128459_("range") != newRange) {
            range.m_128347_("range", newRange);
            if (entity instanceof Player player) {
                player.m_5661_(Component.m_237110_(
                                "tensura.skill.range", newRange)
                        .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
            }
            instance.markDirty();
        }
    }

    @Override
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        if (instance.getMode() == 1) {                                                    // predation
            // Each press resets the "BreathEntity" counter to 0, whether or not the block mode
            // changes.
            instance.getOrCreateTag().m_128405_("BreathEntity", 0);
            if (entity.m_6144_() && entity instanceof Player player) {
                // The cycle runs 1→2→3→4, then 4 and any unset or unknown value fall to the
                // default and become 1. Each step sends the message for the value being left.
                int newMode = switch (tag.m_128451_("blockMode")) {
                    case 1 -> {
                        player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.blocks", this.getName())
                                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        yield 2;
                    }
                    case 2 -> {
                        player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.fluid", this.getName())
                                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        yield 3;
                    }
                    case 3 -> {
                        player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.all", this.getName())
                                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        yield 4;
                    }
                    default -> {
                        player.m_5661_(Component.m_237110_("tensura.skill.predator.block_mode.none", this.getName())
                                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_AQUA)), true);
                        yield 1;
                    }
                };
                tag.m_128405_("blockMode", newMode);
            }
            instance.markDirty();
        }

        if (instance.getMode() == 2) {                                                    // analysis
            // The analysis target is searched for within 35 blocks.
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 35, false);
            if (target != null && target.m_6084_()) {
                // A living player target ends the press early unless the flag read from
                // m_150110_() is set; no cooldown or message follows.
                if (target instanceof Player player && !player.m_150110_().f_35934_) return;
            }
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            ServerLevel level = (ServerLevel) entity.m_9236_();
            // The roll passes when it is ≤ chance, with chance 65 if mastered and 45 otherwise.
            int chance = instance.isMastered(entity) ? 65 : 45;
            boolean failed = true;
            // A null target skips the copy entirely and falls through to the failure branch below.
            if (target != null && entity.m_217043_().m_188503_(100) <= chance) {
                List<ManasSkillInstance> collection = SkillAPI.getSkillsFrom(target).getLearnedSkills().stream()
                        .filter(this::canCopy).toList();
                if (!collection.isEmpty()) {
                    // One candidate is chosen at random using the target's own random source.
                    int random = target.m_217043_().m_188503_(collection.size());
                    ManasSkill skill = collection.get(random).getSkill();
                    // The copied skill takes this instance's remove time. The attempt succeeds
                    // only if learnSkill reports the skill as newly learned.
                    if (SkillUtils.learnSkill(entity, skill, instance.getRemoveTime())) {
                        failed = false;
                        if (entity instanceof Player player) {
                            player.m_5661_(Component.m_237110_("btrultima.skill.ability.activated", skill.getName())
                                    .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.BLUE)), false);
                        }
                        level.m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                        // A successful copy sets a cooldown of 5; failure sets 3, and only for
                        // players.
                        instance.setCoolDown(5);
                        addMasteryPoint(instance, entity);
                    }
                }
            }
            if (failed) {
                if (entity instanceof Player player) {
                    player.m_5661_(Component.m_237115_("btrultima.skill.ability.failed")
                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.WHITE)), false);
                    level.m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    instance.setCoolDown(3);
                }
            }
            return;
        }

        if (instance.getMode() == 3) {                                                    // Recovery
            // Recovery handles its own cooldown, mastery and sound, so the press ends here.
            recovery(instance, entity);
            return;
        }

        if (instance.getMode() == 4) {                                                    // Storage
            openSpatialStorage(entity, instance);
            return;
        }

        if (instance.getMode() == 5) {                                                    // family share
            // Family share targets an entity within 5 blocks. That entity must be alive, must be a
            // subordinate of the user, and must not be tagged NO_SKILL_PLUNDER.
            Level level = entity.f_19853_;
            LivingEntity living = SkillHelper.getTargetingEntity(entity, 5, false);
            if (living == null || !living.m_6084_()) return;
            if (!SkillHelper.isSubordinate(entity, living)) return;
            if (living.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) return;

            List<ManasSkillInstance> collection = SkillAPI.getSkillsFrom(living).getLearnedSkills().stream()
                    .filter(sub -> StarvedSkill.canGain(sub.getSkill())).toList();
            Iterator<ManasSkillInstance> skillIterator = collection.iterator();

            boolean failed = true;
            if (entity.m_217043_().m_188503_(100) <= 100) {                         // always succeeds
                while (skillIterator.hasNext()) {
                    ManasSkillInstance targetInstance = skillIterator.next();
                    // Every remaining instance is tried, so one press can grant several skills.
                    // Each success adds its own mastery point, sound and particles. Temporary
                    // skills, negative mastery and this skill itself are skipped.
                    if (!targetInstance.isTemporarySkill() && targetInstance.getMastery() >= 0
                            && targetInstance.getSkill() != this && SkillUtils.learnSkill(entity,
                            targetInstance.getSkill(), instance.getRemoveTime())) {
                        failed = false;
                        addMasteryPoint(instance, entity);
                        if (entity instanceof Player player) {
                            player.m_5661_(Component.m_237110_("btrultima.skill.ability.activated",
                                            targetInstance.getSkill().getName())
                                    .m_130948_(Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE)), false);
                        }
                        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(),
                                entity.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
                        ((ServerLevel) level).m_8767_(ParticleTypes.f_175828_, entity.m_20185_(),
                                entity.m_20186_() + (double) (entity.m_20206_() / 2.0F),
                                entity.m_20189_(), 20, 0.08, 0.08, 0.08, 0.15);
                    }
                }
                // The failure message appears only when no skill at all was learned on this press.
                if (failed && entity instanceof Player player) {
                    player.m_5661_(Component.m_237115_("btrultima.skill.ability.failed2")
                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.LIGHT_PURPLE)), false);
                    level.m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(),
                            entity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 0.5F, 1.0F);
                }
            }
        }

        if (instance.getMode() == 6) {
            LivingEntity target = SkillHelper.getTargetingEntity(entity, 35, false);
            // Mode 6 needs a target within 35 blocks for which m_7307_(entity) is true; otherwise
            // it silently does nothing.
            if (target == null || !target.m_7307_(entity)) return;
            if (entity instanceof Player player) {
                // Shows the target's current "CarnationList" score, which is 0 when the target has
                // no entry.
                player.m_5661_(Component.m_237110_("btrultima.skill.mode.sentient_being.points",
                                        target.m_7755_(), getUnyieldingPoint(instance, target))
                        .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.AQUA)), true);
            }
        }
    }

    /**
     * Heals with a target found within 3 blocks, or without one. The two branches differ only in
     * where the particles appear; the regeneration effect always goes to the user.
     */
    private void recovery(ManasSkillInstance instance, LivingEntity entity) {
        Level level = entity.m_9236_();
        entity.m_21011_(InteractionHand.MAIN_HAND, true);
        LivingEntity target = SkillHelper.getTargetingEntity(entity, 3, false);
        if (target != null) {
            // Severance is read before it is cleared, so any active severance uses up this press:
            // it is reset to 0 and harmful effects are left in place.
            boolean success = TensuraEffectsCapability.getSeverance(entity) > 0.0;

            TensuraEffectsCapability.getFrom(entity)
                    .ifPresent((capability) ->
                            capability.setSeveranceAmount(0.0));

            Predicate<MobEffect> predicate = (effect) ->
                    effect.m_19483_() == MobEffectCategory.HARMFUL;

            if (!success) {
                // When there was no severance, every effect in the HARMFUL category is removed,
                // and the mode 3 cost of 2000 is passed along.
                SkillHelper.removePredicateEffect(entity, predicate, this.magiculeCost(entity, instance));
            }
            TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123749_, 2.0);
            // INSTANT_REGENERATION is applied for 40 ticks at amplifier 1.
            entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(),
                    40, 1, false, false, false));

        } else {
            boolean success = TensuraEffectsCapability.getSeverance(entity) > 0.0;

            TensuraEffectsCapability.getFrom(entity)
                    .ifPresent((capability) ->
                            capability.setSeveranceAmount(0.0));

            Predicate<MobEffect> predicate = (effect) ->
                    effect.m_19483_() == MobEffectCategory.HARMFUL;

            if (!success) {
                SkillHelper.removePredicateEffect(entity, predicate, this.magiculeCost(entity, instance));
            }
            TensuraParticleHelper.addServerParticlesAroundSelf(entity, ParticleTypes.f_123749_, 2.0);
            entity.m_7292_(new MobEffectInstance(TensuraMobEffects.INSTANT_REGENERATION.get(),
                    40, 1, false, false, false));
        }
        addMasteryPoint(instance, entity);
        // The cooldown is 30 when mastered and 50 otherwise.
        instance.setCoolDown(instance.isMastered(entity) ? 30 : 50);
        level.m_6263_((Player) null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.0F);
    }

    private void gainMastery(ManasSkillInstance instance, LivingEntity entity) {
        CompoundTag tag = instance.getOrCreateTag();
        // The counter is read before it is incremented, so a point is given at counts 0, 12, 24
        // and so on. With no stored value the first tick already gives a point.
        int time = tag.m_128451_("activatedTimes");
        if (time % 12 == 0) { // Once every 12 activations
            addMasteryPoint(instance, entity);
        }
        tag.m_128405_("activatedTimes", time + 1);
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    @Override
    public boolean canTick(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Ticking runs only while the skill is toggled on, and canBeToggled always allows that.
        return instance.isToggled();
    }

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // The mastery counter advances on every tick, before any of the entity checks below.
        gainMastery(instance, entity);
        List<LivingEntity> nearbyEntities = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(35.0D),
                (livingEntity) -> !livingEntity.m_7306_(entity) && livingEntity.m_6084_() && livingEntity.m_7307_(entity));
        if (!nearbyEntities.isEmpty()) {
            // INSPIRATION lasts 12 * 20 = 240 ticks at amplifier 6 when mastered, or 4 otherwise.
            int level = instance.isMastered(entity) ? 6 : 4;
            Iterator<LivingEntity> iterator = nearbyEntities.iterator();
            while (iterator.hasNext()) {
                LivingEntity target = iterator.next();
                // Subordinates are skipped and get no buff; the point bookkeeping below still runs.
                if (SkillHelper.isSubordinate(target, entity)) continue;
                target.m_147207_(new MobEffectInstance(TensuraMobEffects.INSPIRATION.get(),
                        12 * 20, level, false, false, false), entity);
            }
        }
        // The scores track the UUID strings of entities within 35 blocks that pass isNamed for the
        // user.
        Collection<String> uuidList = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(35)
                , (livingEntity) -> this.isNamed(entity, livingEntity)).stream().map(Entity::m_20149_).collect(Collectors.toList());
        CompoundTag tag = instance.getOrCreateTag();
        if (tag.m_128441_("CarnationList")) {
            // A "CarnationList" entry that cannot be read as a compound ends the tick with no
            // updates.
            CompoundTag list = (CompoundTag) tag.m_128423_("CarnationList");
            if (list == null) {
                return;
            }
            // The loop iterates over a copy of the keys because it calls m_128473_ on the same tag
            // while walking them.
            List<String> keyList = List.copyOf(list.m_128431_());
            if (!keyList.isEmpty()) {
                for (String key : keyList) {
                    if (uuidList.contains(key)) {
                        // A tracked entity that is present gains 3 per tick, or 4 if mastered. Its
                        // UUID is then dropped from uuidList so it is not treated as new below.
                        list.m_128405_(key, list.m_128451_(key) + (instance.isMastered(entity) ? 4 : 3));
                        uuidList.remove(key);
                    } else {
                        // An absent entity loses 1 per tick, and its entry is deleted once the
                        // score reaches 0 or less. For example, a score of 1 becomes 0 and is
                        // removed.
                        int point = list.m_128451_(key) - 1;
                        list.m_128405_(key, point);
                        if (point <= 0) {
                            list.m_128473_(key);
                        }
                    }
                }
            }
            if (!uuidList.isEmpty()) {
                for (String key : uuidList) {
                    // Entities seen for the first time start at their stored value plus 10, capped
                    // at 1200. Since they have no entry yet, they start at 10.
                    list.m_128405_(key, Math.min(list.m_128451_(key) + 10, 1200));
                }
            }
            instance.markDirty();
        } else if (!uuidList.isEmpty()) {
            for (String uuid : uuidList) {
                CompoundTag list = new CompoundTag();
                list.m_128405_(uuid, 1);
                tag.m_128365_("CarnationList", list);
            }
            instance.markDirty();
        }
    }

    // A named subordinate killed by someone else gives up EP and skills, scaled by its accumulated points.
    @Override
    public void onSubordinateDeath(@NotNull ManasSkillInstance instance, @NotNull LivingEntity owner, LivingDeathEvent e) {
        LivingEntity entity = e.getEntity();
        // Deaths caused by the owner, and entities that fail isNamed, trigger nothing.
        if (e.getSource().m_7639_() != owner && isNamed(owner, entity)) {
            // Every 120 points converts to one step, capped at 10. For example, 600 points gives 5
            // and 1200 or more gives 10; under 120 gives 0.
            int unyieldingPoint = Math.min(getUnyieldingPoint(instance, entity) / 120, 10);
            // The entry is erased before the threshold check, so a score under 120 is lost without
            // any reward.
            removeUnyielding(instance, entity);
            if (unyieldingPoint >= 1) {
                this.addMasteryPoint(instance, entity, unyieldingPoint);
                TensuraEPCapability.getFrom(entity).ifPresent((cap) -> {
                    // EP gained is 10% of the fallen entity's EP per step. For example, 100000 EP
                    // at 5 steps gives 50000, split into 25000 MP and 25000 AP.
                    double epGain = cap.getEP() * 0.1D * (double) unyieldingPoint;
                    SkillHelper.gainMP(owner, epGain / 2.0D, false);
                    SkillHelper.gainAP(owner, epGain / 2.0D, false);
                    if (owner instanceof Player player) {
                        player.m_5661_(Component.m_237110_("tensura.ep.acquire_fallen",
                                        epGain, entity.m_7755_())
                                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                        player.m_6330_(SoundEvents.f_12275_,
                                SoundSource.PLAYERS, 0.5F, 1.0F);
                    }
                    // Maximum MP and AP grow, and the EP is taken from the victim, unless the
                    // victim is a player and the TensuraGameRules.canEpSteal game rule disallows
                    // it. In that case only current MP and AP are gained.
                    boolean canGainMax = !(entity instanceof Player) ||
                            TensuraGameRules.canEpSteal(entity.m_9236_());
                    if (canGainMax) {
                        SkillHelper.gainMaxMP(owner, epGain / 2.0D);
                        SkillHelper.gainMaxAP(owner, epGain / 2.0D);
                        cap.setEP(entity, cap.getEP() - epGain);
                        // Marking the EP drop as skipped stops the victim's EP from being handed
                        // out again on death.
                        cap.setSkipEPDrop(true);
                    }
                });
                // Entities tagged NO_SKILL_PLUNDER still give EP but never give skills.
                if (!entity.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_SKILL_PLUNDER)) {
                    // The learned skills are copied into a fixed list before the loop starts
                    // calling learnSkill.
                    List<ManasSkillInstance> list = List.copyOf(SkillAPI.getSkillsFrom(entity).getLearnedSkills());
                    if (!list.isEmpty()) {
                        for (ManasSkillInstance targetInstance : list) {
                            // canGainSkill is filtered by the step count. Each learned skill
                            // grants a mastery point and a message only when the owner is a
                            // player.
                            if (canGainSkill(targetInstance, unyieldingPoint) && SkillUtils.learnSkill(
                                    owner, targetInstance.getSkill(), instance.getRemoveTime())) {
                                if (owner instanceof Player player) {
                                    this.addMasteryPoint(instance, player);
                                    player.m_5661_(Component.m_237110_("tensura.skill.acquire_fallen",
                                                    targetInstance.getSkill().getName(), entity.m_7755_())
                                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD)), false);
                                    player.m_6330_(SoundEvents.f_12275_, SoundSource.PLAYERS,
                                            0.5F, 1.0F);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the table is missing or unreadable, and also when the target's UUID string
     * has no entry.
     */
    private int getUnyieldingPoint(ManasSkillInstance instance, LivingEntity target) {
        CompoundTag tag = instance.getOrCreateTag();
        if (!tag.m_128441_("CarnationList")) return 0;
        CompoundTag list = (CompoundTag) tag.m_128423_("CarnationList");
        return list == null ? 0 : list.m_128451_(target.m_20149_());
    }

    /**
     * Deletes only the target's entry. The instance is marked dirty even when no table exists.
     */
    private void removeUnyielding(ManasSkillInstance instance, LivingEntity target) {
        CompoundTag tag = instance.getOrCreateTag();
        if (tag.m_128441_("CarnationList")) {
            CompoundTag list = (CompoundTag) tag.m_128423_("CarnationList");
            if (list == null)
                return;
            list.m_128473_(target.m_20149_());
        }
        instance.markDirty();
    }

    private boolean isNamed(LivingEntity owner, LivingEntity entity) {
        // Checks run in this order. m_7307_ must pass, and NO_EP_PLUNDER entities are excluded.
        // After that, a match on the temporary or permanent owner UUID qualifies, and otherwise
        // the entity must be a subordinate of the owner.
        if (!entity.m_7307_(owner)) return false;
        if (entity.m_6095_().m_204039_(TensuraTags.EntityTypes.NO_EP_PLUNDER)) return false;
        // A named entity whose permanent owner is the owner returns early. The later
        // permanent-owner check gives the same answer for unnamed entities.
        if (TensuraEPCapability.getName(entity) != null) {
            UUID perm = TensuraEPCapability.getPermanentOwner(entity);
            if (perm != null && Objects.equals(perm, owner.m_20148_())) return true;
        }
        UUID tmp = TensuraEPCapability.getTemporaryOwner(entity);
        if (tmp != null && Objects.equals(tmp, owner.m_20148_())) return true;
        UUID perm = TensuraEPCapability.getPermanentOwner(entity);
        if (perm != null && Objects.equals(perm, owner.m_20148_())) return true;
        return SkillHelper.isSubordinate(entity, owner);
    }

    private boolean canGainSkill(ManasSkillInstance targetInstance, int point) {
        // This skill is never transferred. Temporary instances and instances with negative mastery
        // are refused too.
        if (targetInstance.getSkill() == this) return false;
        if (targetInstance.isTemporarySkill() || targetInstance.getMastery() < 0) return false;
        ManasSkill targetSkill = targetInstance.getSkill();
        if (targetSkill instanceof Skill skill) {
            // Unique skills need at least 5 steps, which means 600 or more points. Ultimate skills
            // are never granted, while every other Skill type, and any non-Skill, always passes.
            if (skill.getType().equals(Skill.SkillType.UNIQUE)) return point >= 5;
            return !skill.getType().equals(Skill.SkillType.ULTIMATE);
        }
        return true;
    }
}
