/*
 * Replaces the arrival point for players travelling into TensuraDimensions.HELL. The head
 * injection takes a heightmap height at the player's x and z, climbs up to six blocks looking for
 * open headroom, and clears and floors a 7×7 platform there through makeBigPlatform. It then
 * applies a 100-tick effect and returns a PortalInfo with zero speed and rotation. Non-player
 * entities and other destinations fall through to the original getPortalInfo.
 */
package io.github.mirarix.btrultima.mixin.extras;

import com.github.manasmods.tensura.registry.dimensions.HellTeleporter;
import com.github.manasmods.tensura.registry.dimensions.TensuraDimensions;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = HellTeleporter.class, remap = false)
public abstract class HellTeleporterMixin {

    @Shadow private boolean setSpawn;

    @Inject(method = "getPortalInfo", at = @At("HEAD"), cancellable = true)
    private void btrultima$fixHellSpawn(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo, CallbackInfoReturnable<PortalInfo> cir) {
        if (!(entity instanceof ServerPlayer player)) return;

        // 我们只关心“去往地狱”的传送
        if (destWorld.m_46472_() != TensuraDimensions.HELL) return;

        // 找到安全高度
        BlockPos base = player.m_20183_();
        // The height is read from destWorld using the coordinates the player had when leaving, so
        // the arrival column matches the departure column.
        int y = destWorld.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, base.m_123341_(), base.m_123343_());
        // If the bottom from m_141937_ is -64 and the heightmap gives -62, then -62 < -59 and y
        // becomes min(top - 10, 128). With a top of 320 that is 128.
        if (y < destWorld.m_141937_() + 5) y = Math.min(destWorld.m_151558_() - 10, 128); // 高度过低时兜底
        BlockPos pos = new BlockPos(base.m_123341_(), y, base.m_123343_());

        // 向上移动，直到头顶方块为空气（最多 6 格）
        int i = 0;
        // The loop stops at the first position whose block above passes m_60795_, or after six
        // steps. pos can therefore end up to six blocks above y, and the platform is built either
        // way.
        while (i < 6 && !destWorld.m_8055_(pos.m_7494_()).m_60795_()) {
            pos = pos.m_7494_(); i++;
        }

        // 创建更大的落点平台（半径由 3 控制）
        makeBigPlatform(destWorld, pos);

        // 给予缓降
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 0, false, false, false));

        // 出生脚点（略高于平台），朝向清零
        Vec3 spawn = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.1, pos.m_123343_() + 0.5);
        // Setting a return value cancels the original method, so its default placement never runs
        // for these players.
        cir.setReturnValue(new PortalInfo(spawn, Vec3.f_82478_, 0.0f, 0.0f));
    }

    /**
     * Edits the level in place. With r = 3 and pos at (10, 70, -5), it clears x 7..13, y 70..73, z
     * -8..-2, then lays 49 floor blocks at y 69 over the same square.
     */
    private static void makeBigPlatform(ServerLevel level, BlockPos pos) {
        int r = 3; // 3 ⇒ 7×7
        int y = pos.m_123342_() - 1;
        // 清空地板上方 4 格
        BlockPos.m_121976_(pos.m_123341_() - r, y + 1, pos.m_123343_() - r,
                        pos.m_123341_() + r, y + 4, pos.m_123343_() + r)
                .forEach(p -> level.m_46597_(p, Blocks.f_50016_.m_49966_()));
        // 铺地板
        BlockPos.m_121976_(pos.m_123341_() - r, y, pos.m_123343_() - r,
                        pos.m_123341_() + r, y, pos.m_123343_() + r)
                .forEach(p -> level.m_46597_(p, Blocks.f_50069_.m_49966_()));
    }
}
