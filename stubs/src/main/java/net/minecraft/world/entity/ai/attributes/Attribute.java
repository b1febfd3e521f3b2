// Stand-in for Minecraft's Attribute: shell, members not written yet.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
