// Stand-in for Tensura's WarGnomeEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class WarGnomeEntity {
}
