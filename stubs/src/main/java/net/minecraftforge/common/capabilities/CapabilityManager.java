// Stand-in for Forge's CapabilityManager: shell, members not written yet.
package net.minecraftforge.common.capabilities;

public class CapabilityManager {
}
