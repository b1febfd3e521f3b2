// Stand-in for Minecraft's EntityTickList: the entities a level ticks, in insertion order.
package net.minecraft.world.level.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.world.entity.Entity;

public class EntityTickList {
    private final Set<Entity> entities = new LinkedHashSet<>();

    public void m_156908_(Entity entity) { entities.add(entity); }
    public void m_156912_(Entity entity) { entities.remove(entity); }

    public void m_156910_(Consumer<Entity> action) {
        new ArrayList<>(entities).forEach(action);
    }
}
