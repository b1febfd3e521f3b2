// Stand-in for Tensura's CharybdisEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class CharybdisEntity {
}
