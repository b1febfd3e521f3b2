// Stand-in for Minecraft's AttributeSupplier: shell, members not written yet.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
}
