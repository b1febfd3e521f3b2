// Stand-in for Tensura's CharybdisCoreBlockEntity: shell, members not written yet.
package com.github.manasmods.tensura.block.entity;

public class CharybdisCoreBlockEntity {
}
