// Stand-in for Tensura's SpatialStorageContainer: shell, members not written yet.
package com.github.manasmods.tensura.menu.container;

public class SpatialStorageContainer {
}
