// Stand-in for Tensura's SkillHelper: shell, members not written yet.
package com.github.manasmods.tensura.ability;

public class SkillHelper {
}
