/*
 * Freezes client-side ticking while the local player f_91074_ holds TIMESTOP_CORE. stopTime
 * cancels the whole ClientLevel tick at its head. The overwritten m_104804_ entity pass skips
 * every entity except that player. Both read the player through Minecraft.m_91087_() on each call,
 * and both treat a null player as no time stop.
 */
package io.github.mirarix.btrultima.mixin.extras;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.entity.EntityTickList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public class ClientLevelMixin {

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    public void stopTime(BooleanSupplier haveTime, CallbackInfo ci) {
        // f_91074_ can be null, and calling m_21023_ on it would then throw, so this test must
        // come first.
        if (Minecraft.m_91087_().f_91074_ != null) {
            if (Minecraft.m_91087_().f_91074_.m_21023_(TRUltimaEffect.TIMESTOP_CORE.get()))
                ci.cancel();
        }
    }

    /**
     * Shadow of the level's entity tick list, which m_104804_ walks with m_156910_.
     */
    @Shadow @Final EntityTickList f_171630_;

    /**
     * Overwrite replaces the whole target body, so the profiler push and pop around the loop must
     * stay paired here.
     */
    @Overwrite
    public void m_104804_() {
        ClientLevel level = (ClientLevel)(Object)this;
        ProfilerFiller profilerfiller = level.m_46473_();
        profilerfiller.m_6180_("entities");
        // While the local player holds the time-stop core, only the player itself keeps ticking
        this.f_171630_.m_156910_((entity) -> {
            // Any entity other than the player fails all three tests while TIMESTOP_CORE is
            // present, and the player passes the identity test. With no player, or without the
            // effect, the first or second test lets every entity through.
            if (Minecraft.m_91087_().f_91074_ == null || !Minecraft.m_91087_().f_91074_.m_21023_(TRUltimaEffect.TIMESTOP_CORE.get()) || entity == Minecraft.m_91087_().f_91074_) {
                // Entities passing m_213877_ or m_20159_ are not ticked by this pass.
                if (!entity.m_213877_()) {
                    if (!entity.m_20159_()) {
                        level.m_46653_(level::m_104639_, entity);
                    }
                }
            }
        });
        profilerfiller.m_7238_();
        // m_46463_ runs after the profiler section closes, with or without time stop.
        level.m_46463_();
    }
}
