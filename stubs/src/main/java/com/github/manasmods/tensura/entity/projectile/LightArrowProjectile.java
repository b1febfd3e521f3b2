// Stand-in for Tensura's LightArrowProjectile: a TensuraProjectile of type tensura:light_arrow.
package com.github.manasmods.tensura.entity.projectile;

import com.github.manasmods.tensura.entity.magic.TensuraProjectile;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class LightArrowProjectile extends TensuraProjectile {
    public LightArrowProjectile(EntityType<? extends LightArrowProjectile> type, Level level) {
        super(type, level);
    }

    public LightArrowProjectile(Level level, LivingEntity shooter) {
        this(TensuraEntityTypes.LIGHT_ARROW.get(), level);
        this.m_5602_(shooter);
    }
}
