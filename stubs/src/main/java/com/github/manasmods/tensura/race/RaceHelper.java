// Stand-in for Tensura's RaceHelper: shell, members not written yet.
package com.github.manasmods.tensura.race;

public class RaceHelper {
}
