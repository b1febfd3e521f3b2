// Stand-in for Minecraft's PlayerRenderer: shell, members not written yet.
package net.minecraft.client.renderer.entity.player;

public class PlayerRenderer {
}
