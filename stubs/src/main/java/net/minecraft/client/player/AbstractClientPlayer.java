// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it, spawned at the level's surface origin.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /**
     * Spawns at a fixed origin with angle 0, unlike Minecraft, which uses the level's shared
     * spawn.
     */
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, new BlockPos(0, Level.SURFACE_Y, 0), 0.0F, profile);
    }
}
