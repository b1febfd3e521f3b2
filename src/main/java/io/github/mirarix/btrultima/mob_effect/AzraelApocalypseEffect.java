/*
 * Applies a set of debuffs to living entities around a player and rewrites the terrain beneath and
 * around them, on every update where `f_46443_` is false. Entities within 30 blocks that lack
 * insanity receive eight effects at the caller's amplifier. Then every block in a vertical
 * cylinder of radius 30, spanning 15 below to 15 above the player's block position, is checked
 * against tag and block lists and replaced by the first matching rule.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class AzraelApocalypseEffect extends MobEffect {
    /**
     * The cylinder has 31 layers over roughly 2,800 columns, which means about 87,000 block reads
     * on each update.
     */
    private static final int RADIUS = 30;
    private static final int MAX_HEIGHT = 15;
    private static final int MIN_HEIGHT = -15;

    public AzraelApocalypseEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        if (!(entity instanceof Player)) return;
        if (entity.f_19853_.f_46443_) return;

        int radius = 30;

        List<Entity> entities =  entity.f_19853_.m_6249_(null, entity.m_20191_().m_82400_((double)radius), Entity::m_6084_);
        List<Entity> ret = new ArrayList();

        for(Entity nearby : entities) {
            if (nearby.m_20280_(entity) <= (double)(radius * radius)) {
                ret.add(nearby);
            }
        }

        for (Entity targetEntity : entities) {
            if (targetEntity.equals(entity)) continue;

            if (!(targetEntity instanceof LivingEntity)) continue;

            // Check sphere bounds
            if (targetEntity.m_20280_(entity) > RADIUS * RADIUS) continue;

            // Effect affects entities WITHOUT insanity
            LivingEntity entitytarget = ((LivingEntity) targetEntity);
            // Insanity acts as a marker: it lasts 100 ticks and the others 120, so a target is
            // skipped until insanity lapses and is then refreshed while 20 ticks of the rest
            // remain.
            if (entitytarget.m_21023_(TensuraMobEffects.INSANITY.get())) continue;
            entitytarget.m_7292_(new MobEffectInstance(TensuraMobEffects.INSANITY.get(), 100, amplifier));
            entitytarget.m_7292_(new MobEffectInstance(TensuraMobEffects.SPATIAL_BLOCKADE.get(), 120, amplifier));
            entitytarget.m_7292_(new MobEffectInstance(TensuraMobEffects.BURDEN.get(), 120, amplifier));
            entitytarget.m_7292_(new MobEffectInstance(TensuraMobEffects.FRAGILITY.get(), 120, amplifier));
            entitytarget.m_7292_(new MobEffectInstance(TensuraMobEffects.FEAR.get(), 120, amplifier));
            entitytarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, amplifier));
            entitytarget.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 120, amplifier));
            entitytarget.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 120, amplifier));

        }

        // The cast relies on the earlier return when `f_46443_` is set.
        ServerLevel level = (ServerLevel) entity.f_19853_;
        BlockPos playerPos = entity.m_20183_();

        // --- Cylinder around the player ---
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                // Keeps columns inside the circle: x=30, z=0 passes (900), while x=21, z=22 gives
                // 925 and is skipped.
                if (x * x + z * z > RADIUS * RADIUS) continue;
                for (int y = MIN_HEIGHT; y <= MAX_HEIGHT; y++) {
                    BlockPos pos = playerPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);

                    // The branches are tested in order and the first match wins, so a block that
                    // fits several lists takes the earliest replacement.
                    if (
                            state.m_204336_(BlockTags.f_13041_) || state.m_204336_(BlockTags.f_13040_) ) {
                        level.m_7731_(pos, Blocks.f_50070_.m_49966_(), 3);

                    } else if (state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_) ) {
                        level.m_7731_(pos, Blocks.f_50546_.m_49966_(), 3);

                    } else if (
                            // Stone
                                state.m_204336_(BlockTags.f_144264_) ||
                                state.m_204336_(BlockTags.f_144259_) ||
                                state.m_204336_(BlockTags.f_13043_) ||
                                state.m_204336_(BlockTags.f_144267_) ||
                                state.m_204336_(BlockTags.f_144266_) ||
                                state.m_204336_(BlockTags.f_144258_) ||
                                state.m_204336_(BlockTags.f_144263_) ||
                                state.m_204336_(BlockTags.f_144261_) ||
                                state.m_204336_(BlockTags.f_144260_) ||
                                state.m_60713_(Blocks.f_50069_) ) {

                        level.m_7731_(pos, Blocks.f_50227_.m_49966_(), 3);
                    } else if (
                                // cleared to air
                                state.m_204336_(BlockTags.f_13035_) ||
                                state.m_60713_(Blocks.f_50034_) ||
                                state.m_60713_(Blocks.f_50359_) ||
                                state.m_60713_(Blocks.f_50035_) ||
                                state.m_60713_(Blocks.f_50360_) ||
                                state.m_60713_(Blocks.f_50575_) ||
                                state.m_60713_(Blocks.f_50576_) ||
                                state.m_60713_(Blocks.f_50037_) ||
                                state.m_60713_(Blocks.f_50038_)

 ) {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returns true for every duration value, so the block scan and the debuffs repeat
        // constantly.
        return true;
    }
}
