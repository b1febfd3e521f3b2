// Stand-in for Minecraft's AbstractContainerMenu: an open menu with its slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /**
     * Unlike Minecraft, this does not set the slot's index.
     */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }
}
