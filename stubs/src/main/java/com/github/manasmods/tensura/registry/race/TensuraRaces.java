// Stand-in for Tensura's TensuraRaces: shell, members not written yet.
package com.github.manasmods.tensura.registry.race;

public class TensuraRaces {
}
