// Stand-in for Minecraft's AttributeMap: shell, members not written yet.
package net.minecraft.world.entity.ai.attributes;

public class AttributeMap {
}
