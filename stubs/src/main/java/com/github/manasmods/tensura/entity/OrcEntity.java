// Stand-in for Tensura's OrcEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class OrcEntity {
}
