// Stand-in for Minecraft's MinecraftServer: its levels by key, player list, game rules, profile cache, task queue and tick count.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final GameRules gameRules = new GameRules();
    private final GameProfileCache profileCache = new GameProfileCache();
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread serverThread = Thread.currentThread();
    private GameType defaultGameType = GameType.SURVIVAL;
    private int tickCount;

    public ServerLevel createLevel(ResourceKey<Level> key) {
        return levels.computeIfAbsent(key, k -> new ServerLevel(this, k));
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public PlayerList m_6846_() { return playerList; }
    public GameRules m_129900_() { return gameRules; }
    public GameProfileCache m_129927_() { return profileCache; }
    public StructureTemplateManager m_236738_() { return structureManager; }
    public GameType m_130008_() { return defaultGameType; }

    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) task.run();
        else tasks.add(task);
    }

    /**
     * A tick in this stub only runs the queued tasks and ticks each level, unlike Minecraft, whose
     * server tick also ticks the network connections and the player list and autosaves.
     */
    public void m_5705_(BooleanSupplier hasTimeLeft) {
        tickCount++;
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (ServerLevel level : levels.values()) level.m_8793_(hasTimeLeft);
    }
}
