// Stand-in for Tensura's MagicUltils: shell, members not written yet.
package com.github.manasmods.tensura.ability.magic;

public class MagicUltils {
}
