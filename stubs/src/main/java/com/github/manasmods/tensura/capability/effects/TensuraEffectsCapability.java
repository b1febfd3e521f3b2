// Stand-in for Tensura's TensuraEffectsCapability: effect sources and severance per living entity, kept by UUID and side.
package com.github.manasmods.tensura.capability.effects;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

public class TensuraEffectsCapability implements ITensuraEffectsCapability {
    private static final Map<String, TensuraEffectsCapability> STORE = new ConcurrentHashMap<>();
    private final Map<MobEffect, UUID> sources = new HashMap<>();
    private double severance;

    /**
     * Unlike Tensura's Forge capability attached to the entity, this stub keeps state in a static
     * map keyed by UUID and side.
     */
    public static LazyOptional<ITensuraEffectsCapability> getFrom(LivingEntity entity) {
        if (entity == null) return LazyOptional.empty();
        TensuraEffectsCapability cap = STORE.computeIfAbsent(entity.m_20148_() + (entity.m_9236_().m_5776_() ? "/client" : "/server"), k -> new TensuraEffectsCapability());
        return LazyOptional.of(() -> cap);
    }

    public static Player getEffectSource(LivingEntity entity, MobEffect effect) {
        UUID id = getFrom(entity).map(cap -> cap.getEffectSource(effect)).orElse(null);
        return id == null ? null : entity.m_9236_().m_46003_(id);
    }

    public static void setEffectSource(LivingEntity entity, MobEffect effect, Player source) {
        getFrom(entity).ifPresent(cap -> cap.setEffectSource(effect, source == null ? null : source.m_20148_()));
    }

    public static double getSeverance(LivingEntity entity) {
        return getFrom(entity).map(ITensuraEffectsCapability::getSeveranceAmount).orElse(0.0);
    }

    public static void resetEverything(LivingEntity entity, boolean keepSources, boolean keepSeverance) {
        getFrom(entity).ifPresent(cap -> {
            double kept = cap.getSeveranceAmount();
            if (!keepSources) cap.clear();
            cap.setSeveranceAmount(keepSeverance ? kept : 0.0);
        });
    }

    public double getSeveranceAmount() { return severance; }
    public void setSeveranceAmount(double amount) { this.severance = amount; }
    public UUID getEffectSource(MobEffect effect) { return sources.get(effect); }

    public void setEffectSource(MobEffect effect, UUID source) {
        if (source == null) sources.remove(effect);
        else sources.put(effect, source);
    }

    public void clear() {
        sources.clear();
    }
}
