// Stand-in for Minecraft's MeshDefinition: shell, members not written yet.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
}
