// Stand-in for Tensura's TensuraMobDropItems: shell, members not written yet.
package com.github.manasmods.tensura.registry.items;

public class TensuraMobDropItems {
}
