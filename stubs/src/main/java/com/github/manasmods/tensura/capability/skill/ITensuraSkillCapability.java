// Stand-in for Tensura's ITensuraSkillCapability: shell, members not written yet.
package com.github.manasmods.tensura.capability.skill;

public class ITensuraSkillCapability {
}
