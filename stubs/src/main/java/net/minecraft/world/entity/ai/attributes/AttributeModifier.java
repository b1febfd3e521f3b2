// Stand-in for Minecraft's AttributeModifier: shell, members not written yet.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
}
