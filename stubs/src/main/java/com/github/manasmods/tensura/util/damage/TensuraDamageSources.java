// Stand-in for Tensura's TensuraDamageSources: Tensura's named damage sources, plain and attacker-bound.
package com.github.manasmods.tensura.util.damage;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class TensuraDamageSources {
    public static final DamageSource CORROSION = new TensuraDamageSource("tensura.corrosion");
    public static final DamageSource DEVOURED = new TensuraDamageSource("tensura.devoured");
    public static final DamageSource FEAR = new TensuraDamageSource("tensura.fear");
    public static final DamageSource SOUL_CONSUMED = new TensuraDamageSource("tensura.soul_consumed");
    public static final DamageSource SOUL_SCATTER = new TensuraDamageSource("tensura.soul_scatter");

    public static DamageSource corrosion(Entity attacker) { return new TensuraDamageSource("tensura.corrosion", attacker); }
    public static DamageSource devour(Entity attacker) { return new TensuraDamageSource("tensura.devoured", attacker); }
    public static DamageSource fear(Entity attacker) { return new TensuraDamageSource("tensura.fear", attacker); }
    public static DamageSource heatWave(Entity attacker) { return new TensuraDamageSource("tensura.heat_wave", attacker); }
    public static DamageSource insanity(Entity attacker) { return new TensuraDamageSource("tensura.insanity", attacker); }
    public static DamageSource selfKill(Entity attacker) { return new TensuraDamageSource("tensura.self_kill", attacker); }
    public static DamageSource soulConsume(Entity attacker) { return new TensuraDamageSource("tensura.soul_consumed", attacker); }
    public static DamageSource synthesise(Entity attacker) { return new TensuraDamageSource("tensura.synthesise", attacker); }
}
