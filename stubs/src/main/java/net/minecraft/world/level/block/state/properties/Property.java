// Stand-in for Minecraft's Property: a named block-state property that parses its values from their names.
package net.minecraft.world.level.block.state.properties;

import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String m_61708_() { return name; }

    public abstract Optional<T> m_6215_(String value);

    public String toString() { return name; }
}
