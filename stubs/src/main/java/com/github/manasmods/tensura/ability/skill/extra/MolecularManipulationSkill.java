// Stand-in for Tensura's MolecularManipulationSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.extra;

public class MolecularManipulationSkill {
}
