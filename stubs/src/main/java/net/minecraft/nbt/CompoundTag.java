// Stand-in for Minecraft's CompoundTag: shell, members not written yet.
package net.minecraft.nbt;

public interface CompoundTag {
}
