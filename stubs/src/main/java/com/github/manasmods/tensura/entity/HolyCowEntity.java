// Stand-in for Tensura's HolyCowEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class HolyCowEntity {
}
