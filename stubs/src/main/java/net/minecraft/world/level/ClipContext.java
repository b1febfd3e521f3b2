// Stand-in for Minecraft's ClipContext: shell, members not written yet.
package net.minecraft.world.level;

public class ClipContext {
}
