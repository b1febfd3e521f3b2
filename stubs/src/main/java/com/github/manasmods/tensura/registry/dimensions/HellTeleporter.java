// Stand-in for Tensura's HellTeleporter: places an entity arriving in Hell where it stands.
package com.github.manasmods.tensura.registry.dimensions;

import java.util.function.Function;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;

public class HellTeleporter {
    private boolean setSpawn;

    public HellTeleporter(boolean setSpawn) {
        this.setSpawn = setSpawn;
    }

    public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
        if (!setSpawn && defaultPortalInfo != null) {
            PortalInfo info = defaultPortalInfo.apply(destWorld);
            if (info != null) return info;
        }
        return new PortalInfo(entity.m_20182_(), Vec3.f_82478_, entity.m_146908_(), entity.m_146909_());
    }
}
