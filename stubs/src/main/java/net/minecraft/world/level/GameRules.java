// Stand-in for Minecraft's GameRules: typed rule values per rule key; keys are registered globally with their default.
package net.minecraft.world.level;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<String, Key<?>> KEYS = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Key<BooleanValue> f_46132_ = m_46189_("mobGriefing", Category.MOBS, BooleanValue.m_46250_(true));
    public static final Key<BooleanValue> f_46133_ = m_46189_("keepInventory", Category.PLAYER, BooleanValue.m_46250_(false));

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    public enum Category { PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC }

    /**
     * The category argument is dropped and never stored in the key in this stub, whereas
     * Minecraft's Key keeps its category.
     */
    public static <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, type);
        if (KEYS.putIfAbsent(name, key) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    public static Map<String, Key<?>> keys() { return Collections.unmodifiableMap(KEYS); }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> key.type.factory.get());
    }

    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }
    public int m_46215_(Key<IntegerValue> key) { return m_46170_(key).m_46288_(); }

    public static final class Key<T extends Value<T>> {
        private final String name;
        private final Type<T> type;

        Key(String name, Type<T> type) {
            this.name = name;
            this.type = type;
        }

        public String toString() { return name; }
    }

    public static final class Type<T extends Value<T>> {
        private final Supplier<T> factory;

        Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class Value<T extends Value<T>> {
        public abstract void m_7377_(String value);
        public abstract String m_5831_();
        public String toString() { return m_5831_(); }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) { return new Type<>(() -> new BooleanValue(defaultValue)); }

        public boolean m_46223_() { return value; }
        public void m_7377_(String value) { this.value = Boolean.parseBoolean(value); }
        public String m_5831_() { return Boolean.toString(value); }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        public static Type<IntegerValue> m_46312_(int defaultValue) { return new Type<>(() -> new IntegerValue(defaultValue)); }

        public int m_46288_() { return value; }
        /**
         * Empty or non-numeric text throws NumberFormatException in this stub, whereas Minecraft's
         * IntegerValue logs it and falls back to 0.
         */
        public void m_7377_(String value) { this.value = Integer.parseInt(value); }
        public String m_5831_() { return Integer.toString(value); }
    }
}
