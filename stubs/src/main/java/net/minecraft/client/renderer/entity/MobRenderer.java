// Stand-in for Minecraft's MobRenderer: shell, members not written yet.
package net.minecraft.client.renderer.entity;

public class MobRenderer<T0, T1> {
}
