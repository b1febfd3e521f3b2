// Stand-in for Tensura's DemonLordHakiSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.extra;

public class DemonLordHakiSkill {
}
