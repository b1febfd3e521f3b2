// Stand-in for Minecraft's LocalPlayer: this client's own player, with its stats counter.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.stats.StatsCounter;

public class LocalPlayer extends AbstractClientPlayer {
    private final StatsCounter stats;

    public LocalPlayer(ClientLevel level, GameProfile profile, StatsCounter stats) {
        super(level, profile);
        this.stats = stats;
    }

    public StatsCounter m_108630_() {
        return stats;
    }
}
