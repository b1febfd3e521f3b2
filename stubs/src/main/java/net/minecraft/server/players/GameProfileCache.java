// Stand-in for Minecraft's GameProfileCache: the profiles of players seen by this server, by UUID.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Kept in memory only; Minecraft's is saved to a file.
 */
public class GameProfileCache {
    private final Map<UUID, GameProfile> byId = new ConcurrentHashMap<>();

    public void m_11010_(GameProfile profile) { byId.put(profile.getId(), profile); }
    public Optional<GameProfile> m_11002_(UUID id) { return Optional.ofNullable(byId.get(id)); }
}
