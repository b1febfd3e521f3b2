// Stand-in for Tensura's PoisonCutterProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.projectile;

public class PoisonCutterProjectile {
}
