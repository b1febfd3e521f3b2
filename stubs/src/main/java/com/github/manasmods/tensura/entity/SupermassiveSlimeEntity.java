// Stand-in for Tensura's SupermassiveSlimeEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class SupermassiveSlimeEntity {
}
