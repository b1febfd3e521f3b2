// Stand-in for Tensura's ThoughtAccelerationSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.extra;

public class ThoughtAccelerationSkill {
}
