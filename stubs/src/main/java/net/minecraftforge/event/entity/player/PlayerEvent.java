// Stand-in for Forge's PlayerEvent: shell, members not written yet.
package net.minecraftforge.event.entity.player;

public class PlayerEvent {
}
