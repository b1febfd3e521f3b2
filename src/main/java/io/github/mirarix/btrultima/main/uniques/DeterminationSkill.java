/*
 * Implements a unique skill with four modes: save a clone of the player, load back into it, subdue
 * a nearby target, or open a spatial storage container. It also has passive handlers for damage,
 * dodging and revival. Save and death-revival both create clones through spawnBackup, which writes
 * the newest clone's UUID under "Backup" in the skill instance tag. Load and onDeath look that
 * UUID up on the server to find the body. The currentBackup field separately remembers the clone
 * made by the last Save press, so that a second press can dispose of it. Mastery comes from
 * gainMastery during toggled ticks and from direct grants in Spare, revival and backup use.
 */
package io.github.mirarix.btrultima.main.uniques;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.ISpatialStorage;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.entity.human.CloneEntity;
import com.github.manasmods.tensura.entity.template.TensuraHorseEntity;
import com.github.manasmods.tensura.menu.container.SpatialStorageContainer;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

/**
 * A skill that creates a backup clone from which the player can be revived if they die
 *
 * @see CloneEntity
 */
public class DeterminationSkill extends Skill implements ISpatialStorage {

    /**
     * Clone from the most recent Save press, held on the skill object rather than in the instance
     * tag; spawnBackup does not set it, and only mode 1 of onPressed reads or clears it.
     */
    private CloneEntity currentBackup;

