// Stand-in for Minecraft's Villager: shell, members not written yet.
package net.minecraft.world.entity.npc;

public class Villager {
}
