// Stand-in for Minecraft's SynchedEntityData: a plain key/value store per entity; ids are numbered per class hierarchy.
package net.minecraft.network.syncher;

import net.minecraft.world.entity.Entity;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /**
     * No upper bound is checked, unlike the game, which rejects ids above 254.
     */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
            if (ID_COUNTS.containsKey(c)) { id = ID_COUNTS.get(c) + 1; break; }
        }
        if (ID_COUNTS.containsKey(owner)) id = Math.max(id, ID_COUNTS.get(owner) + 1);
        ID_COUNTS.put(owner, id);
        return serializer.m_135021_(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        values.put(key.m_135015_(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " for " + entity.getClass());
        return (T) values.get(key.m_135015_());
    }

    /**
     * Stores only, unlike the game, which on a changed value notifies the entity and marks the
     * entry dirty.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " for " + entity.getClass());
        values.put(key.m_135015_(), value);
    }

    /** What the entity-data packet carries to the client's copy: every value. */
    public void assignValues(SynchedEntityData from) {
        values.putAll(from.values);
    }
}
