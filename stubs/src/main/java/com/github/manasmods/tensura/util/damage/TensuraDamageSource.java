// Stand-in for Tensura's TensuraDamageSource: shell, members not written yet.
package com.github.manasmods.tensura.util.damage;

public class TensuraDamageSource {
}
