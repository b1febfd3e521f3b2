// Stand-in for Minecraft's MobEffect: shell, members not written yet.
package net.minecraft.world.effect;

public class MobEffect {
}
