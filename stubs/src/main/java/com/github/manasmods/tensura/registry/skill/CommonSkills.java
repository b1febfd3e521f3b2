// Stand-in for Tensura's CommonSkills: shell, members not written yet.
package com.github.manasmods.tensura.registry.skill;

public class CommonSkills {
}
