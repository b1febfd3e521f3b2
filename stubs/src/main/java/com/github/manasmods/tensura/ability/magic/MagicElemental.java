// Stand-in for Tensura's MagicElemental: shell, members not written yet.
package com.github.manasmods.tensura.ability.magic;

public class MagicElemental {
}
