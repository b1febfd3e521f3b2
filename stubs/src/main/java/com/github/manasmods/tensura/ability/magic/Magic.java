// Stand-in for Tensura's Magic: shell, members not written yet.
package com.github.manasmods.tensura.ability.magic;

public class Magic {
}
