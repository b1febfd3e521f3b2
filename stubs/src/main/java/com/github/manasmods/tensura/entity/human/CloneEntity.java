// Stand-in for Tensura's CloneEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.human;

public class CloneEntity {
}
