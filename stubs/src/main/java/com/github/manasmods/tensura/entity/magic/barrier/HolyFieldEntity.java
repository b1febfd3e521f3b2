// Stand-in for Tensura's HolyFieldEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.barrier;

public class HolyFieldEntity {
}
