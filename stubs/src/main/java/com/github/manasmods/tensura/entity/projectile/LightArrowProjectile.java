// Stand-in for Tensura's LightArrowProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.projectile;

public class LightArrowProjectile {
}
