// Stand-in for Tensura's Race: shell, members not written yet.
package com.github.manasmods.tensura.race;

public class Race {
}
