// Stand-in for Forge's CapabilityToken: shell, members not written yet.
package net.minecraftforge.common.capabilities;

public class CapabilityToken {
}
