// Stand-in for Minecraft's ResourceKey: shell, members not written yet.
package net.minecraft.resources;

public class ResourceKey<T> {
}
