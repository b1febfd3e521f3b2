// Stand-in for Minecraft's Keyframe: a timestamped target vector with its interpolation (plain data).
package net.minecraft.client.animation;

import com.mojang.math.Vector3f;

public record Keyframe(float f_232283_, Vector3f f_232284_, AnimationChannel.Interpolation f_232285_) {
}
