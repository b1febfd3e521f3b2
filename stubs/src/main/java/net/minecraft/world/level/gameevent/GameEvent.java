// Stand-in for Minecraft's GameEvent: a named world event (vibrations); the level records nothing for it.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;

public class GameEvent {
    public static final GameEvent f_238175_ = new GameEvent("teleport");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    public String toString() { return name; }

    public record Context(Entity sourceEntity) {
        public static Context m_223717_(Entity source) { return new Context(source); }
    }
}
