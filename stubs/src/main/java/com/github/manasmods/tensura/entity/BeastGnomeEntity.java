// Stand-in for Tensura's BeastGnomeEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class BeastGnomeEntity {
}
