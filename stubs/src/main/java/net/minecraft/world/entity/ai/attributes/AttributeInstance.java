// Stand-in for Minecraft's AttributeInstance: shell, members not written yet.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
}
