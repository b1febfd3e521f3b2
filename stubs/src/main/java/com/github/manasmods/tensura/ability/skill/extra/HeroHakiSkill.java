// Stand-in for Tensura's HeroHakiSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.extra;

public class HeroHakiSkill {
}
