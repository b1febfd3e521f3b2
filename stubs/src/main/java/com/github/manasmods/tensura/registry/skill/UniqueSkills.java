// Stand-in for Tensura's UniqueSkills: shell, members not written yet.
package com.github.manasmods.tensura.registry.skill;

public class UniqueSkills {
}
