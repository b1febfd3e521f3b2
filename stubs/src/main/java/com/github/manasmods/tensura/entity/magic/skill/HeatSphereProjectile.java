// Stand-in for Tensura's HeatSphereProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.skill;

public class HeatSphereProjectile {
}
