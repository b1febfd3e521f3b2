// Stand-in for Minecraft's IronGolem: shell, members not written yet.
package net.minecraft.world.entity.animal;

public class IronGolem {
}
