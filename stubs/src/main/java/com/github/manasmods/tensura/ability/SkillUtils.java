// Stand-in for Tensura's SkillUtils: shell, members not written yet.
package com.github.manasmods.tensura.ability;

public class SkillUtils {
}
