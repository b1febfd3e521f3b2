// Stand-in for Tensura's SylphideEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class SylphideEntity {
}
