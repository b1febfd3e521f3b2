// Stand-in for Minecraft's ItemFrame: shell, members not written yet.
package net.minecraft.world.entity.decoration;

public class ItemFrame {
}
