// Stand-in for Tensura's ThoughtCommunicationSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability.skill.common;

public class ThoughtCommunicationSkill {
}
