// Stand-in for Minecraft's LayerDefinition: shell, members not written yet.
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
}
