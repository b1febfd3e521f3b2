// Stand-in for Tensura's PoisonCutterProjectile: a TensuraProjectile of type tensura:poison_cutter.
package com.github.manasmods.tensura.entity.magic.projectile;

import com.github.manasmods.tensura.entity.magic.TensuraProjectile;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PoisonCutterProjectile extends TensuraProjectile {
    public PoisonCutterProjectile(EntityType<? extends PoisonCutterProjectile> type, Level level) {
        super(type, level);
    }

    public PoisonCutterProjectile(Level level, LivingEntity shooter) {
        this(TensuraEntityTypes.POISON_CUTTER.get(), level);
        this.m_5602_(shooter);
    }
}
