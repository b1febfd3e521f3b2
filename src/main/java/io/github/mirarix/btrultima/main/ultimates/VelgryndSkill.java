/*
 * Defines an ultimate skill that, when learned permanently, grants dragon and flame skills. It
 * splits mode 1 into sub-modes held as the integer "modeV" in the entity's persistent data.
 * Pressing while m_6144_ is true cycles modeV. Holding runs a flame breath in modeV 1 or a heat
 * wave around the holder in modeV 2, and a plain press in modeV 3 launches a heat sphere.
 * magiculeCost combines the skill mode with modeV, and its value goes to each breath and sphere
 * spawned. Hits the holder lands gain fire damage while toggled and set targets burning while the
 * skill sits in a slot.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.magic.MagicUltils;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.entity.magic.breath.BreathEntity;
import com.github.manasmods.tensura.entity.magic.skill.HeatSphereProjectile;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.network.play2client.RequestFxSpawningPacket;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;
import com.github.manasmods.tensura.util.damage.TensuraDamageSources;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * Has no fields; per-holder state lives in the skill instance, its tag and the entity's persistent
 * data.
 */
public class VelgryndSkill extends Skill {
    public VelgryndSkill(){
        super(SkillType.ULTIMATE);
    }

    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima", "textures/skill/ultimate/velgrynd.png");
    }
    /**
     * Base casting time of 0 ticks. masteryCast reuses it, so mastery does not change casting
     * time.
     */
    public int defaultCast() {
        return 0;
    }
    public int masteryCast() {
        return this.defaultCast();
    }
    /**
     * Scales the base time by MagicUltils.castingSpeedMultipiler and floors it at 1. With a base
     * of 0 the product is 0, or NaN, which the int cast turns into 0, so the method returns 1.
     */
    public int castingTime(ManasSkillInstance instance, LivingEntity entity) {
        int castTime = instance.isMastered(entity) ? this.masteryCast() : this.defaultCast();
        return Math.max((int)((double)castTime * MagicUltils.castingSpeedMultipiler(entity)), 1);
    }
    public int getMaxMastery(){
        return 5000;
    }
    /**
     * Obtaining the skill through EP starts it with no mastery; the EP price below is fifty
     * million.
     */
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }
    public double getObtainingEpCost() {
        return 50000000.0;
    }
    /**
     * Grants nine dragon, flame and resistance skills, but only for a non-temporary instance with
     * non-negative mastery; a temporary copy grants none of them.
     */
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DRAGON_SKIN.get());
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DRAGON_MODE.get());
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DRAGON_EAR.get());
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DRAGON_EYE.get());
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DIVINE_KI_RELEASE.get());
            SkillUtils.learnSkill(entity, (ManasSkill) ExtraSkills.FLAME_MANIPULATION.get());
            SkillUtils.learnSkill(entity, (ManasSkill) ExtraSkills.FLAME_DOMINATION.get());
            SkillUtils.learnSkill(entity, (ManasSkill) ResistanceSkills.FLAME_ATTACK_RESISTANCE.get());
            SkillUtils.learnSkill(entity, (ManasSkill) ResistanceSkills.FLAME_ATTACK_NULLIFICATION.get());
        }
    }

    public int modes() {
        return 3;
    }

    /**
     * Wraps within 1..3: reversing from 1 gives 3 and advancing from 3 gives 1. A value outside
     * 1..3 only steps by one.
     */
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        if (reverse) {
            return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
        }

    }
    @NotNull
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1 -> component = Component.m_237115_("btrultima.skill.mode.velgrynd.scorch_magic");
            case 2 -> component = Component.m_237115_("btrultima.skill.mode.velgrynd.scorch_haki");
            case 3 -> component = Component.m_237115_("btrultima.skill.mode.velgrynd.dragon_release");
            default -> component = Component.m_237119_();
        }

        return component;
    }

    /**
     * Mode 1 costs 500 in modeV 1 and 200 in modeV 2, and mode 2 costs 25000. Everything else,
     * including mode 3 and mode 1 with modeV 3, costs 0.0.
     */
    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double cost = 0.0;
        int velgryndMode = entity.getPersistentData().m_128451_("modeV");
        switch (instance.getMode()) {
            case 1:
                switch (velgryndMode) {
                    case 1:
                        cost = 500.0;
                        break;
                    case 2:
                        cost = 200.0;
                        break;
                }
                break;
            case 2:
                cost = 25000.0;
                break;
        }
        return cost;

    }

    /**
     * While toggled, each fire hit the holder deals gains a flat 30, e.g. 20 becomes 50.
     */
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        if (instance.isToggled() && DamageSourceHelper.isFireDamage(e.getSource())) {
            e.setAmount(e.getAmount() + 30.0F);
        }

        // This check is independent of toggling, so one hit can get both effects. A physical hit,
        // or one whose m_7639_ is an AbstractArrow, calls m_20254_ on the target with 160, or 120
        // before mastery, then plays a sound and spawns particles around the target.
        if (this.isInSlot(attacker) && (DamageSourceHelper.isPhysicalAttack(e.getSource()) || e.getSource().m_7639_() instanceof AbstractArrow)) {
            LivingEntity target = (LivingEntity)e.getEntity();
            target.m_20254_(this.isMastered(instance, attacker) ? 160 : 120);
            attacker.m_9236_().m_6263_((Player)null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), SoundEvents.f_11909_, SoundSource.PLAYERS, 0.5F, 1.0F);
            TensuraParticleHelper.addServerParticlesAroundSelf(target, ParticleTypes.f_123744_, (double)1.0F);
        }

    }

    /**
     * Acts only in mode 1 for a Player with magicules left and always returns false. modeV 1
     * breathes, modeV 2 runs a heat wave and modeV 3 does nothing while held.
     */
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        int mode = entity.getPersistentData().m_128451_("modeV");
        switch (instance.getMode()) {
            case 1:
                if (!SkillHelper.outOfMagicule(entity, instance) && entity instanceof Player) {
                    switch (mode){
                        case 1 -> {
                            // One mastery point per 60 held ticks, skipping tick 0.
                            if (heldTicks % 60 == 0 && heldTicks > 0) {
                                this.addMasteryPoint(instance, entity);
                            }
                            EntityType<? extends BreathEntity> entityType = (EntityType)TensuraEntityTypes.FLAME_BREATH.get();
                            // A holder with BLACK_BURN emits the black-flame breath instead;
                            // damage and cost are unchanged.
                            if (entity.m_21023_((MobEffect)TensuraMobEffects.BLACK_BURN.get())) {
                                entityType = (EntityType)TensuraEntityTypes.BLACK_FLAME_BREATH.get();
                            }
                            // castingTime is 1, so tick 0 of a hold spawns nothing and each later
                            // tick spawns a breath of 500 damage, or 550 once mastered, costing
                            // 500.
                            int castTime = this.castingTime(instance, entity);
                            float damage = instance.isMastered(entity) ? 550.0F : 500.0F;
                            if (heldTicks >= castTime) {
                                BreathEntity.spawnBreathEntity((EntityType)entityType, entity, instance, damage, this.magiculeCost(entity, instance));
                                entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 0.7F, 1.0F);
                            }

                        }
                        case 2 -> {
                            // One mastery point per 100 held ticks, e.g. ticks 100 and 200 give
                            // two points over a 250-tick hold.
                            if (heldTicks % 100 == 0 && heldTicks > 0) {
                                this.addMasteryPoint(instance, entity);
                            }

                            // Gathers living entities in the box grown by 25 around the holder. It
                            // drops the holder, those for which m_5825_ is true and those whose
                            // m_20270_ to the holder exceeds 25, which trims the box's corners.
                            // Each remaining target takes 300 damage from a heat-wave source
                            // wrapped by sourceWithMP and gets m_20254_(160). This repeats on
                            // every held tick with no casting-time check.
                            float radius = 25.0F;
                            entity.f_19853_.m_45976_(LivingEntity.class, entity.m_20191_().m_82400_((double)radius)).stream().filter((target) -> !target.m_7306_(entity)).filter((target) -> !target.m_5825_()).filter((target) -> target.m_20270_(entity) <= radius).forEach((target) -> {
                                target.m_6469_(this.sourceWithMP(TensuraDamageSources.heatWave(entity), entity, instance), 300.0F);
                                target.m_20254_(160);
                            });
                            entity.f_19853_.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11936_, SoundSource.PLAYERS, 0.5F, 1.0F);
                            // Asks every client tracking the holder, and the holder's own client,
                            // to show the heat_storm effect.
                            TensuraNetwork.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> {
                                return entity;
                            }), new RequestFxSpawningPacket(new ResourceLocation("tensura:heat_storm"), entity.m_19879_(), (double) (0.0F), (double) (1.0F), (double) (0.0F), true));
                        }
                    }
                }

                return false;

            default:
                return false;
        }
    }
    /**
     * All of mode 1 requires magicules to be left. A Player pressing with m_6144_ true only cycles
     * modeV. Any other press acts on the stored modeV.
     */
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        int mode = entity.getPersistentData().m_128451_("modeV");
        switch (instance.getMode()) {
            case 1:
                if (!SkillHelper.outOfMagicule(entity, instance)) {
                    if (entity.m_6144_() && entity instanceof Player) {
                        Player player = (Player)entity;
                        // Advances and wraps, e.g. modeV 3 becomes 4 and then 1.
                        int nextMode = mode+1;
                        if (nextMode > 3) {nextMode = 1;}
                        player.getPersistentData().m_128405_("modeV", nextMode);
                        // Every branch returns, default included, so a cycling press never falls
                        // through to the sub-mode switch below with the old modeV.
                        switch (nextMode){
                            case 1:
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.velgrynd.dragon_breath").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeV", 1);
                                return;
                            case 2:
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.velgrynd.scorch_storm").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeV", 2);
                                return;
                            case 3:
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.velgrynd.scorch_sphere").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeV", 3);
                                return;
                            default:
                                return;
                        }
                    }

                    switch (mode){
                        case 1:
                            // modeV 1: a plain press sets the instance tag's BreathEntity int to 0
                            // and marks the instance dirty; modeV 2 has no press action because
                            // its heat wave runs from onHeld.
                            instance.getOrCreateTag().m_128405_("BreathEntity", 0);
                            instance.markDirty();
                            break;
                        case 3:
                            // The heat sphere deals 1200 damage at speed 5.5 with effect range
                            // 10.5 and 160 burn ticks. Its MP cost is magiculeCost's 0.0 for modeV
                            // 3, and the cooldown of 3 does not depend on mastery.
                            if (!SkillHelper.outOfMagicule(entity, instance)) {
                                this.addMasteryPoint(instance, entity);
                                HeatSphereProjectile sphere = new HeatSphereProjectile(entity.m_9236_(), entity);
                                sphere.setDamage(1200.0F);
                                sphere.setSpeed(5.5F);
                                sphere.setEffectRange(10.5F);
                                sphere.setBurnTicks(160);
                                sphere.m_20242_(true);
                                sphere.setMpCost(this.magiculeCost(entity, instance));
                                sphere.setSkill(instance);
                                sphere.setPosAndShoot(entity);
                                entity.m_9236_().m_7967_(sphere);
                                entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11896_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                instance.setCoolDown(3);
                            }
                            break;
                    }
                }
                break;

            case 3:
                SkillHelper.comingSoonMessage(entity, "§3Dragon Release");
                break;
        }

    }
}
