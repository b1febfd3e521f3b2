// Stand-in for Tensura's StoneShotProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.projectile;

public class StoneShotProjectile {
}
