// Stand-in for Tensura's IfritEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class IfritEntity {
}
