// Stand-in for Tensura's PredatorMistProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.breath;

public class PredatorMistProjectile {
}
