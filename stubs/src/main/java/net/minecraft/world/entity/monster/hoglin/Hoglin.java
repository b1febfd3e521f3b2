// Stand-in for Minecraft's Hoglin: shell, members not written yet.
package net.minecraft.world.entity.monster.hoglin;

public class Hoglin {
}
