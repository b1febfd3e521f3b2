// Stand-in for Tensura's OtherworlderEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.human;

public class OtherworlderEntity {
}
