// Stand-in for Tensura's ISpatialStorage: shell, members not written yet.
package com.github.manasmods.tensura.ability;

public interface ISpatialStorage {
}
