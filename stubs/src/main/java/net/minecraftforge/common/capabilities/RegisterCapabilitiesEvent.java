// Stand-in for Forge's RegisterCapabilitiesEvent: shell, members not written yet.
package net.minecraftforge.common.capabilities;

public class RegisterCapabilitiesEvent {
}
