// Stand-in for Tensura's SpiritualMagic: shell, members not written yet.
package com.github.manasmods.tensura.ability.magic.spiritual;

public class SpiritualMagic {
}
