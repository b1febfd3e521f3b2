// Stand-in for Tensura's SpatialMotionSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.extra;

public class SpatialMotionSkill {
}
