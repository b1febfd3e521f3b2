// Stand-in for Tensura's DamageSourceHelper: shell, members not written yet.
package com.github.manasmods.tensura.util.damage;

public class DamageSourceHelper {
}
