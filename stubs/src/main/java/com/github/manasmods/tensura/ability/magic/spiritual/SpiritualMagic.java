// Stand-in for Tensura's SpiritualMagic: spirit magic (a SPIRITUAL-type Magic) and the spirit levels.
package com.github.manasmods.tensura.ability.magic.spiritual;

import com.github.manasmods.tensura.ability.magic.Magic;

public class SpiritualMagic extends Magic {
    public SpiritualMagic() {
        super(MagicType.SPIRITUAL);
    }

    public enum SpiritLevel {
        LESSER(1), MEDIUM(2), GREATER(3), LORD(4);

        private final int id;

        SpiritLevel(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
