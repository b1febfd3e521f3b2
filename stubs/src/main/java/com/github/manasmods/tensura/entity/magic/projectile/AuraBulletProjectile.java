// Stand-in for Tensura's AuraBulletProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.projectile;

public class AuraBulletProjectile {
}
