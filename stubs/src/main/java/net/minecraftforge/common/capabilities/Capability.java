// Stand-in for Forge's Capability: shell, members not written yet.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
