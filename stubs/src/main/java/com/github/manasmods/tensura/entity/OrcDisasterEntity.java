// Stand-in for Tensura's OrcDisasterEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class OrcDisasterEntity {
}
