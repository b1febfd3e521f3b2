/*
 * Brackets TensuraGUIHelper.renderEntityOnScreen with a flag on AfterImageRender. The flag is set
 * true at the head and false at return, so code reading it during that call sees true.
 */
package io.github.mirarix.btrultima.mixin.extras;

import com.github.manasmods.tensura.client.TensuraGUIHelper;

import io.github.mirarix.btrultima.util.AfterImage.AfterImageRender;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// TensuraGUIHelper 也允许他使用残影渲染
@Mixin(TensuraGUIHelper.class)
public class TensuraGUIHelperMixin {
    @Inject(method = "renderEntityOnScreen", at = @At("HEAD"), remap = false)
    private static void btrultima$beforeHudEntity(double pPosX, double pPosY, float pScale,
                                                  float angleXComponent, float angleYComponent,
                                                  LivingEntity pLivingEntity, CallbackInfo ci) {
        AfterImageRender.setGuiEntityRender(true);
    }

    /**
     * This hook must stay paired with the head hook; without it the flag would stay true for every
     * later render.
     */
    @Inject(method = "renderEntityOnScreen", at = @At("RETURN"), remap = false)
    private static void btrultima$afterHudEntity(double pPosX, double pPosY, float pScale,
                                                 float angleXComponent, float angleYComponent,
                                                 LivingEntity pLivingEntity, CallbackInfo ci) {
        AfterImageRender.setGuiEntityRender(false);
    }
}
