// Stand-in for Tensura's RaceSelectionMenu: shell, members not written yet.
package com.github.manasmods.tensura.menu;

public class RaceSelectionMenu {
}
