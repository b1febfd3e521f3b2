// Stand-in for Tensura's RangedBarrierEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.barrier;

public class RangedBarrierEntity {
}
