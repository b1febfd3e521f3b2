// Stand-in for Forge's ICapabilitySerializable: shell, members not written yet.
package net.minecraftforge.common.capabilities;

public interface ICapabilitySerializable<T> {
}
