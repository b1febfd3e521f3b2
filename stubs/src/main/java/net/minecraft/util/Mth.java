// Stand-in for Minecraft's Mth: the float trig, floor and clamp helpers the callers use.
package net.minecraft.util;

public class Mth {
    /**
     * Exact here; vanilla uses a table.
     */
    public static float m_14031_(float value) { return (float) Math.sin(value); }
    public static float m_14089_(float value) { return (float) Math.cos(value); }
    public static int m_14143_(float value) { return (int) Math.floor(value); }
    public static int m_14107_(double value) { return (int) Math.floor(value); }
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
}
