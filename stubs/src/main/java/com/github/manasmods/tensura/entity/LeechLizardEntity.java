// Stand-in for Tensura's LeechLizardEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class LeechLizardEntity {
}
