// Stand-in for Tensura's UnicornEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class UnicornEntity {
}
