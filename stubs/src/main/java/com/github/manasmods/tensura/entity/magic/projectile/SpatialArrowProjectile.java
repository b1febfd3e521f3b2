// Stand-in for Tensura's SpatialArrowProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.projectile;

public class SpatialArrowProjectile {
}
