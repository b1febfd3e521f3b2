// Stand-in for Tensura's ResistSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.resist;

public class ResistSkill {
}
