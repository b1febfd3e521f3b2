/*
 * A hostile humanoid mob that fights in melee, avoids projectile and indirect damage by
 * teleporting, and can be bred through a two-step royal blood exchange with one player. Using
 * royal blood on an adult stores that player's UUID in synced data, together with an expiry game
 * time that the server tick checks. When the same player finishes eating royal blood within 8
 * blocks, onPlayerEat spawns a tamed baby and clears the mark. teleport(boolean) chooses a
 * destination, and teleport(double, double, double) sinks it onto solid ground and passes it
 * through the Forge ender-teleport event. setCanBreakDoors keeps the door goal, the navigation
 * setting and the saved flag in step.
 */
package io.github.mirarix.btrultima.entity.mob;

import com.github.manasmods.tensura.api.entity.ai.TamableFollowParentGoal;
import com.github.manasmods.tensura.api.entity.ai.WanderingFollowOwnerGoal;
import com.github.manasmods.tensura.api.entity.subclass.IRanking;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.entity.human.OtherworlderEntity;
import com.github.manasmods.tensura.entity.magic.projectile.SpatialArrowProjectile;
import com.github.manasmods.tensura.entity.projectile.LightArrowProjectile;
import com.github.manasmods.tensura.entity.template.HumanoidNPCEntity;
import com.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.items.TensuraMobDropItems;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;
import com.github.manasmods.tensura.registry.sound.TensuraSoundEvents;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEntity;
import io.github.mirarix.btrultima.registry.anim.TRUltimaSound;
import io.github.mirarix.btrultima.registry.main.TRUltimaMobDrops;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.IndirectEntityDamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.NotNull;

public class SuccubusEntity extends HumanoidNPCEntity implements IRanking {
    /**
     * Synced flag that becomes true when a player uses royal blood on an adult. It is cleared when
     * the expiry passes or after a baby is spawned.
     */
    private static final EntityDataAccessor<Boolean> PRIMED =
            SynchedEntityData.m_135353_(SuccubusEntity.class, EntityDataSerializers.f_135035_);
    /**
     * UUID of the player who primed this mob, empty while not primed. onPlayerEat only accepts a
     * player whose UUID matches.
     */
    private static final EntityDataAccessor<Optional<UUID>> PRIMED_BY =
            SynchedEntityData.m_135353_(SuccubusEntity.class, EntityDataSerializers.f_135041_);

    /**
     * Absolute level game time at which the primed mark lapses, with 0 meaning none is pending. It
     * is held only on this object and is not synced. For example, priming at game time 12000
     * stores 12600.
     */
    private long primedExpireGameTime = 0L;

    /**
     * The parent's accessors are defined first. Then both accessors start as not primed, with no
     * player.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PRIMED, false);
        this.f_19804_.m_135372_(PRIMED_BY, Optional.empty());
    }



    /**
     * Passed to breakDoorGoal, so doors are only broken on normal or hard difficulty.
     */
    private static final Predicate<Difficulty> DOOR_BREAKING_PREDICATE = (difficulty) -> difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD;
    /**
     * One shared goal instance, so setCanBreakDoors removes the same object it added.
     */
    private final BreakDoorGoal breakDoorGoal;
    /**
     * Mirrors whether breakDoorGoal is registered. Change it only through setCanBreakDoors so the
     * goal selector and navigation stay consistent.
     */
    private boolean canBreakDoors;

    public boolean canBreakDoors() {
        return canBreakDoors;
    }

    /**
     * Hook that setCanBreakDoors consults. Returning false makes it drop the door goal and clear
     * the flag.
     */
    protected boolean supportsBreakDoorGoal() {
        return true;
    }

