// Stand-in for Tensura's TensuraSkillInstance: shell, members not written yet.
package com.github.manasmods.tensura.ability;

public class TensuraSkillInstance {
}
