// Stand-in for Minecraft's MenuType: identifies a kind of menu; carries no behaviour here.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
