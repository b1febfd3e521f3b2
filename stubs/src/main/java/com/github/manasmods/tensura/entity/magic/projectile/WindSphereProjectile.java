// Stand-in for Tensura's WindSphereProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.projectile;

public class WindSphereProjectile {
}
