// Stand-in for Minecraft's PlayerList: the players on the server; broadcasts go to a packet sink and to standard output.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public Consumer<Packet<?>> packetSink = packet -> {};

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void add(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
        server.m_129927_().m_11010_(player.m_36316_());
    }

    public void m_11286_(ServerPlayer player) { players.remove(player); }

    public List<ServerPlayer> m_11314_() { return Collections.unmodifiableList(players); }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) if (player.m_20148_().equals(id)) return player;
        return null;
    }

    /**
     * The packet goes once to packetSink, unlike Minecraft, which sends it to each player's
     * connection.
     */
    public void m_11268_(Packet<?> packet) { packetSink.accept(packet); }

    public void m_240416_(Component message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[broadcast] ") + message.getString());
    }
}
