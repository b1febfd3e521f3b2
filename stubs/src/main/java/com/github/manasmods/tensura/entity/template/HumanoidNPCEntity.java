// Stand-in for Tensura's HumanoidNPCEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.template;

public class HumanoidNPCEntity {
}
