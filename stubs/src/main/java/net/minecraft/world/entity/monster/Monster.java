// Stand-in for Minecraft's Monster: a hostile pathfinding mob.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_33035_() {
        return Mob.m_21552_().m_22266_(Attributes.f_22281_);
    }

    public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        // Unlike the game, only block light is tested, and a non-Level accessor always passes.
        return !(level instanceof Level l) || l.m_45517_(LightLayer.BLOCK, pos) <= random.m_188503_(8);
    }
}
