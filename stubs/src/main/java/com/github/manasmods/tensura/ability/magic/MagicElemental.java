// Stand-in for Tensura's MagicElemental: the elements of spirit magic, each with a numeric id.
package com.github.manasmods.tensura.ability.magic;

public enum MagicElemental {
    DARKNESS(1), EARTH(2), FLAME(3), LIGHT(4), SPACE(5), WATER(6), WIND(7);

    private final int id;

    MagicElemental(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
