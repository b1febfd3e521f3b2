// Stand-in for Minecraft's Slot: one slot of a menu, backed by an index in a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
    }

    public ItemStack m_7993_() {
        return f_40218_.m_8020_(slot);
    }

    /**
     * No setChanged call, unlike Minecraft.
     */
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
    }
}
