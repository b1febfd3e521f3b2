// Stand-in for Forge's ItemTossEvent: shell, members not written yet.
package net.minecraftforge.event.entity.item;

public class ItemTossEvent {
}
