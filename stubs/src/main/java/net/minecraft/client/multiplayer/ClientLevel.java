// Stand-in for Minecraft's ClientLevel: the client's copy of a level; tick advances time, tickEntities ticks its tick list (both mixin targets).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTickList;

public class ClientLevel extends Level {
    private final EntityTickList f_171630_ = new EntityTickList();

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        f_171630_.m_156908_(entity);
        return true;
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity e : live()) if (e instanceof AbstractClientPlayer p) players.add(p);
        return players;
    }

    /**
     * Day time advances on every call here; Minecraft's client advances it only while the
     * daylight-cycle game rule is on.
     */
    public void m_104726_(BooleanSupplier haveTime) {
        gameTime++;
        dayTime++;
    }

    public void m_104804_() {
        ProfilerFiller profiler = m_46473_();
        profiler.m_6180_("entities");
        f_171630_.m_156910_(entity -> {
            if (entity.m_213877_()) f_171630_.m_156912_(entity);
            else if (!entity.m_20159_()) m_46653_(this::m_104639_, entity);
        });
        profiler.m_7238_();
        m_46463_();
    }

    /**
     * Only calls tick; Minecraft also saves the old position, raises the tick count and ticks
     * passengers.
     */
    public void m_104639_(Entity entity) {
        entity.m_8119_();
    }
}
