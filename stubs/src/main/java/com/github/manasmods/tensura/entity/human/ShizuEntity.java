// Stand-in for Tensura's ShizuEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.human;

public class ShizuEntity {
}
