// Stand-in for Minecraft's AnimationChannel: shell, members not written yet.
package net.minecraft.client.animation;

public class AnimationChannel {
}
