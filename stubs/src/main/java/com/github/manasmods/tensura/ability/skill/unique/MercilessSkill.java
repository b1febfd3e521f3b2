// Stand-in for Tensura's MercilessSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.unique;

public class MercilessSkill {
}
