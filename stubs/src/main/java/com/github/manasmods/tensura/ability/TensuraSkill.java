// Stand-in for Tensura's TensuraSkill: shell, members not written yet.
package com.github.manasmods.tensura.ability;

public class TensuraSkill {
}
