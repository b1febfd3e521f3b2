// Stand-in for Minecraft's Warden: shell, members not written yet.
package net.minecraft.world.entity.monster.warden;

public class Warden {
}
