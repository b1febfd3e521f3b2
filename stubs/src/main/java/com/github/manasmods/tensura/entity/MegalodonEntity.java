// Stand-in for Tensura's MegalodonEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class MegalodonEntity {
}
