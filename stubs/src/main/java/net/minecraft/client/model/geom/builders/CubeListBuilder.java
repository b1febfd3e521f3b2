// Stand-in for Minecraft's CubeListBuilder: shell, members not written yet.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
}
