/*
 * Puts the affected entity into a locked-down state. The constructor registers MULTIPLY_TOTAL
 * penalties on seven attributes. Each call of m_6742_ runs Concealment's concealing and strips a
 * player's flight flags when allowed. It also reapplies a short hidden effect and may spawn a
 * particle above the entity. m_6584_ returns true only for durations divisible by 5.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.effect.template.Concealment;
import com.github.manasmods.tensura.effect.template.SkillMobEffect;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

public class RestModeEffect extends SkillMobEffect implements Concealment {
    protected static final String SHADOW = "26c3c90e-4cd4-11ee-be56-0242ac120002";
    public RestModeEffect(MobEffectCategory category, int color) {
        super(category, color);
        // An amount of -1 under MULTIPLY_TOTAL multiplies by 1 + (-1) = 0, zeroing these
        // attributes. The single -5 entry multiplies by -4 instead.
        this.m_19472_(Attributes.f_22279_, "f52ca72a-6345-11ee-8c99-0242ac120002", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22281_, "f52ca72a-6345-11ee-8c99-0242ac120002", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, "f52ca72a-6345-11ee-8c99-0242ac120002", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22288_, "f52ca72a-6345-11ee-8c99-0242ac120002", -5, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_((Attribute)ForgeMod.REACH_DISTANCE.get(), "f52ca72a-6345-11ee-8c99-0242ac120002", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_((Attribute)ForgeMod.SWIM_SPEED.get(), "f52ca72a-6345-11ee-8c99-0242ac120002", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_((Attribute)TensuraAttributeRegistry.BARRIER.get(), "f52ca72a-6345-11ee-8c99-0242ac120002", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    public void m_6742_(@NotNull LivingEntity livingEntity, int amplifier) {
        // concealing runs first on every call, with 40.0 and 3, before any player-specific
        // handling.
        this.concealing(livingEntity, 40.0, 3);
        if (livingEntity instanceof Player player) {
            // This acts only when the f_35936_ flag is set and both m_7500_ and m_5833_ are false.
            // Both flight flags are then cleared before m_6885_ is called.
            if (!player.m_7500_() && !player.m_5833_() && player.m_150110_().f_35936_) {
                player.m_150110_().f_35935_ = false;
                player.m_150110_().f_35936_ = false;
                player.m_6885_();
            }
        }
        // Reapplied on every call with duration 40 and amplifier 0, not ambient, with no particles
        // or icon.
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false, false));
        Level level = livingEntity.m_9236_();
        RandomSource random = level.f_46441_;
        Direction direction = Direction.UP;
        BlockPos pos = livingEntity.m_20097_();
        BlockPos abovePos = pos.m_121945_(direction);
        // Spawn a particle above the entity when the block over it is not solid
        if (!level.m_8055_(abovePos).m_60804_(level, abovePos)) {
            double randomX = random.m_188501_();
            // If m_122430_() gives 1 for UP, offsetY is 0.5 + 0.5625 = 1.0625 above pos's y.
            double offsetY = 0.5 + 0.5625 * (double)direction.m_122430_();
            double randomZ = random.m_188501_();
            // The random values from m_188501_ spread the particle across x and z. All three
            // velocity arguments are zero.
            level.m_7106_(ParticleTypes.f_123765_, (double)pos.m_123341_() + randomX, (double)pos.m_123342_() + offsetY,
                    (double)pos.m_123343_() + randomZ, 0.0, 0.0, 0.0);
        }
    }

    public boolean m_6584_(int duration, int amplifier) {
        // Uses the same gate as the other effects: true for durations divisible by 5, such as 40,
        // and false for 41.
        return duration % 5 == 0;
    }
}
