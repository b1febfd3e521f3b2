/*
 * Defines an ultimate skill with a world-wide single owner and four switchable modes. Game-rule,
 * ownership and subordinate checks decide evolution from CHAOSRULER, and onLearnSkill claims
 * ownership in SkillOwnerData and grants companion skills. Each tick the skill grants flight, adds
 * mastery and, once mastered, periodically rolls for a random unique skill. Mode 1 spawns a vortex
 * on press, charges it while held through the "VortexID" and "PowerScale" tag values, and removes
 * it on release or at the hold limit. Mode 2 lifts and slams the nearest target after a one-second
 * delay, and the damage hooks apply mind control, cancel hits and add damage.
 */
package io.github.mirarix.btrultima.main.ultimates_god;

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
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.entity.template.TensuraHorseEntity;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.world.TensuraGameRules;

import io.github.mirarix.btrultima.entity.skill.DarknessVoidProjectile;
import io.github.mirarix.btrultima.registry.anim.TRUltimaParticle;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUEventsHelper;
import io.github.mirarix.btrultima.util.TRUltimaHelper;
import io.github.mirarix.btrultima.world.TRUltimaGamerules;
import io.github.mirarix.btrultima.world.saveData.SkillOwnerData;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.jetbrains.annotations.NotNull;

/**
 * A skill registered as ULTIMATE whose behaviour is spread over the Skill hooks below;
 * per-instance state lives in the instance tag and the player's persistent data, and ownership
 * lives in SkillOwnerData.
 */
public class XishenSkill extends Skill {
    /**
     * Identifies the barrier-attribute modifier that addHeldAttributeModifiers requires before
     * delegating to the superclass.
     */
    protected static final UUID MULTILAYER = UUID.fromString("2c03b682-5705-11ee-8c99-0242ac120002");
    /**
     * Selects whether nextMode steps into mode 3 instead of mode 2.
     */
    public boolean chaoticMode;

    public XishenSkill() {
        super(SkillType.ULTIMATE);
    }

