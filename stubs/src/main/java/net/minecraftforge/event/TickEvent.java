// Stand-in for Forge's TickEvent: shell, members not written yet.
package net.minecraftforge.event;

public class TickEvent {
}
