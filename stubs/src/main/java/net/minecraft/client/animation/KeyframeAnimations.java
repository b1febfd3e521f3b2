// Stand-in for Minecraft's KeyframeAnimations: shell, members not written yet.
package net.minecraft.client.animation;

public class KeyframeAnimations {
}
