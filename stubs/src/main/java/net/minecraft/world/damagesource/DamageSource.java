// Stand-in for Minecraft's DamageSource: shell, members not written yet.
package net.minecraft.world.damagesource;

public class DamageSource {
}
