// Stand-in for Minecraft's ResourceLocation: shell, members not written yet.
package net.minecraft.resources;

public class ResourceLocation {
}
