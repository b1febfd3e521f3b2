// Stand-in for Minecraft's AbstractHorse: shell, members not written yet.
package net.minecraft.world.entity.animal.horse;

public class AbstractHorse {
}
