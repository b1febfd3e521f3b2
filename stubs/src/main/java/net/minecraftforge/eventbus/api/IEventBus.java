// Stand-in for Forge's IEventBus: shell, members not written yet.
package net.minecraftforge.eventbus.api;

public class IEventBus {
}
