// Stand-in for Minecraft's ArmorStand: shell, members not written yet.
package net.minecraft.world.entity.decoration;

public class ArmorStand {
}
