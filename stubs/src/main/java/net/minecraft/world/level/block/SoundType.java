// Stand-in for Minecraft's SoundType: shell, members not written yet.
package net.minecraft.world.level.block;

public class SoundType {
}
