// Stand-in for Tensura's HinataSakaguchiEntity: shell, members not written yet.
package com.github.manasmods.tensura.entity.human;

public class HinataSakaguchiEntity {
}
