// Stand-in for Tensura's CharybdisCoreBlock: shell, members not written yet.
package com.github.manasmods.tensura.block;

public class CharybdisCoreBlock {
}
