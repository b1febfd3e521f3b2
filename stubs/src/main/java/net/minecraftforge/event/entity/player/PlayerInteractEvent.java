// Stand-in for Forge's PlayerInteractEvent: shell, members not written yet.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent {
}
