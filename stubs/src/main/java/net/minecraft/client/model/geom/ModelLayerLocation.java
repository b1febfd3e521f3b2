// Stand-in for Minecraft's ModelLayerLocation: shell, members not written yet.
package net.minecraft.client.model.geom;

public class ModelLayerLocation {
}
