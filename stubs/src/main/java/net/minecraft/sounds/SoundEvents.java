// Stand-in for Minecraft's SoundEvents: shell, members not written yet.
package net.minecraft.sounds;

public class SoundEvents {
}
