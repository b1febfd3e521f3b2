// Stand-in for Tensura's DirewolfEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity;

public class DirewolfEntity {
}
