// Stand-in for Minecraft's CubeDeformation: shell, members not written yet.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
}
