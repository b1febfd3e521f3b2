// Stand-in for Tensura's Battewill: shell, members not written yet.
package com.github.manasmods.tensura.ability.battlewill;

public class Battewill {
}
