// Stand-in for Tensura's WingedCatEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class WingedCatEntity {
}
