// Stand-in for Minecraft's PartDefinition: shell, members not written yet.
package net.minecraft.client.model.geom.builders;

public class PartDefinition {
}
