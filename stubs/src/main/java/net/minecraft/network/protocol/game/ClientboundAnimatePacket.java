// Stand-in for Minecraft's ClientboundAnimatePacket: tells clients to play an entity animation (swing, crit, ...) by id.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundAnimatePacket implements Packet<Object> {
    private final int entityId;
    private final int action;

    public ClientboundAnimatePacket(Entity entity, int action) {
        this.entityId = entity.m_19879_();
        this.action = action;
    }
}
