// Stand-in for Minecraft's ZombieVillager: shell, members not written yet.
package net.minecraft.world.entity.monster;

public class ZombieVillager {
}
