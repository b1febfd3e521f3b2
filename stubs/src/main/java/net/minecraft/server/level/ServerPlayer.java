// Stand-in for Minecraft's ServerPlayer: a player on the server with its game mode, stats and server; its save holds game mode and dimension.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode f_8941_;
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, new BlockPos(0, 64, 0), 0.0F, profile);
        this.f_8924_ = server;
        this.f_8941_ = new ServerPlayerGameMode(this);
    }

    @Override
    public ServerLevel m_9236_() { return (ServerLevel) f_19853_; }
    @Override
    public MinecraftServer m_20194_() { return f_8924_; }
    public ServerStatsCounter m_8951_() { return stats; }

    @Override
    public void m_36222_(Stat<?> stat, int amount) { stats.m_13023_(this, stat, amount); }

    /**
     * This stub sends no game-event packet to the client, unlike Minecraft's game-mode change.
     */
    public boolean m_143403_(GameType type) {
        if (!f_8941_.m_143473_(type)) return false;
        Abilities a = m_150110_();
        a.f_35937_ = type == GameType.CREATIVE;
        a.f_35934_ = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        a.f_35936_ = a.f_35934_;
        if (!a.f_35936_) a.f_35935_ = false;
        if (type == GameType.SPECTATOR) a.f_35935_ = true;
        a.f_35938_ = type == GameType.SURVIVAL || type == GameType.CREATIVE;
        m_6885_();
        return true;
    }

    @Override
    public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }
    @Override
    public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }

    /** What a player file holds besides the entity's own data: the game mode and the dimension the player is in. */
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("playerGameType", f_8941_.m_9290_().ordinal());
        tag.m_128359_("Dimension", f_19853_.m_46472_().m_135782_().toString());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // GameType.values() throws here on a stored number outside the enum, unlike Minecraft,
        // whose loading falls back to a default game type.
        if (tag.m_128441_("playerGameType")) m_143403_(GameType.values()[tag.m_128451_("playerGameType")]);
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != f_19853_) {
            if (f_19853_ != null) f_19853_.removeEntity(this);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }
}