    public SuccubusEntity(EntityType<? extends SuccubusEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Must exist before setCanBreakDoors(true) runs at the end of the constructor, because
        // that call registers this goal.
        this.breakDoorGoal = new BreakDoorGoal(this, DOOR_BREAKING_PREDICATE);
        // Base value that m_213860_ later multiplies.
        this.f_21364_ = 50;
        this.f_19793_ = 1.5F;
        this.m_21573_().m_7008_(true);
        this.m_21557_(false);
        // Runs last because it needs breakDoorGoal and the navigation configured above.
        this.setCanBreakDoors(true);
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("entity.btrultima.succubus_entity");
    }

    public @NotNull MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * Starts from the Monster defaults and overrides six attributes, including the Forge swim
     * speed (1.8) and attack range (3.5).
     */
    public static AttributeSupplier createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22281_, 13.5)
                .m_22268_(Attributes.f_22279_, 0.22F)
                .m_22268_(Attributes.f_22276_, 5000)
                .m_22268_(Attributes.f_22277_, 32D)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.80F)
                .m_22268_(ForgeMod.ATTACK_RANGE.get(), 3.5D)
                .m_22265_();
    }

    // drops


    @Override
    protected void m_7625_(@NotNull DamageSource source, boolean causedByPlayer) {
        super.m_7625_(source, causedByPlayer);


        Random random = new Random();
        // nextInt(2) yields 0 or 1, so 3 or 4 shards drop on every death, whether or not a player
        // caused it.
        int dropAmount = random.nextInt(2) + 3;

        for (int i = 0; i < dropAmount; i++) {
            this.m_19998_(TRUltimaMobDrops.LUST_SHARD.get());
        }
    }


    protected void m_8099_() {
        // Reach is this mob's m_20205_ squared plus the target's m_20205_. For example, 0.6 and
        // 0.6 give 0.36 + 0.6 = 0.96.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, (double)1.2F, false) {
            protected double m_6639_(@NotNull LivingEntity pAttackTarget) {
                return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + pAttackTarget.m_20205_();
            }

            @Override
            public void m_8056_() {
                super.m_8056_();
                if (this.f_25540_.m_5448_() != null) {
                    SuccubusEntity.this.applyBeastTransformation();
                }

            }
        });

        // Lower numbers take precedence when goals compete for the same control flags. Several
        // goals here share a priority.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new HumanoidNPCEntity.NPCMeleeAttackGoal(this,this, (double)1.2F,true));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new WanderingFollowOwnerGoal(this, 1.5D, 5.0F, 250.0F, false));
        this.f_21345_.m_25352_(5, new BreedGoal(this, 1.2D, SuccubusEntity.class));
        this.f_21345_.m_25352_(6, new TamableFollowParentGoal(this, 1.5D));
        this.f_21345_.m_25352_(8, new TensuraTamableEntity.WanderAroundPosGoal(this));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        // Takes canBreakDoors as a method reference, so it reads the current flag each time rather
        // than the constructor-time value.
        this.f_21345_.m_25352_(7, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::canBreakDoors));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Target goals defend the owner first, then retaliate, then hunt players, villagers and
        // otherworlders.
        this.f_21346_.m_25352_(1, new TensuraTamableEntity.TensuraOwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new TensuraTamableEntity.TensuraOwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, (new TensuraTamableEntity.TensuraHurtByTargetGoal(this, new Class[]{SuccubusEntity.class})).m_26044_(new Class[0]));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, Player.class, true));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, OtherworlderEntity.class, false));
        this.f_21346_.m_25352_(8, new ResetUniversalAngerTargetGoal(this, true));
    }



    /**
     * Ticks left before another teleport is allowed. It is set to 10 after a dodge and 20 after a
     * teleport following damage, and counts down on the server.
     */
    private int teleportCooldown;

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Runs on the server only, so the cooldown and primed expiry are counted in one place.
        if (!this.f_19853_.f_46443_) {
            if (teleportCooldown > 0) {
                teleportCooldown--;
            }
            // The 0 check skips a primed state that has no recorded expiry. Once game time reaches
            // the stored value, both synced fields and the expiry are reset.
            if (isPrimed() && primedExpireGameTime > 0L) {
                long now = this.f_19853_.m_46467_();
                if (now >= primedExpireGameTime) {

                    clearPrimed();
                }
            }
        }
    }

    @Override
    public boolean m_7327_(@NotNull Entity target) {
        boolean ok = super.m_7327_(target);
        // Swings the main hand only after a hit lands, so misses show no swing.
        if (ok) {
            this.m_21011_(InteractionHand.MAIN_HAND, true);
        }
        return ok;
    }

    /**
     * Tick count when the target last changed, or 0 when it was cleared. m_8024_ waits 200 ticks
     * past this value.
     */
    private int targetChangeTime;

    @Override
    public void m_6710_(@Nullable LivingEntity pLivingEntity) {
        if (pLivingEntity == null) {
            this.targetChangeTime = 0;
        } else {
            this.targetChangeTime = this.f_19797_;
        }

        super.m_6710_(pLivingEntity);
    }

    @Override
    protected void m_8024_() {
        // Only when m_46461_ holds and at least 200 ticks have passed since the last target
        // change.
        if (this.f_19853_.m_46461_() && this.f_19797_ >= this.targetChangeTime + 200) {
            float f = this.f_19853_.m_45517_(LightLayer.SKY, this.m_20183_());
            float f1 = this.f_19853_.m_45517_(LightLayer.BLOCK, this.m_20183_());
            // Scales the brighter of the sky and block light to 0..1. Light 15 gives 1.0, and
            // light 9 gives 0.6.
            float f2 = Math.max(f, f1) / 15.0F;
            // The chance is (f2 - 0.4) * 2 / 30 per call. At f2 = 1.0 that is 4%, and at f2 = 0.6
            // about 1.3%. Below f2 = 0.5 the brightness test fails first.
            if (f2 > 0.5F && this.f_19853_.m_45527_(this.m_20183_()) && this.f_19796_.m_188501_() * 30.0F < (f2 - 0.4F) * 2.0F) {
                // The target is cleared before the random teleport, which also resets
                // targetChangeTime to 0.
                this.m_6710_(null);
                this.teleport(false);
            }
        }
        super.m_8024_();
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        Entity direct = pSource.m_7640_();

        // урон от источников, к которым мы неуязвимы, игнорируется
        if (m_6673_(pSource)) {
            return false;
        }

        // от косвенного урона и снарядов уклоняемся телепортом (пока КД не закончился, снаряды бьют как обычно)
        if ((pSource instanceof IndirectEntityDamageSource || isDodgedProjectile(direct)) && teleportCooldown <= 0) {
            // Up to 64 attempts. A success returns true without passing the damage to super. If
            // every attempt fails, the hit is dropped and false is returned.
            for (int i = 0; i < 64; i++) {
                if (teleport(true)) {
                    teleportCooldown = 10;
                    return true;
                }
            }
            return false;
        }

        boolean flag = super.m_6469_(pSource, pAmount);

        // Server side only. The attacker-based branch in teleport(true) may still apply because it
        // reads the last hurt-by entity. With a 9-in-10 chance, this follows damage whose m_7639_
        // is not a LivingEntity.
        if (!this.f_19853_.m_5776_() && !(pSource.m_7639_() instanceof LivingEntity) && this.f_19796_.m_188503_(10) != 0) {
            if (teleportCooldown <= 0 && this.teleport(true)) {
                teleportCooldown = 20;
            }
        }
        return flag;
    }

    // какие снаряды можно уклончить
    private boolean isDodgedProjectile(Entity direct) {
        // Both vanilla and Tensura projectile types count. Their direct entity is compared, not
        // the shooter.
        return (direct instanceof AbstractHurtingProjectile
                || direct instanceof AbstractArrow
                || direct instanceof LightArrowProjectile
                || direct instanceof SpatialArrowProjectile);

    }

    // Хелпер для попыток телепортации
    protected boolean teleport(boolean damaged) {
        // Returns false only when both conditions hold.
        if (this.f_19853_.m_5776_() && !this.m_6084_()) return false;

        if (!damaged) {
            // X and Z are offset by up to ±32 blocks. nextInt(64) - 32 gives a Y offset from -32
            // to 31.
            double d0 = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 64.0D;
            double d1 = this.m_20186_() + (double)(this.f_19796_.m_188503_(64) - 32);
            double d2 = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 64.0D;
            return  this.teleport(d0, d1, d2);
        }

        // Prefers m_21214_ and falls back to m_21188_. If neither is set, a random spot is used as
        // in the undamaged case.
        Entity attacker = this.m_21214_();
        if (attacker == null) attacker = this.m_21188_();
        if (attacker == null) {
            double d0 = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 64.0D;
            double d1 = this.m_20186_() + (double)(this.f_19796_.m_188503_(64) - 32);
            double d2 = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 64.0D;
            return this.teleport(d0, d1, d2);
        }

        // сначала пробуем встать за спиной атакующего
        Vec3 look = attacker.m_20154_().m_82541_();
        // Two blocks against the attacker's normalized look vector. An attacker at (0, 64, 0)
        // facing +X gives (-2, 64, 0).
        Vec3 behind = attacker.m_20182_().m_82546_(look.m_82490_(2.0D));

        double d0 = behind.f_82479_;
        double d1 = behind.f_82480_;
        double d2 = behind.f_82481_;

        if (this.teleport(d0, d1, d2)) return true;

        // Twelve retries around the behind point, jittered up to ±1 on X and Z and by -1, 0 or +1
        // on Y.
        for (int i = 0; i < 12; i++) {
            double ox = (this.f_19796_.m_188500_() - 0.5D) * 2.0D;
            double oy = (this.f_19796_.m_188503_(3) - 1);
            double oz = (this.f_19796_.m_188500_() - 0.5D) * 2.0D;
            if (this.teleport(d0 + ox, d1 + oy, d2 + oz)) return true;
        }
        return false;
    }


    private boolean teleport(double pX, double pY, double pZ) {
        BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos(pX, pY, pZ);

        // Walks the probe down until its block's material m_76334_ holds or it reaches the level's
        // minimum height. The result is the surface the mob would land on.
        while (blockpos$mutableblockpos.m_123342_() > this.f_19853_.m_141937_() && !this.f_19853_.m_8055_(blockpos$mutableblockpos).m_60767_().m_76334_()) {
            blockpos$mutableblockpos.m_122173_(Direction.DOWN);
        }

        BlockState blockstate = this.f_19853_.m_8055_(blockpos$mutableblockpos);
        boolean flag = blockstate.m_60767_().m_76334_();
        // A surface whose fluid is in the FluidTags.f_13132_ tag is rejected, as is a column with
        // no qualifying block.
        boolean flag1 = blockstate.m_60819_().m_205070_(FluidTags.f_13132_);
        if (flag && !flag1) {
            // Forge handlers may cancel the move or replace the target. The event's coordinates
            // are used, not pX, pY and pZ.
            EntityTeleportEvent.EnderEntity event = ForgeEventFactory.onEnderTeleport(this, pX, pY, pZ);
            if (event.isCanceled()) {
                return false;
            } else {
                Vec3 vec3 = this.m_20182_();
                boolean flag2 = this.m_20984_(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true);
                if (flag2) {
                    // The game event is raised at vec3, the position before the move.
                    this.f_19853_.m_214171_(GameEvent.f_238175_, vec3, GameEvent.Context.m_223717_(this));
                    if (!this.m_20067_()) {
                        // The sound plays twice, once at the previous-tick coordinates through the
                        // level and once from the entity itself.
                        this.f_19853_.m_6263_((Player) null, this.f_19854_, this.f_19855_, this.f_19856_, SoundEvents.f_11852_, this.m_5720_(), 1.0F, 1.0F);
                        this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
                    }
                }

                return flag2;
            }
        } else {
            return false;
        }
    }



    private void applyBeastTransformation() {
        // 200 ticks at amplifier 1. Its three boolean flags are all false.
        this.m_7292_(new MobEffectInstance(TensuraMobEffects.BEAST_TRANSFORMATION.get(), 200, 1, false, false, false));
        TensuraParticleHelper.spawnServerParticles(this.f_19853_, TensuraParticles.LIGHTNING_SPARK.get(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 55, 0.08, 0.08, 0.08, 0.5, true);
    }

    public boolean m_7301_(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        // Every effect except mind control and spatial blockade is accepted.
        return !effect.equals(TensuraMobEffects.MIND_CONTROL.get()) && !effect.equals(TensuraMobEffects.SPATIAL_BLOCKADE.get());
    }

    @Override
    public boolean m_147207_(@NotNull MobEffectInstance effectInstance, @org.jetbrains.annotations.Nullable Entity source) {
        // Checked before super, so rejected effects never reach the parent's handling.
        return this.m_7301_(effectInstance) && super.m_147207_(effectInstance, source);
    }

    public void setCanBreakDoors(boolean pCanBreakDoors) {
        // Acts only when the flag actually changes. The cast below relies on GoalUtils.m_26894_
        // passing.
        if (this.supportsBreakDoorGoal() && GoalUtils.m_26894_(this)) {
            if (this.canBreakDoors != pCanBreakDoors) {
                this.canBreakDoors = pCanBreakDoors;
                ((GroundPathNavigation)this.m_21573_()).m_26477_(pCanBreakDoors);
                if (pCanBreakDoors) {
                    // Added at priority 1, the same level as the custom melee goal.
                    this.f_21345_.m_25352_(1, this.breakDoorGoal);
                } else {
                    this.f_21345_.m_25363_(this.breakDoorGoal);
                }
            }
        } else if (this.canBreakDoors) {
            this.f_21345_.m_25363_(this.breakDoorGoal);
            this.canBreakDoors = false;
        }
    }

    public int m_213860_() {
        // Multiplies the stored field on every call, so the value compounds. 50 becomes 125, then
        // 312 because the cast truncates 312.5.
        this.f_21364_ = (int)((double)this.f_21364_ * 2.5);
        return super.m_213860_();
    }

    protected SoundEvent m_7515_() {
        return TRUltimaSound.SUCCUBUSSING.get();
    }

    @Override
    public @NotNull SoundEvent m_7975_(@NotNull DamageSource ds) {
        return TRUltimaSound.SUCCUBUSHURT.get();
    }


    @Override
    public void m_8032_() {
        if (!this.f_19853_.f_46443_) {
            // Server only, at 0.6 volume in the AMBIENT category.
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_7515_(), SoundSource.AMBIENT, 0.6F, 1.0F);
        }
    }


    protected void m_6677_(@NotNull DamageSource source) {
        if (!this.f_19853_.f_46443_) {
            // m_7975_ ignores its argument, so the fixed source still yields SUCCUBUSHURT.
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_7975_(DamageSource.f_19318_), SoundSource.HOSTILE, 0.25F, 1.0F);
        }
    }



    public void m_7380_(@NotNull CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("CanBreakDoors", this.canBreakDoors());
    }

    public void m_7378_(@NotNull CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Routed through setCanBreakDoors so the goal and navigation match the loaded value. A
        // missing tag reads as false and removes the goal.
        this.setCanBreakDoors(pCompound.m_128471_("CanBreakDoors"));
    }



   // Breeding via royal blood

    @Override
    public @NotNull InteractionResult m_6071_(Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only an entity whose m_146764_ is exactly 0 reacts. A positive value after breeding
        // blocks re-priming until it returns to 0.
        if (stack.m_150930_(TensuraMobDropItems.ROYAL_BLOOD.get()) && this.m_146764_() == 0) {
            if (!(player instanceof ServerPlayer sp)) {
                // A non-server player gets a success result without consuming the item. The state
                // changes below happen on the server copy.
                return InteractionResult.m_19078_(true);
            }


            // The item is kept when the player's m_150110_().f_35937_ is set.
            if (!sp.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            if (!this.f_19853_.f_46443_) {
                if (this.m_6162_()) {
                    this.m_142075_(player, hand, stack);
                    this.m_146740_(this.m_216967_(-this.m_146764_()), true);

                    this.m_9236_().m_6269_(player, this, TensuraSoundEvents.EATING.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }

                // primed for 600 ticks, waiting for the same player to eat royal blood nearby
                long expire = this.f_19853_.m_46467_() + 600L;
                this.setPrimed(sp, expire);

                // Sends entity event 18 to clients, the same event that is sent after a baby is
                // spawned.
                this.f_19853_.m_7605_(this, (byte)18);
            }

            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }


        return super.m_6071_(player, hand);
    }


    @SubscribeEvent
    public static void onPlayerEat(LivingEntityUseItemEvent.Finish event) {
        // Reacts only to server players finishing the royal blood item.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ItemStack used = event.getItem();
        if (!used.m_150930_(TensuraMobDropItems.ROYAL_BLOOD.get())) return;

        ServerLevel level = player.m_9236_();
        // The box extends 8 blocks in every direction, a 16-block cube centred on the player.
        double r = 8.0D;
        List<SuccubusEntity> succubi = level.m_45976_(
                SuccubusEntity.class,
                new AABB(
                        player.m_20185_() - r, player.m_20186_() - r, player.m_20189_() - r,
                        player.m_20185_() + r, player.m_20186_() + r, player.m_20189_() + r
                )
        );

        UUID pid = player.m_20148_();
        // Stops after the first match, so one meal breeds at most one succubus.
        for (SuccubusEntity s : succubi) {
            if (s.m_146764_() != 0) continue;
            if (!s.isPrimed()) continue;

            var primedBy = s.getPrimedBy();
            if (primedBy.isEmpty()) continue;
            // A succubus primed by another player is skipped, even though it is inside the box.
            if (!primedBy.get().equals(pid)) continue;


            s.spawnBaby(level, player);


            // Sets m_146762_ to 6000 (20 * 300). A nonzero value makes both this handler and the
            // interaction skip the mob.
            s.m_146762_(20 * 300);
            s.clearPrimed();
            s.f_19853_.m_7605_(s, (byte)18);
            return;
        }
    }

    public void spawnBaby(ServerLevel level, ServerPlayer player) {
        SuccubusEntity baby = TRUltimaEntity.SUCCUBUS.get().m_20615_(level);
        // The entity type may return null. In that case nothing spawns, but the caller still
        // resets the parent.
        if (baby == null) return;

        baby.m_21816_(player.m_20148_());
        baby.m_7105_(true);
        // The negative value -24000 (20 * 60 * 20) makes m_6162_ report a baby.
        baby.m_146762_(-20 * 60 * 20);

        // Placed at the parent's coordinates with zero yaw and pitch.
        baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
        level.m_7967_(baby);
    }


    public boolean m_6162_() {
        // Only a negative m_146764_ counts as a baby, and 0 counts as an adult.
        return this.m_146764_() < 0;
    }

    public boolean isPrimed() {
        return this.f_19804_.m_135370_(PRIMED);
    }

    public Optional<UUID> getPrimedBy() {
        return this.f_19804_.m_135370_(PRIMED_BY);
    }

    public void setPrimed(ServerPlayer player, long expireGameTime) {
        // Writes both synced fields and the server-side expiry together.
        this.f_19804_.m_135381_(PRIMED, true);
        this.f_19804_.m_135381_(PRIMED_BY, Optional.of(player.m_20148_()));
        this.primedExpireGameTime = expireGameTime;
    }

    public void clearPrimed() {
        // Resets all three values, leaving the mob adult-ready for the next priming.
        this.f_19804_.m_135381_(PRIMED, false);
        this.f_19804_.m_135381_(PRIMED_BY, Optional.empty());
        this.primedExpireGameTime = 0L;
    }
}
