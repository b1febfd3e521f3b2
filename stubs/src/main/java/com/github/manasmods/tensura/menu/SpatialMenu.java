// Stand-in for Tensura's SpatialMenu: the spatial travel menu opened by spatial skills.
package com.github.manasmods.tensura.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class SpatialMenu extends AbstractContainerMenu {
    private final Player player;

    public SpatialMenu(int containerId, Inventory inventory, Player player) {
        super(null, containerId);
        this.player = player;
    }

    public boolean m_6875_(Player player) {
        return this.player == player;
    }
}
