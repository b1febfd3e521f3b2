/*
 * Hooks Entity.isSilent so that an entity with TIME_LETTER, TIMELESS, AZRAEL or DEATHANGEL toggled
 * on is treated as silent. Otherwise vanilla's answer stands.
 */
package io.github.mirarix.btrultima.mixin;

import com.github.manasmods.tensura.ability.SkillUtils;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin {

    @Inject(method = "isSilent", cancellable = true, at = @At("HEAD"))
    public void isSilent(CallbackInfoReturnable<Boolean> cir) {
        // The mixin targets Entity, so the pattern match always succeeds. It exists only to get a
        // typed reference for SkillUtils.
        if (((Object) this instanceof Entity entity)
            && (SkillUtils.isSkillToggled(entity, TRUltimaSkills.TIME_LETTER.get())
                || SkillUtils.isSkillToggled(entity, TRUltimaSkills.TIMELESS.get())
                || SkillUtils.isSkillToggled(entity, TRUltimaSkills.AZRAEL.get())
                || SkillUtils.isSkillToggled(entity, TRUltimaSkills.DEATHANGEL.get()))) {
            // Setting the return value short-circuits the vanilla silence check.
            cir.setReturnValue(true);
        }
    }
}
