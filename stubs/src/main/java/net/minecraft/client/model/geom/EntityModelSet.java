// Stand-in for Minecraft's EntityModelSet: shell, members not written yet.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
