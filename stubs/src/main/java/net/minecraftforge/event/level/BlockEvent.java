// Stand-in for Forge's BlockEvent: shell, members not written yet.
package net.minecraftforge.event.level;

public class BlockEvent {
}
