// Stand-in for Tensura's SeveranceCutterProjectile: a TensuraProjectile of type tensura:severance_cutter.
package com.github.manasmods.tensura.entity.magic.projectile;

import com.github.manasmods.tensura.entity.magic.TensuraProjectile;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SeveranceCutterProjectile extends TensuraProjectile {
    public SeveranceCutterProjectile(EntityType<? extends SeveranceCutterProjectile> type, Level level) {
        super(type, level);
    }

    public SeveranceCutterProjectile(Level level, LivingEntity shooter) {
        this(TensuraEntityTypes.SEVERANCE_CUTTER.get(), level);
        this.m_5602_(shooter);
    }
}
