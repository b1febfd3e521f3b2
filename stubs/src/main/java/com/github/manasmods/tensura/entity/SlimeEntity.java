// Stand-in for Tensura's SlimeEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class SlimeEntity {
}
