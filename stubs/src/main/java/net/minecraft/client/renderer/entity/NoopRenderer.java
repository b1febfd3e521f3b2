// Stand-in for Minecraft's NoopRenderer: shell, members not written yet.
package net.minecraft.client.renderer.entity;

public class NoopRenderer {
}
