// Stand-in for Minecraft's Fluid: a fluid kind (the empty fluid, and lava's).
package net.minecraft.world.level.material;

public class Fluid {
}
