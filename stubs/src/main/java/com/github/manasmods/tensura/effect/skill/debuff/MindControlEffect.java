// Stand-in for Tensura's MindControlEffect: shell, members not written yet.
package com.github.manasmods.tensura.effect.skill.debuff;

public class MindControlEffect {
}
