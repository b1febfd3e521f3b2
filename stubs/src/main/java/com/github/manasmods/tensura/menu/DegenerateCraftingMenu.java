// Stand-in for Tensura's DegenerateCraftingMenu: a crafting table menu opened by a skill, bound to where it was opened.
package com.github.manasmods.tensura.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;

public class DegenerateCraftingMenu extends AbstractContainerMenu {
    private final ContainerLevelAccess access;

    public DegenerateCraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(null, containerId);
        this.access = access;
    }

    public ContainerLevelAccess getAccess() {
        return access;
    }

    public boolean m_6875_(Player player) {
        return player.m_6084_();
    }
}
