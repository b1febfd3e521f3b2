// Stand-in for Minecraft's LevelEntityGetter: a view of a level's live entities.
package net.minecraft.world.level.entity;

public interface LevelEntityGetter<T> {
    Iterable<T> m_142273_();
}
