// Stand-in for Tensura's ResistanceSkills: shell, members not written yet.
package com.github.manasmods.tensura.registry.skill;

public class ResistanceSkills {
}
