// Stand-in for Tensura's TensuraTamableEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.template;

public class TensuraTamableEntity {
}
