// Stand-in for Tensura's PrayingPathBlockEntity: shell, members not written yet.
package com.github.manasmods.tensura.block.entity;

public class PrayingPathBlockEntity {
}
