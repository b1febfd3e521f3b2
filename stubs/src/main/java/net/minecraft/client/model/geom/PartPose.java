// Stand-in for Minecraft's PartPose: shell, members not written yet.
package net.minecraft.client.model.geom;

public class PartPose {
}
