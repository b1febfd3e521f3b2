// Stand-in for Forge's ClientPlayerNetworkEvent: shell, members not written yet.
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent {
}
