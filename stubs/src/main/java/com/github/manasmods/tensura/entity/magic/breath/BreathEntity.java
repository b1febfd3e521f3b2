// Stand-in for Tensura's BreathEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.breath;

public class BreathEntity {
}
