// Stand-in for Minecraft's ServerLevel: a level of a server: its players, UUID lookup, weather control and the tick that advances it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private BlockPos sharedSpawn = new BlockPos(0, SURFACE_Y, 0);
    private int clearWeatherTime;
    private int weatherTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }
    public ServerLevel m_6018_() { return this; }
    public GameRules m_46469_() { return server.m_129900_(); }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public StructureTemplateManager m_215082_() { return server.m_236738_(); }
    /**
     * The shared spawn stays at (0, SURFACE_Y, 0) in this stub, unlike Minecraft, which reads it
     * from the level's saved data.
     */
    public BlockPos m_220360_() { return sharedSpawn; }
    public void m_8615_(long time) { dayTime = time; }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : live()) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    public Entity m_8791_(UUID id) {
        for (Entity e : live()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.weatherTime = weatherTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    /**
     * This stub sends no packet and ignores the particle and position, returning the count of
     * every player in the level; Minecraft sends to players within range and counts only those it
     * reached.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return m_6907_().size();
    }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        if (clearWeatherTime > 0) {
            clearWeatherTime--;
        } else if (weatherTime > 0 && --weatherTime == 0) {
            raining = false;
            thundering = false;
        }
        for (Entity entity : live()) if (!entity.m_213877_()) m_46653_(Entity::m_8119_, entity);
    }
}
