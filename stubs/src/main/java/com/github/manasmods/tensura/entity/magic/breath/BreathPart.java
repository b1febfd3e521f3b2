// Stand-in for Tensura's BreathPart: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.breath;

public class BreathPart {
}
