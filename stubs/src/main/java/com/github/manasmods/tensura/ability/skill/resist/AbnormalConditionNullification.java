// Stand-in for Tensura's AbnormalConditionNullification: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.resist;

public class AbnormalConditionNullification {
}
