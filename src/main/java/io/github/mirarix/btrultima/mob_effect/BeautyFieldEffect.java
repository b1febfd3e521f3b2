/*
 * Plants flowers for a player on every update where `f_46443_` is false. It scans a cylinder of
 * radius 55, from 10 below to 10 above the player's block position. Each position holding
 * `Blocks.f_50440_` whose block above passes `m_60795_` gets a flower placed above it, and
 * `getRandomFlower` picks which flower.
 */
package io.github.mirarix.btrultima.mob_effect;

import io.github.mirarix.btrultima.capability.ManasNames;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class BeautyFieldEffect extends MobEffect {
	/**
	 * Roughly 9,500 columns times 21 layers, so about 200,000 block reads on each update.
	 */
	private static final int RADIUS = 55;
    private static final int MAX_HEIGHT = 10;
    private static final int MIN_HEIGHT = -10;

    public BeautyFieldEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        if (!(entity instanceof Player player)) return;
        if (entity.f_19853_.f_46443_) return;

        ServerLevel level = (ServerLevel) entity.f_19853_;
        BlockPos playerPos = entity.m_20183_();

        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                if (x * x + z * z > RADIUS * RADIUS) continue;
                for (int y = MIN_HEIGHT; y <= MAX_HEIGHT; y++) {
                    BlockPos pos = playerPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);

                    // --- Grass blocks ---
                    if (state.m_60713_(Blocks.f_50440_) && level.m_8055_(pos.m_7494_()).m_60795_()) {
                        BlockState flower = getRandomFlower(level.f_46441_, player);
                        // Placed with flag 2 at the position above the matched block.
                        level.m_7731_(pos.m_7494_(), flower, 2);
                    }
                }
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    private BlockState getRandomFlower(RandomSource random, Player player) {
        // Resolves the name given under `RAPHAEL_ID`; a player without the capability yields the
        // empty string.
        String raphaelName = ManasNames.getFrom(player)
                .map(given -> given.getName(ManasNames.RAPHAEL_ID))
                .orElse("");
        // A case-insensitive match on this one name always yields `f_50113_` instead of a random
        // pick.
        if ("Frieren".equalsIgnoreCase(raphaelName)) {
            return Blocks.f_50113_.m_49966_();
        }
        Block[] flowers = {
                Blocks.f_50111_, Blocks.f_50112_, Blocks.f_50113_, Blocks.f_50114_,
                Blocks.f_50115_, Blocks.f_50116_, Blocks.f_50117_, Blocks.f_50118_,
                Blocks.f_50119_, Blocks.f_50120_, Blocks.f_50121_, Blocks.f_50071_
        };
        // A uniform index from 0 to 11 over the twelve entries; `f_50113_` is also in the list, so
        // otherwise each block has a 1 in 12 chance.
        return flowers[random.m_188503_(flowers.length)].m_49966_();
    }
}
