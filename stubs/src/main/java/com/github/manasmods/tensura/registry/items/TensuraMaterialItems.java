// Stand-in for Tensura's TensuraMaterialItems: shell, members not written yet.
package com.github.manasmods.tensura.registry.items;

public class TensuraMaterialItems {
}
