// Stand-in for Tensura's DegenerateCraftingMenu: shell, members not written yet.
package com.github.manasmods.tensura.menu;

public class DegenerateCraftingMenu {
}
