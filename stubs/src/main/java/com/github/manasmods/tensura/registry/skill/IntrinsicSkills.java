// Stand-in for Tensura's IntrinsicSkills: shell, members not written yet.
package com.github.manasmods.tensura.registry.skill;

public class IntrinsicSkills {
}
