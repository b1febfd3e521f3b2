// Stand-in for Minecraft's ServerChunkCache: here only the entity packet broadcast, sent to every player of the server.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerChunkCache {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    /**
     * Sends to every player, not only those tracking the entity.
     */
    public void m_8394_(Entity entity, Packet<?> packet) {
        level.m_7654_().m_6846_().m_11268_(packet);
    }
}
