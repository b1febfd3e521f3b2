// Stand-in for Minecraft's HumanoidModel: shell, members not written yet.
package net.minecraft.client.model;

public class HumanoidModel<T> {
}
