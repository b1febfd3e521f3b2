// Stand-in for Forge's ICapabilityProvider: shell, members not written yet.
package net.minecraftforge.common.capabilities;

public interface ICapabilityProvider {
}
