// Stand-in for Tensura's ExtraSkills: shell, members not written yet.
package com.github.manasmods.tensura.registry.skill;

public class ExtraSkills {
}
