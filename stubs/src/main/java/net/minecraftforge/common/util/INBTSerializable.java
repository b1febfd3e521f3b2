// Stand-in for Forge's INBTSerializable: shell, members not written yet.
package net.minecraftforge.common.util;

public interface INBTSerializable<T> {
}
