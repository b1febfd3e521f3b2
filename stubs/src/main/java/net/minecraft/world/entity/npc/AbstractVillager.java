// Stand-in for Minecraft's AbstractVillager: shell, members not written yet.
package net.minecraft.world.entity.npc;

public class AbstractVillager {
}
