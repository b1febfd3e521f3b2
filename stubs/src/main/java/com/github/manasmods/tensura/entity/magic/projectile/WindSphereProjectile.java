// Stand-in for Tensura's WindSphereProjectile: a TensuraProjectile of type tensura:wind_sphere.
package com.github.manasmods.tensura.entity.magic.projectile;

import com.github.manasmods.tensura.entity.magic.TensuraProjectile;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class WindSphereProjectile extends TensuraProjectile {
    public WindSphereProjectile(EntityType<? extends WindSphereProjectile> type, Level level) {
        super(type, level);
    }

    public WindSphereProjectile(Level level, LivingEntity shooter) {
        this(TensuraEntityTypes.WIND_SPHERE.get(), level);
        this.m_5602_(shooter);
    }
}
