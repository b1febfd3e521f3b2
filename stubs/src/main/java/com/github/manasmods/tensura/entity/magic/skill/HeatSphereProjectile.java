// Stand-in for Tensura's HeatSphereProjectile: a TensuraProjectile of type tensura:heat_sphere.
package com.github.manasmods.tensura.entity.magic.skill;

import com.github.manasmods.tensura.entity.magic.TensuraProjectile;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class HeatSphereProjectile extends TensuraProjectile {
    public HeatSphereProjectile(EntityType<? extends HeatSphereProjectile> type, Level level) {
        super(type, level);
    }

    public HeatSphereProjectile(Level level, LivingEntity shooter) {
        this(TensuraEntityTypes.HEAT_SPHERE.get(), level);
        this.m_5602_(shooter);
    }
}
