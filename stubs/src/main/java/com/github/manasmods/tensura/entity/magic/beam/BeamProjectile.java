// Stand-in for Tensura's BeamProjectile: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.beam;

public class BeamProjectile {
}