    // Constructor
    public DeterminationSkill() {
        super(SkillType.UNIQUE);
    }
    // Physical texture of the skill (icon)
    @Override
    public @NotNull ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/unique/determination.png");
    }
    // Mastery points needed to master the skill
    @Override
    public int getMaxMastery() {
        return 1000;
    }
    // Mastery granted when the skill is acquired through EP
    @Override
    public int getMasteryOnEPAcquirement(@NotNull Player player) {
        return 0;
    }
    // How much EP does one need to acquire the skill
    @Override
    public double getObtainingEpCost() {
        return 50000.0;
    }

    // When the skill is learned
    @Override
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent skillEvent) {
        // Rewards are granted only for a non-temporary instance with non-negative mastery, so a
        // temporary copy of the skill grants nothing.
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {

            // Grants various mob effect resist skills
            SkillUtils.learnSkill(entity, ResistanceSkills.ABNORMAL_CONDITION_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.MAGIC_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.PHYSICAL_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, ResistanceSkills.SPIRITUAL_ATTACK_RESISTANCE.get());

            // Time manipulation is granted along with the four resistances under the same guard.
            SkillUtils.learnSkill(entity, TRUltimaSkills.TIME_MANIPULATION.get());
        }
    }


    // For every 12 times activated, determination gains 1 mastery point
    private void gainMastery(ManasSkillInstance instance, LivingEntity livingEntity) {
        // The counter lives in the instance tag, so it persists with the skill instance rather
        // than with this shared skill object.
        CompoundTag nbt = instance.getOrCreateTag();
        int activatedTimes = nbt.m_128451_("activatedTimes");
        // A point is granted whenever the stored count is a multiple of 12 before it is
        // incremented: counts 0, 12, 24 grant, and counts 1 to 11 do not, so the very first call
        // already grants one.
        if (activatedTimes % 12 == 0) {
            addMasteryPoint(instance, livingEntity);
        }
        // The increment comes after the check, so the count read on the next call is one higher
        // than the count just tested.
        nbt.m_128405_("activatedTimes", activatedTimes + 1);
    }

    // Various tick scripts
    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance manasSkillInstance, @NotNull LivingEntity livingEntity) {
        return true;
    }

    @Override
    public boolean canTick(@NotNull ManasSkillInstance manasSkillInstance, @NotNull LivingEntity livingEntity) {
        return true;
    }

    @Override
    public void onTick(@NotNull ManasSkillInstance instance, @NotNull LivingEntity livingEntity) {
        if (livingEntity instanceof Player player) {
            // gainMastery runs once per onTick call while the skill is toggled, so a point arrives
            // on every twelfth such call.
            if (instance.isToggled()) gainMastery(instance, player);

            // Passive effects for the owner
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 240, 4, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 240, 1, false, false, false));

        }
    }

    // Skill modes
    @Override
    public int modes() {
        return 4;
    }
    @Override
    public int nextMode(@NotNull LivingEntity livingEntity, @NotNull TensuraSkillInstance tensuraSkillInstance, boolean reverse) {
        // Modes cycle through 1 to 4 with wraparound: reversing from 1 gives 4 and reversing from
        // 3 gives 2, while going forward from 4 gives 1 and going forward from 2 gives 3.
        if (reverse) return tensuraSkillInstance.getMode() == 1 ? 4 : tensuraSkillInstance.getMode() - 1;
        return tensuraSkillInstance.getMode() == 4 ? 1 : tensuraSkillInstance.getMode() + 1;
    }
    // Aura cost of each mode
    @Override
    public double auraCost(@NotNull LivingEntity livingEntity, ManasSkillInstance skill) {
        double auraCost = 0.0;

        // Any mode outside 1 to 4 falls through with the initial 0.0, the same cost as the item
        // box.
        switch (skill.getMode()) {
            case 1 -> auraCost = 2000.0; // Save
            case 2 -> auraCost = 5000.0; // Load
            case 3 -> auraCost = 3500.0; // Spare
            case 4 -> auraCost = 0.0; // Item Box
        }

        return auraCost;
    }
    // Name of each mode
    @Override
    public @NotNull Component getModeName(int mode) {
        MutableComponent component;


        // Unknown mode numbers get the empty component from the default branch instead of a
        // translation key.
        switch (mode) {
            case 1 -> component = Component.m_237115_("btrultima.skill.mode.determination.save");
            case 2 -> component = Component.m_237115_("btrultima.skill.mode.determination.load");
            case 3 -> component = Component.m_237115_("btrultima.skill.mode.determination.spare");
            case 4 -> component = Component.m_237115_("btrultima.skill.mode.determination.dimensional_box");
            default -> component = Component.m_237119_();
        }

        return component;
    }

    @Override
    public @NotNull SpatialStorageContainer getSpatialStorage(ManasSkillInstance skill) {
        // A new container is built on each call and filled from the "SpatialStorage" list of type
        // 10, the NBT compound tag type, so edits persist only if they are written back into the
        // tag.
        SpatialStorageContainer container = new SpatialStorageContainer(27, 64);
        container.m_7797_(skill.getOrCreateTag().m_128437_("SpatialStorage", 10));
        return container;
    }

    @Override
    public void onPressed(ManasSkillInstance skill, @NotNull LivingEntity livingEntity) {
        Level level = livingEntity.m_9236_();
        CompoundTag nbt = skill.getOrCreateTag();


        if (skill.getMode() == 1) { // Save
            if (livingEntity instanceof Player player) {

                // A second Save press while a remembered backup passes this check against the
                // player sets that clone's health to zero and forgets it, instead of spawning
                // another.
                if (currentBackup != null && currentBackup.m_21830_(player)) {

                    this.currentBackup.m_21153_(0.0F);
                    this.currentBackup = null;
                } else {

                    // The clone's spawn point is where the player's view ray hits within a
                    // distance of 1.
                    BlockHitResult hitResult = SkillHelper.getPlayerPOVHitResult(player.f_19853_, player, ClipContext.Fluid.NONE, 1);
                    // spawnBackup also writes this clone's UUID into the tag, which is what Load
                    // and onDeath later look up.
                    CloneEntity backup = this.spawnBackup(skill, livingEntity, true, hitResult.m_82450_());
                    SkillHelper.moveAcrossDimensionTo(player, backup);
                    backup.copyEquipmentsOntoOwner(player, true);

                    // Various buffs to spawned backup
                    backup.setImmobile(true);
                    backup.m_20331_(true);
                    backup.m_6842_(true);
                    backup.m_21561_(false);
                    backup.m_7911_(1.0E6F);
                    backup.m_20225_(true);
                    backup.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 0));
                    AttributeInstance knockbackRes = backup.m_21051_(Attributes.f_22278_);

                    assert knockbackRes != null; // Makes backup immune to knockback

                    // A base value of 1000 for this attribute lets the clone shrug off knockback.
                    knockbackRes.m_22100_(1000.0);

                    player.m_21153_(player.m_21233_()); // Owner heals to full after backup is created

                    this.currentBackup = backup; // Remembers the current backup

                    skill.setCoolDown(2);

                }
            }

        } else if (skill.getMode() == 2) { // Load
            // Load runs only on the server and only after some backup UUID has been recorded in
            // the tag.
            if (level instanceof ServerLevel serverLevel && nbt.m_128441_("Backup")) {
                UUID uuid = nbt.m_128342_("Backup");
                Entity body = SkillHelper.getEntityFromUUID(serverLevel, uuid, (clone) -> clone instanceof CloneEntity);
                // Until the skill is mastered, the backup must be in the owner's current level;
                // mastery lifts that limit and allows cross-dimension loading.
                if (body instanceof CloneEntity backup && (backup.m_9236_() == livingEntity.m_9236_() || skill.isMastered(livingEntity))) {
                    SkillHelper.moveAcrossDimensionTo(livingEntity, backup); // Teleports owner to backup
                    livingEntity.m_21153_(livingEntity.m_21233_());

                    // Removal comes after the move and the heal, because the move uses the backup
                    // as its destination.
                    backup.remove(); // Despawns backup

                    serverLevel.m_6263_(null, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 0.7F, 1.0F); // Plays sound

                    TensuraParticleHelper.addServerParticlesAroundSelf(livingEntity, ParticleTypes.f_123760_, 1.0); // Fires particles around owner

                    skill.setCoolDown(2);

                }
            }

        } else if (skill.getMode() == 3) { // Spare

            if (!(level instanceof ServerLevel)) return;

            // The target is searched within 5.0 blocks; a null result fails the instanceof test on
            // the next line and ends the press.
            LivingEntity target = SkillHelper.getTargetingEntity(livingEntity, 5.0, false);
            if (!(target instanceof LivingEntity)) return;
            // The caster never affects itself, and the target must pass the m_6084_ check.
            if (!target.m_7306_(livingEntity) && target.m_6084_()) {

                if (!(target instanceof Player)) {

                    // The control duration is 100800 when the target has spatial attack
                    // nullification toggled, and 144000 otherwise.
                    int duration = SkillUtils.isSkillToggled(target, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get()) ? 100800 : 144000;
                    // The cast requires the caster to be a Player; the same cast appears in the
                    // player branch and in the taming code below.
                    double maxEpPlayer = TensuraPlayerCapability.getBaseEP((Player) livingEntity);
                    double maxEpMob = TensuraEPCapability.getEP(target);
                    double maxHpMob = target.m_21233_();
                    double currentHpMob = target.m_21223_();

                    // Either condition suffices: with caster base EP 10000, a mob under 7500 EP
                    // qualifies, as does a mob at 9 of 20 health.
                    if (maxEpMob < maxEpPlayer * 0.75 || currentHpMob < maxHpMob * 0.5) {
                        SkillHelper.checkThenAddEffectSource(target,
                                livingEntity,
                                TensuraMobEffects.MIND_CONTROL.get(),
                                duration,
                                1,
                                false,
                                false,
                                false,
                                true
                        );
                        skill.setCoolDown(5);
                    }

                }

                // This branch and the one above are mutually exclusive, since one requires a
                // Player target and the other excludes it.
                if (target instanceof Player) {

                    double maxEpPlayer = TensuraPlayerCapability.getBaseEP((Player) livingEntity);
                    double maxEpTarget = TensuraEPCapability.getEP(target);
                    double maxHpTarget = target.m_21233_();
                    double currentHpTarget = target.m_21223_();

                    // The player thresholds are stricter: with caster base EP 10000, the target
                    // needs under 2000 EP or under 5 of 20 health.
                    if (maxEpTarget < maxEpPlayer * 0.2 || currentHpTarget < maxHpTarget * 0.25) {
                        // Each of the four effects lasts 1600 ticks, with amplifiers 5, 3, 2 and
                        // 0.
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1600, 5));
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1600, 3));
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 1600, 2));
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 1600, 0));

                        addMasteryPoint(skill, livingEntity);

                        skill.setCoolDown(20);

                    }

                }




                // This check runs after both branches, so a mob that has just received mind
                // control can be claimed in the same press. A target already carrying the effect
                // from any source is claimed even if it misses the thresholds.
                if (target.m_21023_(TensuraMobEffects.MIND_CONTROL.get())) {
                    TensuraEPCapability.getFrom(target).ifPresent(cap -> {
                        // Ownership is rewritten, synced, and announced with particles and sound
                        // only when the caster is not already the temporary owner, so repeat
                        // presses on the same target do nothing here.
                        if (!Objects.equals(cap.getTemporaryOwner(), livingEntity.m_20148_())) {
                            cap.setTemporaryOwner(livingEntity.m_20148_());
                            if (target instanceof TamableAnimal tamableAnimal) {
                                tamableAnimal.m_21828_((Player)livingEntity);
                            } else if (target instanceof TensuraHorseEntity tensuraHorse) {
                                tensuraHorse.m_30637_((Player)livingEntity);
                            }

                            TensuraEPCapability.sync(target);
                            TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123750_);
                            level.m_6263_(null, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), SoundEvents.f_11868_, SoundSource.PLAYERS, 0.6F, 1.0F);
                        }
                    });
                }
            }

        } else if (skill.getMode() == 4) {
            // Mode 4 costs no aura and only opens the container through ISpatialStorage.
            openSpatialStorage(livingEntity, skill);
        }
    }

    // Functions of determination (passive)
    @Override
    public void onDamageEntity(@NotNull ManasSkillInstance instance, @NotNull LivingEntity livingEntity, @NotNull LivingHurtEvent livingHurtEvent) {
        if (SkillUtils.hasSkill(livingEntity, TRUltimaSkills.DETERMINATION.get())) {
            // The flat bonus is added before the doubling, so a 10-point pierce hit on a majin
            // target becomes 25 and then 50.
            if (DamageSourceHelper.isPierce(livingHurtEvent.getSource())) livingHurtEvent.setAmount(livingHurtEvent.getAmount() + 15F);

            if (TensuraEPCapability.isMajin(livingHurtEvent.getEntity())) livingHurtEvent.setAmount(livingHurtEvent.getAmount() * 2F);
        }
    }

    @Override
    public void onBeingDamaged(@NotNull ManasSkillInstance manasSkillInstance, LivingAttackEvent event) {
        // An event already cancelled by an earlier handler is left alone, so the dodge never fires
        // twice.
        if (!event.isCanceled()) {

            LivingEntity livingEntity = event.getEntity();
            if (!(livingEntity instanceof Player)) return;

            // A fresh Random gives a 50% roll, and the dodge applies only when the player's health
            // is below maximum.
            if (new Random().nextInt(2) == 0 && !(livingEntity.m_21223_() >= livingEntity.m_21233_())) {

                DamageSource source = event.getSource();

                // Dodging requires the source's two entity getters to return the same non-null
                // entity; sources without an entity are never dodged.
                if (source.m_7640_() != null && source.m_7640_() == source.m_7639_()) {

                    TensuraParticleHelper.addServerParticlesAroundSelf(livingEntity, ParticleTypes.f_123766_, 1.0);

                    livingEntity.m_9236_().m_6263_(null, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 2.0F, 1.0F);

                    // Cancelling the attack event stops the hit before any damage is applied.
                    event.setCanceled(true);

                }

            }
        }

    }

    @Override
    public void onProjectileHit(@NotNull ManasSkillInstance manasSkillInstance, @NotNull LivingEntity livingEntity, @NotNull ProjectileImpactEvent projectileImpactEvent) {

        // Unlike onBeingDamaged, the coin is flipped before the Player check, and the source of
        // the projectile is not examined.
        if (new Random().nextInt(2) == 0) {
            if (!(livingEntity instanceof Player)) return;

            if (!(livingEntity.m_21223_() >= livingEntity.m_21233_())) {
                TensuraParticleHelper.addServerParticlesAroundSelf(livingEntity, ParticleTypes.f_123766_, 1.0);

                livingEntity.m_9236_().m_6263_(null, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), SoundEvents.f_12318_, SoundSource.PLAYERS, 2.0F, 1.0F);

                // The impact is cancelled only when the player is below full health, matching the
                // melee dodge.
                projectileImpactEvent.setCanceled(true);
            }

        }
    }

    @Override
    public void onDeath(@NotNull ManasSkillInstance instance, LivingDeathEvent event) {

        // A death that something else already cancelled is not revived.
        if (!event.isCanceled()) {

            DamageSource source = event.getSource();

            LivingEntity livingEntity = event.getEntity();
            if (!(livingEntity instanceof Player)) return;

            Level level = livingEntity.m_9236_();

            // An entity that still passes the m_6084_ check is treated as not dead, so the handler
            // returns before either revival.
            if (livingEntity.m_6084_()) return;

            // The labelled block lets a self-inflicted death, or one caused by the subordinate
            // owner, break out of the 50% revival while still reaching the backup revival below.
            revive:
            if (new Random().nextInt(2) == 0) {

                // A source with no causing entity skips both exclusion checks and always allows
                // revival.
                if (source.m_7639_() != null) {

                    if (source.m_7639_() == livingEntity) break revive;

                    LivingEntity subOwner = SkillHelper.getSubordinateOwner(livingEntity);
                    if (source.m_7639_() == subOwner) break revive;

                }

                // max(current, max health) equals max health, so health is first set to its
                // maximum.
                livingEntity.m_21153_(Math.max(livingEntity.m_21223_(), livingEntity.m_21233_()));

                float currentHP = livingEntity.m_21223_();
                // The revive leaves 70% of maximum health: a maximum of 20 gives 14.
                float reduceHP = (float) (currentHP * 0.7D);
                livingEntity.m_21153_(reduceHP);

                // At least 200 invulnerability ticks are kept, and a longer value already present
                // is preserved.
                livingEntity.f_19802_ = Math.max(200, livingEntity.f_19802_);
                Predicate<MobEffect> predicate = (effect) -> effect.m_19483_() == MobEffectCategory.HARMFUL;
                SkillHelper.removePredicateEffect(livingEntity, predicate);

                TensuraEffectsCapability.resetEverything(livingEntity, false, false);
                // EP at or below zero is reset to 100; otherwise empty current EP is refilled to
                // the full EP value.
                TensuraEPCapability.getFrom(livingEntity).ifPresent(cap -> {
                    if (cap.getEP() <= 0.0) {
                        cap.setEP(livingEntity, 100.0, false);
                    } else if (cap.getCurrentEP() <= 0.0) {
                        cap.setCurrentEP(livingEntity, cap.getEP());
                    }

                    // Spiritual health under half of its maximum attribute is restored to the full
                    // maximum.
                    double SHP = livingEntity.m_21133_((Attribute) TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                    if (cap.getSpiritualHealth() < SHP * 0.5) {
                        cap.setSpiritualHealth(SHP);
                    }
                });

                TensuraEPCapability.sync(livingEntity);

                if (livingEntity instanceof Player player) {
                    TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
                        float multiplier = 1.0F;

                        // With multiplier 1.0, magicule and aura are raised to their full maximum
                        // attribute values; values already above that are kept by Math.max.
                        double magiculeHalf = player.m_21133_((Attribute) TensuraAttributeRegistry.MAX_MAGICULE.get()) * (double) multiplier;
                        cap.setMagicule(Math.max(cap.getMagicule(), magiculeHalf));

                        double auraHalf = player.m_21133_((Attribute) TensuraAttributeRegistry.MAX_AURA.get()) * (double) multiplier;
                        cap.setAura(Math.max(cap.getAura(), auraHalf));

                        TensuraPlayerCapability.sync(player);
                    });
                }

                // A successful random revive grants one mastery point, and the backup block below
                // can grant another.
                addMasteryPoint(instance, livingEntity);
                event.setCanceled(true);
                livingEntity.m_9236_().m_6263_(null, livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
                TensuraParticleHelper.addServerParticlesAroundSelf(livingEntity, ParticleTypes.f_123767_, 1.0);
                TensuraParticleHelper.addServerParticlesAroundSelf(livingEntity, ParticleTypes.f_123767_, 2.0);
                TensuraParticleHelper.addServerParticlesAroundSelf(livingEntity, ParticleTypes.f_123747_, 1.0);
            }

            // The backup revival is outside the labelled block, so it runs whether or not the
            // random revive fired, as long as a recorded backup still resolves to a CloneEntity.
            if (level instanceof ServerLevel serverLevel) {
                CompoundTag nbt = instance.getOrCreateTag();
                if (nbt.m_128441_("Backup")) {
                    UUID uuid = nbt.m_128342_("Backup");
                    Entity clone = SkillHelper.getEntityFromUUID(serverLevel, uuid, (entity) -> entity instanceof CloneEntity);

                    if (clone instanceof CloneEntity backup) {
                        addMasteryPoint(instance, livingEntity);

                        serverLevel.m_6263_(
                                null,
                                livingEntity.m_20185_(),
                                livingEntity.m_20186_(),
                                livingEntity.m_20189_(),
                                SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);

                        // Invulnerability is set to exactly 60 here, replacing any larger value
                        // the random revive set above.
                        livingEntity.f_19802_ = 60;
                        // Health is taken from the backup's current health rather than the owner's
                        // maximum.
                        livingEntity.m_21153_(backup.m_21223_());
                        livingEntity.m_7311_(backup.m_20094_());
                        event.setCanceled(true);
                        TensuraEffectsCapability.resetEverything(livingEntity, false, false);

                        // Unlike the random revive, empty current EP is refilled to half of the EP
                        // value, and low spiritual health is raised only to half its maximum.
                        TensuraEPCapability.getFrom(livingEntity).ifPresent(cap -> {
                            if (cap.getEP() <= 0.0) {
                                cap.setEP(livingEntity, 100.0, false);
                            } else if (cap.getCurrentEP() <= 0.0) {
                                cap.setCurrentEP(livingEntity, cap.getEP() * 0.5);
                            }

                            double SHP = livingEntity.m_21133_((Attribute) TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get());
                            if (cap.getSpiritualHealth() < SHP * 0.5) {
                                cap.setSpiritualHealth(SHP * 0.5);
                            }

                        });
                        TensuraEPCapability.sync(livingEntity);

                        // Spawns a temporary clone that takes over the owner's inventory
                        BlockHitResult hitResult = SkillHelper.getPlayerPOVHitResult(livingEntity.f_19853_, livingEntity, ClipContext.Fluid.NONE, 1);
                        // spawnBackup overwrites the Backup UUID, so after this revival the tag
                        // names extraBackup, not the backup that was used.
                        CloneEntity extraBackup = this.spawnBackup(instance, livingEntity, true, hitResult.m_82450_());
                        CloneEntity.copyEffects(livingEntity, extraBackup);
                        // The keepInventory game rule decides extraBackup's fate: without it,
                        // extraBackup receives the death source and is removed now; with it,
                        // extraBackup is moved to the owner after the swap and then removed.
                        boolean keepInv = serverLevel.m_46469_().m_46207_(GameRules.f_46133_);

                        if (!keepInv) {
                            extraBackup.m_6667_(event.getSource());
                            extraBackup.remove();
                        }

                        // The owner is moved to the backup first, and only then receives its
                        // equipment and effects; the backup is removed last, once nothing reads
                        // from it.
                        SkillHelper.moveAcrossDimensionTo(livingEntity, backup);
                        backup.copyEquipmentsOntoOwner(livingEntity, true);

                        CloneEntity.copyEffects(backup, livingEntity);
                        backup.remove();
                        // The moved entity is cast back to CloneEntity, and removal runs only when
                        // the move returns a non-null entity.
                        if (keepInv) {
                            extraBackup = (CloneEntity)SkillHelper.moveAcrossDimensionTo(extraBackup, livingEntity);
                            if (extraBackup != null) {
                                extraBackup.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    // Functions for backups
    private CloneEntity spawnBackup(ManasSkillInstance skill, LivingEntity livingEntity, boolean copyEquipment, Vec3 targetVec) {
        Level level = livingEntity.m_9236_();
        CompoundTag nbt = skill.getOrCreateTag();

        double EP = TensuraEPCapability.getEP(livingEntity);

        // The m_6144_ check on the owner picks the slim clone type over the default one.
        EntityType<CloneEntity> cloneType = livingEntity.m_6144_() ? TensuraEntityTypes.CLONE_SLIM.get() : TensuraEntityTypes.CLONE_DEFAULT.get();
        CloneEntity clone = new CloneEntity(cloneType, level);

        if (livingEntity instanceof Player player) clone.m_21828_(player); // Sets the player as owner

        clone.setSkill(this);
        clone.setChunkLoader(true);
        clone.copyStatsAndSkills(livingEntity, CloneEntity.CopySkill.NONE, true);
        TensuraEPCapability.setLivingEP(clone, EP);

        // The clone's health is set to 2147483648.0, which is 2^31 as a float.
        clone.m_21153_(2147483648.0F);

        // Sets spawn location
        clone.m_146884_(targetVec);
        CloneEntity.copyRotation(livingEntity, clone);

        if (copyEquipment) clone.copyEquipments(livingEntity);

        // The clone is added to the level before its chunk handler is loaded and before its UUID
        // is recorded.
        level.m_7967_(clone);
        clone.loadChunkHandler();
        nbt.m_128362_("Backup", clone.m_20148_());
        // Marking the instance dirty ensures the new Backup UUID in the tag is saved.
        skill.markDirty();

        return clone;
    }

}
