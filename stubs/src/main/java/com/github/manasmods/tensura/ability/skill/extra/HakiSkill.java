// Stand-in for Tensura's HakiSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.extra;

public class HakiSkill {
}
