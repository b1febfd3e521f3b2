// Stand-in for Minecraft's SoundSource: shell, members not written yet.
package net.minecraft.sounds;

public class SoundSource {
}
