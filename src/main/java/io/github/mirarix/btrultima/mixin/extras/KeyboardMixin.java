/*
 * Drops keyboard input on the client during time stop. At the head of keyPress, either
 * TRUEventsHelper.hasTimeStop on the local player or a TIMESTOP check on that player cancels the
 * handler, after calling KeyMapping.m_90847_. The press then never reaches the rest of keyPress.
 */
package io.github.mirarix.btrultima.mixin.extras;

import io.github.mirarix.btrultima.registry.anim.TRUltimaEffect;
import io.github.mirarix.btrultima.util.TRUEventsHelper;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffect;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardHandler.class)
public abstract class KeyboardMixin {
    private KeyboardMixin(){
    }

    @Shadow
    public abstract void m_90893_(long p_90894_, int p_90895_, int p_90896_, int p_90897_, int p_90898_);

    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    public void keyPress(long p_90894_, int p_90895_, int p_90896_, int action, int p_90898_, CallbackInfo ci) {
        if (TRUEventsHelper.hasTimeStop(Minecraft.m_91087_().f_91074_)) {
            // m_90847_ is called before each cancel, so both branches leave key mappings in the
            // same state.
            KeyMapping.m_90847_();
            ci.cancel();
        }

        // Both checks can match on one press; calling cancel a second time changes nothing
        // further.
        if (Minecraft.m_91087_().f_91074_ != null) {
            if (Minecraft.m_91087_().f_91074_.m_21023_((MobEffect) TRUltimaEffect.TIMESTOP.get())) {
                KeyMapping.m_90847_();
                ci.cancel();
            }
        }
    }
}
