// Stand-in for Minecraft's ModelPart: shell, members not written yet.
package net.minecraft.client.model.geom;

public class ModelPart {
}
