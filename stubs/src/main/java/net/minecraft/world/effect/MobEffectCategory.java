// Stand-in for Minecraft's MobEffectCategory: shell, members not written yet.
package net.minecraft.world.effect;

public class MobEffectCategory {
}
