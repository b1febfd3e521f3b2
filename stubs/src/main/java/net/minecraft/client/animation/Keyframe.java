// Stand-in for Minecraft's Keyframe: shell, members not written yet.
package net.minecraft.client.animation;

public class Keyframe {
}
