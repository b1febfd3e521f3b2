// Stand-in for Tensura's SpatialArrowProjectile: a TensuraProjectile of type tensura:spatial_arrow.
package com.github.manasmods.tensura.entity.magic.projectile;

import com.github.manasmods.tensura.entity.magic.TensuraProjectile;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SpatialArrowProjectile extends TensuraProjectile {
    public SpatialArrowProjectile(EntityType<? extends SpatialArrowProjectile> type, Level level) {
        super(type, level);
    }

    public SpatialArrowProjectile(Level level, LivingEntity shooter) {
        this(TensuraEntityTypes.SPATIAL_ARROW.get(), level);
        this.m_5602_(shooter);
    }
}
