// Stand-in for Minecraft's Fluid: a fluid kind (only the empty fluid exists in this world).
package net.minecraft.world.level.material;

public class Fluid {
}
