// Stand-in for Tensura's Skill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill;

public class Skill {
}
