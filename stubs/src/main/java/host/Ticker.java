// Stand-in for the game loop: advances the server, the players and, in single-player, the client by one tick.
package host;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class Ticker {
    private Ticker() {
    }

    /** One game tick. */
    public static void tick() {
        List<Player> players = new ArrayList<>(Game.server.m_6846_().m_11314_());
        // A stopped client (Minecraft.stop) neither ticks nor draws.
        boolean client = !Game.dedicated && Minecraft.m_91087_().m_91396_();
        if (client) {
            for (ServerPlayer player : Game.server.m_6846_().m_11314_()) {
                LocalPlayer copy = Game.clientCopies.get(player.m_20148_());
                if (copy != null) players.add(copy);
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        // Forge posts these inside each player's own tick; here they bracket the whole server
        // tick.
        for (Player player : players) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        Game.server.m_5705_(() -> true);
        for (Player player : players) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        SkillHooks.tick();
        if (client) ClientFrame.tick();
    }
}
