// Stand-in for Minecraft's Mth: shell, members not written yet.
package net.minecraft.util;

public class Mth {
}
