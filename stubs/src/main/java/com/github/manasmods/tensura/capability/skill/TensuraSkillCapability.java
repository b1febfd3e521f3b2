// Stand-in for Tensura's TensuraSkillCapability: shell, members not written yet.
package com.github.manasmods.tensura.capability.skill;

public class TensuraSkillCapability {
}
