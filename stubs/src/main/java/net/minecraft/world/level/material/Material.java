// Stand-in for Minecraft's Material: shell, members not written yet.
package net.minecraft.world.level.material;

public class Material {
}
