// Stand-in for Minecraft's EnumProperty: a block-state property whose values are an enum's constants, named in lower case.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final Class<T> valueClass;

    protected EnumProperty(String name, Class<T> valueClass) {
        super(name);
        this.valueClass = valueClass;
    }

    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> valueClass) {
        return new EnumProperty<>(name, valueClass);
    }

    /**
     * Matches lower-cased constant names, not serialized names as Minecraft does.
     */
    @Override
    public Optional<T> m_6215_(String value) {
        return Arrays.stream(valueClass.getEnumConstants()).filter(v -> v.name().toLowerCase(Locale.ROOT).equals(value)).findFirst();
    }
}
