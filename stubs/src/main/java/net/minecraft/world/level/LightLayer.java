// Stand-in for Minecraft's LightLayer: shell, members not written yet.
package net.minecraft.world.level;

public class LightLayer {
}
