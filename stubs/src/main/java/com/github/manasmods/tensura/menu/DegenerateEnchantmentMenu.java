// Stand-in for Tensura's DegenerateEnchantmentMenu: shell, members not written yet.
package com.github.manasmods.tensura.menu;

public class DegenerateEnchantmentMenu {
}
