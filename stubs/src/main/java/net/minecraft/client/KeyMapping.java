// Stand-in for Minecraft's KeyMapping: a named key binding with a held state; all mappings are kept by key code.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> MAP = new HashMap<>();
    private final String name;
    private boolean isDown;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        // Same key code replaces the earlier mapping; Forge keeps both.
        MAP.put(keyCode, this);
    }

    public static void m_90835_(int keyCode, boolean down) {
        KeyMapping mapping = MAP.get(keyCode);
        if (mapping != null) mapping.m_7249_(down);
    }

    public static void m_90847_() {
        MAP.values().forEach(mapping -> mapping.m_7249_(false));
    }

    public boolean m_90857_() {
        return isDown;
    }

    public void m_7249_(boolean down) {
        this.isDown = down;
    }

    public String m_90860_() {
        return name;
    }
}
