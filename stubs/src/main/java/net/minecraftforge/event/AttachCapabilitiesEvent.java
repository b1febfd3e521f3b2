// Stand-in for Forge's AttachCapabilitiesEvent: shell, members not written yet.
package net.minecraftforge.event;

public class AttachCapabilitiesEvent<T> {
}
