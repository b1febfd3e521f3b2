// Stand-in for Tensura's FeatheredSerpentEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class FeatheredSerpentEntity {
}
