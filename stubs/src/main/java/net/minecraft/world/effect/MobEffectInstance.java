// Stand-in for Minecraft's MobEffectInstance: shell, members not written yet.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
