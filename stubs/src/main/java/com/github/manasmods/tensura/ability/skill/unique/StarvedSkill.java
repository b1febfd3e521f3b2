// Stand-in for Tensura's StarvedSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.unique;

public class StarvedSkill {
}
