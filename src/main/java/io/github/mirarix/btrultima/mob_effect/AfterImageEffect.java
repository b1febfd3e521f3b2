/*
 * Runs a speed effect for players on the side where `f_46443_` is false. Each update drains 0.55%
 * of the player's magicule, syncs it, spawns particles and ramps a movement speed modifier from
 * how fast the player moves. It then gives a 200-tick `MobEffects.f_19597_` at amplifier 5 to
 * nearby living entities. The ramp state is a charge in 0..1 and the last game time seen, both
 * kept in the entity's persistent data. `rampAttributes` turns the charge into a single modifier
 * keyed by `SPEED_UUID`, and `m_6386_` removes that modifier and both keys.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;
import com.github.manasmods.tensura.registry.particle.TensuraParticles;

import io.github.Memoires.trmysticism.registry.skill.UltimateSkills;
import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

public class AfterImageEffect extends TensuraMobEffect {

    // --- Config / Tuning ---
    private static final UUID SPEED_UUID = UUID.fromString("f52ca72a-6345-11ee-8c99-0222ac120002");

    // persistent data keys
    private static final String KEY_CHARGE    = "btrultima_afterimage_charge";
    private static final String KEY_LAST_TICK = "btrultima_afterimage_lasttick";

    // movement speed modifier range
    private static final double MIN_SPEED_ADD = 0.1;
    /**
     * The added speed is interpolated between these by the charge: 0 gives 0.1, 0.5 gives 1.8, 1
     * gives 3.5.
     */
    private static final double MAX_SPEED_ADD = 3.5;

    // charge rates (per tick). These work for 1..5 ticks catch-up via dt scaling.
    private static final float CHARGE_UP_PER_TICK   = 0.80f; // how fast it charges up while moving
    /**
     * An update 3 ticks after the previous one moves the charge by three times these rates.
     */
    private static final float CHARGE_DOWN_PER_TICK = 0.30f; // how fast it drains to zero while idle

    // movement thresholds are squared horizontal velocity
    private static final double START_MOVING_SQR = 0.0012;
    /**
     * Compared against squared velocity so no square root is needed; the two bounds match a
     * horizontal speed of about 0.035 and 0.081.
     */
    private static final double FAST_MOVING_SQR  = 0.0065;

    public AfterImageEffect(MobEffectCategory category, int color) {
        super(category, color);
        // Two fixed modifiers are registered once at construction: 1.0 step height and 10.0 on
        // `Attributes.f_22283_`, each with its own UUID distinct from `SPEED_UUID`.
        this.m_19472_(ForgeMod.STEP_HEIGHT_ADDITION.get(), "f52ca72a-53d7-11ee-8c99-0242ac120002", 1.0, AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22283_, "f52ca72a-6345-11ee-8c99-0292ac120002", 10.0, AttributeModifier.Operation.ADDITION);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        // Returns early when `f_46443_` is set, so magicule, attributes and targets only change
        // where it is false.
        if (entity.f_19853_.f_46443_) return;

        if (entity instanceof Player player) {
            TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
                // The cost is proportional to the current pool, so it shrinks geometrically: 1000
                // becomes 994.5, then about 989.03.
                double mpCost = cap.getMagicule() * 0.0055F;
                cap.setMagicule(cap.getMagicule() - mpCost);
            });
            TensuraPlayerCapability.sync(player);

            TensuraParticleHelper.addParticlesAroundSelf(player, TensuraParticles.LIGHTNING_SPARK.get());

            rampAttributes(player);

            int range = 30;
            // The query box is a cube inflated by 30 on every side; the squared-distance check
            // below trims it to a sphere of radius 30 (900 squared).
            List<Entity> targets = player.f_19853_.m_6249_(null, entity.m_20191_().m_82400_(range), Entity::m_6084_);
            for (Entity target : targets) {
                if (target == entity) continue;
                if (target instanceof LivingEntity livingTarget) {
                    if (!(target.m_20280_(player) <= (double) range * range)) continue;
                    // Entities that already carry `AFTERIMAGE` are left alone, as are holders of
                    // the three listed skills.
                    if (livingTarget.m_21023_(TRUltimaEffect.AFTERIMAGE.get())) continue;
                    if (SkillUtils.hasSkill(target, TRUltimaSkills.AZATHOTH.get())) continue;
                    if (SkillUtils.hasSkill(target, TRUltimaSkills.TIMELESS.get())) continue;
                    if (SkillUtils.hasSkill(target, UltimateSkills.SUSANOO.get())) continue;

                    // Reapplied on every update to each qualifying target, so its remaining time
                    // keeps resetting to 200 while in range.
                    livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 5));
                }
            }
        }
    }

    // Ramps speed from horizontal velocity, scaled by the ticks elapsed since the last update
    private static void rampAttributes(LivingEntity entity) {
        long now = entity.f_19853_.m_46467_(); // game time
        var data = entity.getPersistentData();
        long last = data.m_128454_(KEY_LAST_TICK);
        // A stored value of 0 means no key yet, so `last` becomes `now` and `dt` clamps to 1.
        if (last == 0L) last = now;

        // Long gaps count at most 5 ticks; for example, last 100 and now 112 gives 12, clamped to
        // 5.
        int dt = (int)Math.min(5, Math.max(1, now - last)); // 1..5
        data.m_128356_(KEY_LAST_TICK, now);

        Vec3 md = entity.m_20184_();
        double motion2 = md.m_165925_();

        float charge = data.m_128457_(KEY_CHARGE);

        // Three bands: idle drains 0.30 per tick, fast adds 0.80, and in between adds 0.28. For
        // example, a charge of 0.5 in the middle band for one tick becomes 0.78.
        if (motion2 < START_MOVING_SQR) {
            charge -= CHARGE_DOWN_PER_TICK * dt;
        } else if (motion2 >= FAST_MOVING_SQR) {
            charge += CHARGE_UP_PER_TICK * dt;
        } else {
            charge += (CHARGE_UP_PER_TICK * 0.35f) * dt;
        }
        // Clamping keeps the charge in 0..1, so even a fully idle player keeps the minimum 0.1
        // added speed.
        charge = clamp01(charge);
        data.m_128350_(KEY_CHARGE, charge);

        // From charge 0, one fast tick gives 0.8 and 0.1 + 3.4 × 0.8 = 2.82; the next fast tick
        // clamps to 1.0, giving 3.5.
        double addSpeed = lerp(MIN_SPEED_ADD, MAX_SPEED_ADD, charge);

        applyOrReplaceTransient(entity, addSpeed);
    }

    private static void applyOrReplaceTransient(LivingEntity entity, double amount) {
        AttributeInstance speedAttr = entity.m_21051_(Attributes.f_22279_);
        // Entities without this attribute get no ramp, although the charge is still stored.
        if (speedAttr == null) return;

        AttributeModifier existing = speedAttr.m_22111_(SPEED_UUID);
        // Removing before adding leaves exactly one ramp modifier under `SPEED_UUID`, with its
        // amount replaced each call.
        if (existing != null) speedAttr.m_22130_(existing);

        speedAttr.m_22118_(new AttributeModifier(SPEED_UUID, "AfterImage Ramp Speed", amount, AttributeModifier.Operation.ADDITION));
    }

    private static float clamp01(float v) { return v < 0f ? 0f : Math.min(v, 1f); }
    private static double lerp(double a, double b, double t) { return a + (b - a) * t; }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6386_(@NotNull LivingEntity entity, @NotNull AttributeMap attributeMap, int amplifier) {
        // After `super`, strips the ramp modifier and both keys, so a new application starts at
        // charge 0 with `dt` of 1.
        super.m_6386_(entity, attributeMap, amplifier);
        AttributeInstance speed = entity.m_21051_(Attributes.f_22279_);
        if (speed != null) speed.m_22120_(SPEED_UUID);

        var data = entity.getPersistentData();
        data.m_128473_(KEY_CHARGE);
        data.m_128473_(KEY_LAST_TICK);
    }

}
