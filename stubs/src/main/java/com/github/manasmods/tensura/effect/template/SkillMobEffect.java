// Stand-in for Tensura's SkillMobEffect: shell, members not written yet.
package com.github.manasmods.tensura.effect.template;

public class SkillMobEffect {
}
