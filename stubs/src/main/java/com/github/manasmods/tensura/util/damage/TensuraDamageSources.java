// Stand-in for Tensura's TensuraDamageSources: shell, members not written yet.
package com.github.manasmods.tensura.util.damage;

public class TensuraDamageSources {
}
