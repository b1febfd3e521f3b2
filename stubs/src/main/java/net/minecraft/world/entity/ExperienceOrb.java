// Stand-in for Minecraft's ExperienceOrb: shell, members not written yet.
package net.minecraft.world.entity;

public class ExperienceOrb {
}
