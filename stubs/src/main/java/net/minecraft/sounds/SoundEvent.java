// Stand-in for Minecraft's SoundEvent: shell, members not written yet.
package net.minecraft.sounds;

public class SoundEvent {
}