    public net.minecraft.resources.ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/xishen.png");
    }

    /**
     * Returns true only when both ultimate game rules are on, the level is a ServerLevel, nobody
     * else owns the skill, AZATHOTH is not held, and the evolution condition below holds; the
     * final say goes to TRUltimaHelper.ultimateEvolution.
     */
    public boolean meetEPRequirement(Player entity, double newEP) {
        if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.ULTIMA_SKILL)){
            return false;
        } else if (!entity.m_9236_().m_46469_().m_46207_(TRUltimaGamerules.GOD_ULTIMA)) {
            return false;
        } else if (!(entity.f_19853_ instanceof ServerLevel)) {
            return false;
        } else {
            // The owner record is keyed by this skill's registry name, so a single player can hold
            // it per saved world.
            ResourceLocation skillId = ((XishenSkill) TRUltimaSkills.XISHEN.get()).getRegistryName();
            SkillOwnerData data = SkillOwnerData.get(entity.f_19853_);
            SkillOwnerData.SkillStatus status = data.getStatus(skillId);
            // A different owner blocks the upgrade; messageSent is flipped to true so the failure
            // message is shown once, not on every check.
            if (status.owner != null && !status.owner.equals(entity.m_20148_())) {
                if (!status.messageSent) {
                    entity.m_5661_(Component.m_237115_("btrultima.skill.ultimate_upgrade_failed"), false);
                    data.setStatus(skillId, status.owner, true);
                }

                return false;
            }

            // Holding AZATHOTH excludes this skill.
            if (SkillUtils.hasSkill(entity, TRUltimaSkills.AZATHOTH.get())) {
                return false;
            }

            Level level = entity.m_9236_();
            float radius = 500.0F;

            // Counts living, alive subordinates other than the player inside the bounding box
            // inflated by 500 blocks on each side.
            List<LivingEntity> list = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(radius),
                    living -> !living.m_7306_(entity) && living.m_6084_() &&
                            SkillHelper.isSubordinate(entity, living));

            int quantity = list.size();

            // Because && binds tighter than ||, this passes when there are at least 50
            // subordinates and the hero-egg check holds, or independently when soul points reach
            // 50,000,000; for example 10 subordinates with 60,000,000 soul points still passes.
            if (quantity >= 50 && TRUEventsHelper.isHeroEgg(entity) || TRUEventsHelper.getSoulPoints(entity) >= 50000000) {
                List<TensuraSkill> requiredSkills = List.of(TRUltimaSkills.CHAOSRULER.get());
                return TRUltimaHelper.ultimateEvolution(entity, requiredSkills);
            }

            return false;
        }
    }

    /**
     * Runs when the skill is unlocked; it can cancel the unlock, and on success it consumes
     * CHAOSRULER, grants five skills and records the player as owner.
     */
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        // Negative mastery, temporary copies and non-players return early without cancelling the
        // event and without touching the owner record.
        if (instance.getMastery() < 0) {
            return;
        } else if (instance.isTemporarySkill()) {
            return;
        } else if (!(entity instanceof Player player)) {
            return;
        } else {
            ResourceLocation skillId = ((XishenSkill) TRUltimaSkills.XISHEN.get()).getRegistryName();
            SkillOwnerData data = SkillOwnerData.get(player.f_19853_);
            SkillOwnerData.SkillStatus status = data.getStatus(skillId);
            SkillStorage storage = SkillAPI.getSkillsFrom(entity);

            // Same single-owner rule as meetEPRequirement, but here the unlock event itself is
            // cancelled.
            if (status.owner != null && !status.owner.equals(player.m_20148_())) {
                if (!status.messageSent) {
                    player.m_5661_(Component.m_237115_("btrultima.skill.ultimate_upgrade_failed"), false);
                    data.setStatus(skillId, status.owner, true);
                }

                event.setCanceled(true);
                return;
            }

            if (SkillUtils.hasSkill(entity, TRUltimaSkills.AZATHOTH.get())) {
                event.setCanceled(true);
                return;
            }

            // Without mastered CHAOSRULER the method returns without cancelling, so the steps
            // below are skipped.
            if (!SkillUtils.isSkillMastered(entity, TRUltimaSkills.CHAOSRULER.get())) {
                return;
            }

            Skill previousSkill = TRUltimaSkills.CHAOSRULER.get();
            Skill currentSkill = (Skill) instance.getSkill();

            // CHAOSRULER is only forgotten if it is actually in storage.
            if (storage.getSkill(previousSkill).isPresent()) {
                storage.forgetSkill(previousSkill);
            }

            player.m_5661_(Component.m_237110_("btrultima.skill.ultimate_upgrade1", new Object[]{previousSkill.getName(), currentSkill.getName()}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_BLUE)), false);
            // Each learnSkill call here adds a companion skill; they are granted after the upgrade
            // message and before ownership is stored.
            SkillUtils.learnSkill(player, ResistanceSkills.ABNORMAL_CONDITION_NULLIFICATION.get());
            SkillUtils.learnSkill(player, ResistanceSkills.GRAVITY_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(player, ResistanceSkills.SPATIAL_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(player, ExtraSkills.GRAVITY_DOMINATION.get());
            SkillUtils.learnSkill(player, TRUltimaSkills.SPACETIME_DOMINATION.get());
            // Claims ownership and resets messageSent to false, so a later rival gets the failure
            // message once.
            data.setStatus(skillId, player.m_20148_(), false);
        }
    }

    public int getMaxMastery() {
        return 4500;
    }

    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }

    public double getObtainingEpCost() {
        return 70000000.0;
    }

    public int modes(){
        return 4;
    }

    /**
     * Mode cycle: forward goes 1 → 2 (or 3 when chaoticMode) → 4 → 1, and any other mode,
     * including 0, goes to 1; reverse goes 1 → 4 → 2 (or 3) → 1, and an unknown mode goes to 0.
     */
    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse){
        if(reverse){
            return switch (instance.getMode()){
                case 1 -> 4;
                case 2, 3 -> 1;
                case 4 -> chaoticMode ? 3 : 2;
                default -> 0;
            };
        } else {
            return switch (instance.getMode()){
                case 1 -> chaoticMode ? 3 : 2;
                case 2, 3 -> 4;
                default -> 1;
            };
        }
    }

    /**
     * Magicule cost per mode; onHeld multiplies the mode 1 cost by the vortex power, so power 3
     * costs 6000.
     */
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        return switch (instance.getMode()){
            case 1 -> 2000;
            case 2, 3 -> 5000;
            case 4 -> 500;
            default -> 0;
        };
    }

    public @NotNull Component getModeName(int mode){
        return switch (mode){
            case 1 -> Component.m_237115_("btrultima.skill.mode.xishen.chaotic_vortex");
            case 2 -> Component.m_237115_("btrultima.skill.mode.xishen.catastrophic_grasp");
            case 3 -> Component.m_237115_("btrultima.skill.mode.xishen.catastrophic_impact");
            case 4 -> Component.m_237115_("btrultima.skill.mode.xishen.chaos_mode");
            default -> Component.m_237119_();
        };
    }

    /**
     * Mode 1 can bypass the cooldown while m_6144_ is true for the entity.
     */
    public boolean canIgnoreCoolDown(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        return instance.getMode() == 1 && entity.m_6144_() ;
    }

    /**
     * Uses the "activatedTimes" tag as a call counter and adds a mastery point when the counter is
     * a multiple of 12, so calls 1, 13, 25 and so on award points, the first one included.
     */
    private void gainMastery(ManasSkillInstance instance, LivingEntity entity){
        CompoundTag tag = instance.getOrCreateTag();
        int time = tag.m_128451_("activatedTimes");

        // The check reads the count before it is incremented, which is why the very first call
        // already awards a point.
        if (time % 12 == 0) addMasteryPoint(instance, entity);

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
        // Only players are affected; non-player holders get nothing from this tick.
        if(entity instanceof Player player) {
            if (instance.isToggled()) {
                gainMastery(instance,entity);
            }
            // Turns on both ability flags and the 0.09 speed only when the first flag is off, then
            // calls m_6885_ to push the change, so this runs once instead of every tick.
            if(!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_150110_().f_35935_ = true;
                player.m_150110_().m_35943_(0.09F);
                player.m_6885_();
            }
            // The random-skill roll runs only after the skill is mastered.
            if(instance.isMastered(player)) {
                int fiveMinutes = entity.getPersistentData().m_128451_("FiveMinutes");
                boolean skillObtained = player.getPersistentData().m_128471_("SkillObtained");
                // "FiveMinutes" counts ticks up to 60; when it reads 59 it is stored as 60, but
                // the roll waits until the next tick because the check below uses the value read
                // earlier.
                if(fiveMinutes < 60){
                    entity.getPersistentData().m_128405_("FiveMinutes", fiveMinutes + 1);
                } if(fiveMinutes >= 60) {
                    SkillStorage storage = SkillAPI.getSkillsFrom(player);
                    // Candidates are UNIQUE skills the player lacks, excluding CARNATION.
                    List<ManasSkill> tempSkills = SkillAPI.getSkillRegistry().getValues().stream()
                            .filter(manasSkill -> manasSkill instanceof Skill && ((Skill) manasSkill).getType() == SkillType.UNIQUE &&
                                    !SkillUtils.hasSkill(player, (Skill) manasSkill) && !(manasSkill == TRUltimaSkills.CARNATION.get()))
                            .toList();
                    // With no candidates the counter is left at 60, so this branch is reached
                    // again on the next tick.
                    if (tempSkills.isEmpty()) {
                        return;
                    }
                    // Picks a uniform random index from 0 to size minus 1.
                    TensuraSkill randomSkill = (TensuraSkill) tempSkills.get(player.m_217043_().m_188503_(tempSkills.size()));
                    TensuraSkillInstance randomInstance = new TensuraSkillInstance(randomSkill);
                    String tempSkillName = player.getPersistentData().m_128461_("TempSkill");
                    ManasSkill tempSkill = SkillAPI.getSkillRegistry().getValue(new ResourceLocation(tempSkillName));
                    // A skill granted by the previous temporary roll is forgotten before the new
                    // roll, so at most one such skill is kept at a time.
                    if (skillObtained && tempSkill != null) {
                        storage.forgetSkill(tempSkill);
                        player.getPersistentData().m_128379_("SkillObtained", false);
                    }
                    // First roll: below 0.04 keeps the skill permanently, and SkillObtained is set
                    // false so it is not forgotten next cycle.
                    if (player.m_217043_().m_188500_() < 0.04) {
                        SkillUtils.learnSkill(player, randomInstance);
                        player.m_5661_(Component.m_237115_("§eThe §bskill, §c" + randomSkill.getName().getString() + " §ehas been §cpermanently §eengraved into your §4soul!"), false);
                        player.getPersistentData().m_128379_("SkillObtained", false);
                        player.getPersistentData().m_128473_("FiveMinutes");
                   } else if (player.m_217043_().m_188500_() < 0.6) {
                        randomInstance.getOrCreateTag().m_128379_("NoMagiculeCost", true);
                        randomInstance.isTemporarySkill();
                        SkillUtils.learnSkill(player, randomInstance);
                        player.m_5661_(Component.m_237115_("§fYou have §ewon §fwith §b60% §fchance and gotten a new §1Skill, §c" + randomSkill.getName().getString() + "§1!"), false);
                        player.getPersistentData().m_128359_("TempSkill", Objects.requireNonNull(randomSkill.getRegistryName()).toString());
                        player.getPersistentData().m_128379_("SkillObtained", true);
                        player.getPersistentData().m_128473_("FiveMinutes");
                    } else {
                       player.m_5661_(Component.m_237115_("§fYou have §clost §fthe §b60% §fchance. §7How unlucky."), false);
                       player.getPersistentData().m_128473_("FiveMinutes");
                   }
                }
            }
        }
    }
    /**
     * Returns the position from m_146892_ unchanged, because the look vector is scaled by 0 and
     * the offset is zero on every axis.
     */
    private Vec3 getVortexPosition(LivingEntity entity, DarknessVoidProjectile vortex) {
        Vec3 look = entity.m_20154_().m_82490_(0.0);
        return entity.m_146892_().m_82549_(look).m_82520_(0.0, 0.0, 0.0);
    }

    @Override
    public void onPressed(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        Level level = entity.f_19853_;
        CompoundTag vortexTag = instance.getOrCreateTag();

        // Modes 3 and 4 have no branch here, so pressing in those modes does nothing.
        switch (instance.getMode()) {
            case 1 -> {
                // chaotic vortex
                DarknessVoidProjectile vortex = new DarknessVoidProjectile(level, entity);
                vortex.f_19794_ = true;
                vortex.m_20242_(true);
                vortex.setSkill(instance);
                // The long life keeps the vortex alive through charging; onHeld and onRelease
                // remove it explicitly.
                vortex.setLife(200000);

                vortex.m_146884_(getVortexPosition(entity, vortex));
                level.m_7967_(vortex);
                level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12005_, SoundSource.PLAYERS, 15.0f, 1.0f);

                // Stores the entity id so onHeld and onRelease can find this vortex again, and
                // resets the charge to 0 for the new cast.
                vortexTag.m_128405_("VortexID", vortex.m_19879_());
                vortexTag.m_128405_("PowerScale", 0);

                instance.markDirty();
            }
            case 2 -> {
                // catastrophic grasp
                if (entity instanceof Player player) {
                    // Gathers living, alive entities other than the player within the box inflated
                    // by 5 blocks; get(0) simply takes the list's first entry.
                    List<LivingEntity> targets = player.f_19853_.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(5.0),
                            target -> !target.m_7306_(player) && target.m_6084_());

                    if (!targets.isEmpty()) {
                        LivingEntity target = targets.get(0); // Select the first entity in range
                        target.m_20242_(true);
                        player.m_20242_(true);

                        // This saved velocity is restored at the end of the delayed task.
                        Vec3 targetAttributes = target.m_20184_(); // Save target's original velocity

                        // Apply slowness and other effects to the target
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 255, false, false));
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 128, false, false));
                        if (target instanceof Mob mob) {
                            mob.m_21557_(true);
                        }

                        target.m_20256_(Vec3.f_82478_); // Reset velocity

                        // Lift both entities 10 blocks up
                        Vec3 lookVec = player.m_20154_().m_82541_().m_82490_(3.0); // Calculate look vector with distance of 3 blocks

                        // The target line below reads the player's Y after this lift, so the
                        // target ends up 3 blocks in front at the raised height.
                        player.m_6021_(player.m_20185_(), player.m_20186_() + 10.0, player.m_20189_()); // Lift player up
                        target.m_6021_(player.m_20185_() + lookVec.f_82479_, player.m_20186_(), player.m_20189_() + lookVec.f_82481_); // Lift target up and position 3 blocks in front


                        // The delayed slam runs only on the server side, where the level can be
                        // cast to ServerLevel.
                        if (!player.f_19853_.f_46443_) {
                            ServerLevel serverLevel = (ServerLevel) player.f_19853_;
                            MinecraftServer server = serverLevel.m_7654_();

                            // A fresh single-thread scheduler waits one second off the server
                            // thread, then server.execute hands the work back to the server
                            // thread, where the entity and world calls happen.
                            serverLevel.m_7654_().execute(() -> {
                                ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                                scheduler.schedule(() -> {
                                        server.execute(() -> {
                                            if (target.m_6084_()) {
                                                // Damage is three times the player's base magicule
                                                // divided by the target's base magicule (players) or
                                                // EP (others), with the divisor at least 1; for
                                                // example, base 1000 gives 3000, and a target with
                                                // 1500 EP takes 2.
                                                int playerMagicule = (int) (TensuraPlayerCapability.getBaseMagicule(player) * 3.0);
                                                int targetMagicule = Math.max(1, (int) (target instanceof Player targetPlayer ? TensuraPlayerCapability.getBaseMagicule(targetPlayer) : TensuraEPCapability.getEP(target)));
                                                float damage = playerMagicule / targetMagicule;
                                                // Moves the target back down 10 blocks and a further
                                                // 3 blocks along the saved look direction before the
                                                // hit and the power-3 explosion.
                                                target.m_6021_(target.m_20185_() + lookVec.f_82479_, target.m_20186_() - 10.0, target.m_20189_() + lookVec.f_82481_);
                                                DamageSource source = DamageSourceHelper.addSkillAndCost(DamageSource.m_19344_(player), damage, instance);
                                                target.m_6469_(source, (float) damage);
                                                serverLevel.m_5594_(null, target.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 3.0F, 1.0F);
                                                // Whether the explosion breaks blocks comes from
                                                // shouldGrief for the caster.
                                                serverLevel.m_46518_(target, target.m_20185_(), target.m_20186_(), target.m_20189_(), 3.0F, false, shouldGrief(player) ? Explosion.BlockInteraction.BREAK : Explosion.BlockInteraction.NONE);
                                            }
                                            // Cleanup runs even if the target died during the
                                            // delay, so the player's gravity and the target's
                                            // effects, AI and velocity are always restored.
                                            target.m_20242_(false);
                                            player.m_20242_(false);
                                            target.m_21195_(MobEffects.f_19597_);
                                            target.m_21195_(MobEffects.f_19603_);
                                            if (target instanceof Mob mob) {
                                                mob.m_21557_(false);
                                            }

                                            target.m_20256_(targetAttributes);
                                            addMasteryPoint(instance, player);
                                            // Mastery and the 10-tick cooldown are applied only
                                            // when the delayed task finishes, not at the press.
                                            instance.setCoolDown(10);
                                        });
                                    }, (long) 1, TimeUnit.SECONDS);
                                // The delayed task still runs; this lets the worker thread end afterwards
                                scheduler.shutdown();
                            });
                        }
                    }
                }
            }
        }
    }
    /**
     * Players follow Tensura's skill-grief rule; any other caster follows the vanilla game rule
     * f_46132_.
     */
    protected boolean shouldGrief(LivingEntity player) {
        return player instanceof Player ? TensuraGameRules.canSkillGrief(player.f_19853_) : player.f_19853_.m_46469_().m_46207_(GameRules.f_46132_);
    }
    /**
     * Charges the mode 1 vortex while the key is held; returns true to keep the hold going and
     * false to stop it.
     */
    @Override
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        CompoundTag vortexTag = instance.getOrCreateTag();

        if (instance.onCoolDown()) {
            return false;
        } else if (instance.getMode() == 1 && !SkillHelper.outOfMagicule(entity, 2000.0)) {
            if (entity instanceof Player player) {
                Level level = entity.m_9236_();
                int id = vortexTag.m_128451_("VortexID");
                Entity idEntity = level.m_6815_(id);

                // If the stored id no longer resolves to the vortex, for example after it
                // despawned, the id is cleared and the hold stops.
                if (idEntity instanceof DarknessVoidProjectile vortex) {
                    // The charge rises by 1 on every even held tick above 0, capped at 400, so a
                    // full charge takes about 800 held ticks.
                    if (heldTicks > 0 && heldTicks % 2 == 0 && vortexTag.m_128451_("PowerScale") < 400) {
                        vortexTag.m_128405_("PowerScale", vortexTag.m_128451_("PowerScale") + 1);
                        instance.markDirty();

                        // Vortex power is the charge divided by 10; for example, charge 25 gives
                        // power 2, a cost of 2000 × 2 = 4000 and damage of 40000.
                        int power = vortexTag.m_128451_("PowerScale") / 10;

                        // Below charge 10 the power is 0, so the vortex keeps the settings it was
                        // spawned with.
                        if (power >= 1) {
                            vortex.setPower(power);
                            vortex.m_146884_(getVortexPosition(entity, vortex));
                            vortex.setMpCost(magiculeCost(entity, instance) * (double) power);
                            vortex.setSkill(instance);
                            vortex.setDamage(20000.0F * (float) power);
                        }

                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12005_, SoundSource.PLAYERS, 5.0f, 1.0f);
                        TensuraParticleHelper.addServerParticlesAroundSelf(entity, (ParticleOptions) TRUltimaParticle.REDMARK.get(), 0.8999999761581421);

                        // At 2600 held ticks the vortex is removed, a mastery point is added, a
                        // 180-tick cooldown starts and the stored id is cleared, so the next tick
                        // fails the id lookup and stops.
                        if (heldTicks >= 2600) {
                            addMasteryPoint(instance, entity);
                            vortex.m_146870_();
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 6.0f, 1.0f);

                            instance.setCoolDown(180);

                            vortexTag.m_128405_("VortexID", 0);
                            instance.markDirty();
                        }

                        // Inside the even-tick branch, every 100th held tick grants one more
                        // mastery point.
                        if (heldTicks % 100 == 0) {
                            instance.addMasteryPoint(entity);
                        }
                    }

                    // Shows the charge divided by 5 in the action bar; charge 400 displays as
                    // 80.0.
                    player.m_5661_(Component.m_237110_("tensura.skill.power_scale", new Object[]{vortexTag.m_128451_("PowerScale") / 5.0}).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.DARK_GREEN)), true);
                    return true;
                } else {
                    vortexTag.m_128405_("VortexID", 0);
                    instance.markDirty();
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Ends a mode 1 charge: it removes the vortex, clears the stored id and sets a cooldown chosen
     * from the charge.
     */
    @Override
    public void onRelease(ManasSkillInstance instance, LivingEntity entity, int heldTicks) {
        Level level = entity.m_9236_();
        CompoundTag vortextag = instance.getOrCreateTag();
        int id = vortextag.m_128451_("VortexID");
        Entity idEntity = level.m_6815_(id);
        if (idEntity instanceof DarknessVoidProjectile vortex) {
            // Here the power is the charge divided by 80; for example, charge 240 gives 3, which
            // takes the 450-tick cooldown.
            int power = vortextag.m_128451_("PowerScale") / 80;
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            // Power 25 or above instead grants a mastery point and a 350-tick cooldown.
            if (power <= 24) {
                instance.setCoolDown(450);
            } else if (power >= 25) {
                addMasteryPoint(instance, entity);
                instance.setCoolDown(350);
            }
            vortex.m_146870_();
            vortextag.m_128405_("VortexID", 0);
            instance.markDirty();
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11862_, SoundSource.PLAYERS, 3.0f, 1.0f);
        } else {
            vortextag.m_128405_("VortexID", 0);
            instance.markDirty();
        }
    }

    /**
     * Only acts while the skill is in a slot: it tries to mind-control the attacker, transfers
     * ownership of mind-controlled attackers, and with mastery can cancel the attack.
     */
    public void onBeingDamaged(@NotNull ManasSkillInstance masteryInstance, LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        if (isInSlot(entity)) {
            if(entity instanceof Player player) {
                Entity attackerEntity = event.getSource().m_7639_();

                // Attacks without a living source entity, such as environmental damage, get no
                // mind-control response.
                if (!(attackerEntity instanceof LivingEntity attacker)) {
                    return;
                }

                if (!attacker.m_7306_(player) && attacker.m_6084_()) {
                    if(!(attacker instanceof Player)) {
                        // Non-player attackers: the duration is 144000 ticks, shortened to 100800
                        // when the attacker has SPIRITUAL_ATTACK_NULLIFICATION toggled.
                        int duration = SkillUtils.isSkillToggled(attackerEntity, ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get()) ? 100800 : 144000;
                        double maxEpEntity = TensuraPlayerCapability.getBaseEP(player);
                        double maxEpAttacker = TensuraEPCapability.getEP(attacker);

                        // Applies only to weaker attackers: with the player at 1,000,000 base EP,
                        // an attacker below 200,000 EP is affected.
                        if (maxEpAttacker < (maxEpEntity * 0.2)) {
                            SkillHelper.checkThenAddEffectSource(attacker, player, TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
                        }
                    }
                    if(attacker instanceof Player) {
                        // Player attackers: below 90% of the defender's base EP they get mind
                        // control (72000 ticks, or 50400 with nullification toggled); otherwise
                        // they get level 10 insanity for 2000 ticks.
                        int duration = SkillUtils.isSkillToggled(attackerEntity, ResistanceSkills.SPIRITUAL_ATTACK_NULLIFICATION.get()) ? 50400 : 72000;
                        double maxEpEntity = TensuraPlayerCapability.getBaseEP(player);
                        double maxEpAttacker = TensuraPlayerCapability.getBaseEP((Player) attacker);
                        if(maxEpAttacker < (maxEpEntity * 0.9)){
                            SkillHelper.checkThenAddEffectSource(attacker, player, TensuraMobEffects.MIND_CONTROL.get(), duration, 1, false, false, false, true);
                        } else {
                            SkillHelper.checkThenAddEffectSource(attacker, player, TensuraMobEffects.INSANITY.get(), 2000, 10, false, false, false, true);
                        }
                    }
                    // Any attacker that has mind control, whether from this hit or an earlier
                    // source, gets the player as temporary owner, plus taming for TamableAnimal or
                    // TensuraHorseEntity; the check against the current owner avoids repeating the
                    // sync and particles.
                    if(attacker.m_21023_(TensuraMobEffects.MIND_CONTROL.get()))
                        TensuraEPCapability.getFrom(attacker).ifPresent(cap -> {
                            if (!Objects.equals(cap.getTemporaryOwner(), player.m_20148_())) {
                                cap.setTemporaryOwner(player.m_20148_());
                                if (attacker instanceof TamableAnimal animal)
                                    animal.m_21828_(player);
                                else if (attacker instanceof TensuraHorseEntity horse)
                                    horse.m_30637_(player);
                                TensuraEPCapability.sync(attacker);
                                TensuraParticleHelper.addServerParticlesAroundSelf(attacker, ParticleTypes.f_123750_);
                            }
                        });
                }
            }
            // Cancelling runs after the mind-control logic, so a blocked attack still applies
            // effects to the attacker; it needs both mastery and the modifier that hasRealityField
            // checks.
            if(masteryInstance.isMastered(entity))
                if(hasRealityField(entity)) {
                    event.setCanceled(true);
                }
        }
    }
    /**
     * Adds damage while toggled and acts on the target's barrier while in a slot; the two checks
     * are independent.
     */
    @Override
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e){
        if (instance.isToggled()) {
            // Spatial and gravity damage are handled in an else-if, so a hit that is both still
            // gets a single +25; 100 becomes 125.
            if (DamageSourceHelper.isSpatialDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 25.0F);
            } else if (DamageSourceHelper.isGravityDamage(e.getSource())) {
                e.setAmount(e.getAmount() + 25.0F);
            }
        }
        // Calls m_22132_ on the target's BARRIER attribute instance and plays a sound; targets
        // without that attribute are skipped.
        if(isInSlot(attacker)) {
            LivingEntity target = e.getEntity();
            AttributeInstance attribute = target.m_21051_((Attribute) TensuraAttributeRegistry.BARRIER.get());
           if (attribute != null) {
                attribute.m_22132_();
                target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11983_, SoundSource.AMBIENT, 0.4F, 1.0F);
           }
        }
    }
    /**
     * Reports whether attribute f_22279_ carries a modifier with the fixed UUID below; an entity
     * without that attribute returns false.
     */
    public static boolean hasRealityField(LivingEntity entity) {
        AttributeInstance attributeInstance = entity.m_21051_(Attributes.f_22279_);
        if (attributeInstance == null) {
            return false;
        } else {
            return (attributeInstance.m_22111_(UUID.fromString("9e5add62-dbfa-4130-ab0b-6612a8f4c4aa")) != null);
        }
    }
    /**
     * Delegates to the superclass only when the skill is mastered, in a slot, and the barrier
     * attribute exists and carries the MULTILAYER modifier; otherwise no held modifiers are added.
     */
    @Override
    public void addHeldAttributeModifiers(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        if (!instance.isMastered(entity) || !this.isInSlot(entity)) {
            return;
        }

        AttributeInstance attributeInstance = entity.m_21051_(TensuraAttributeRegistry.BARRIER.get());
        if (attributeInstance == null) {
            return;
        }
        if (attributeInstance.m_22111_(MULTILAYER) == null) {
            return;
        }

        super.addHeldAttributeModifiers(instance, entity);
    }
}
