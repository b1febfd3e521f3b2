// Stand-in for Tensura's ITensuraEffectsCapability: per-entity effect data (effect sources, severance amount).
package com.github.manasmods.tensura.capability.effects;

import java.util.UUID;
import net.minecraft.world.effect.MobEffect;

public interface ITensuraEffectsCapability {
    double getSeveranceAmount();
    void setSeveranceAmount(double amount);
    UUID getEffectSource(MobEffect effect);
    void setEffectSource(MobEffect effect, UUID source);
    void clear();
}
