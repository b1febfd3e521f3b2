// Stand-in for Tensura's TensuraBlocks: shell, members not written yet.
package com.github.manasmods.tensura.registry.blocks;

public class TensuraBlocks {
}
