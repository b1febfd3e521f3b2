// Stand-in for Minecraft's ClientboundAddEntityPacket: tells clients an entity appeared (its id, UUID, type and position).
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/**
 * Carries no rotation or velocity, unlike Minecraft's packet.
 */
public class ClientboundAddEntityPacket implements Packet<Object> {
    private final int id;
    private final UUID uuid;
    private final EntityType<?> type;
    private final Vec3 pos;

    public ClientboundAddEntityPacket(Entity entity) {
        id = entity.m_19879_();
        uuid = entity.m_20148_();
        type = entity.m_6095_();
        pos = entity.m_20182_();
    }
}
