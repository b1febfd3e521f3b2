// Stand-in for Minecraft's ClientboundPlayerInfoPacket: adds players to or removes them from the clients' player lists.
package net.minecraft.network.protocol.game;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ClientboundPlayerInfoPacket implements Packet<Object> {
    public enum Action { ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER }

    private final Action action;
    /**
     * Only profiles are kept; the game's entries also carry latency, game mode and display name.
     */
    private final List<GameProfile> entries = new ArrayList<>();

    public ClientboundPlayerInfoPacket(Action action, ServerPlayer... players) {
        this.action = action;
        for (ServerPlayer player : players) entries.add(player.m_36316_());
    }

    public Action getAction() {
        return action;
    }

    public List<GameProfile> getEntries() {
        return entries;
    }
}
