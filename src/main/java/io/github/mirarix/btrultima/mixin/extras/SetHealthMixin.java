/*
 * Cancels every setHealth call, at its head, on players whose Tensura race is ChaosCreatorRace.
 * Their health is then never written through this method, whether the new value would raise or
 * lower it.
 */
package io.github.mirarix.btrultima.mixin.extras;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;

import io.github.mirarix.btrultima.main.races.ChaosCreatorRace;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class SetHealthMixin {

    @Inject(method = "setHealth", at = @At("HEAD"), cancellable = true)
    private void onSetHealth(float pHealth, CallbackInfo ci) {
        // The mixin covers all living entities; non-players and other races fall through to the
        // normal setHealth.
        LivingEntity self = (LivingEntity)(Object)this;
        if (self instanceof Player player) {
            if (TensuraPlayerCapability.getRace(player) instanceof ChaosCreatorRace) {
                ci.cancel();
            }
        }
    }
}
