// Stand-in for Tensura's OrcLordEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class OrcLordEntity {
}
