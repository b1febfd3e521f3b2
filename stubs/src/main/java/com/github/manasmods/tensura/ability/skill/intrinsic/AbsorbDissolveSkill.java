// Stand-in for Tensura's AbsorbDissolveSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.intrinsic;

public class AbsorbDissolveSkill {
}
