// Stand-in for Tensura's MetalSlimeEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class MetalSlimeEntity {
}
