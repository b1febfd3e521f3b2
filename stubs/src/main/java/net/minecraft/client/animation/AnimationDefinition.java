// Stand-in for Minecraft's AnimationDefinition: shell, members not written yet.
package net.minecraft.client.animation;

public class AnimationDefinition {
}
