// Stand-in for Minecraft's Attributes: shell, members not written yet.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
}
