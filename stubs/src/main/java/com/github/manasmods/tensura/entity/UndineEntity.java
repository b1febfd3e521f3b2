// Stand-in for Tensura's UndineEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class UndineEntity {
}
