// Stand-in for Tensura's CharmSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.intrinsic;

public class CharmSkill {
}
