// Stand-in for Tensura's SeveranceCutterProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.projectile;

public class SeveranceCutterProjectile {
}
