// Stand-in for Tensura's SpatialMenu: shell, members not written yet.
package com.github.manasmods.tensura.menu;

public class SpatialMenu {
}
