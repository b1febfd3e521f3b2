// Stand-in for Minecraft's MobEffects: shell, members not written yet.
package net.minecraft.world.effect;

public class MobEffects {
}
