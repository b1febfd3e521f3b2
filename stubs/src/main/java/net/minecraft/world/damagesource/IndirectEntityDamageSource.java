// Stand-in for Minecraft's IndirectEntityDamageSource: shell, members not written yet.
package net.minecraft.world.damagesource;

public class IndirectEntityDamageSource {
}
