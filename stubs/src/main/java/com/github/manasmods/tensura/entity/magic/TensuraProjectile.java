// Stand-in for Tensura's TensuraProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic;

public class TensuraProjectile {
}
