// Stand-in for Tensura's TensuraHorseEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.template;

public class TensuraHorseEntity {
}
