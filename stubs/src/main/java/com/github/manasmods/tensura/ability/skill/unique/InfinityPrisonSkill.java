// Stand-in for Tensura's InfinityPrisonSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.unique;

public class InfinityPrisonSkill {
}
