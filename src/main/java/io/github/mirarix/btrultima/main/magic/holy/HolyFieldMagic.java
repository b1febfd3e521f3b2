/*
 * Declares a spiritual-type magic that adds nothing to its Magic parent.
 */
package io.github.mirarix.btrultima.main.magic.holy;

import com.github.manasmods.tensura.ability.magic.Magic;

public class HolyFieldMagic extends Magic {

    public HolyFieldMagic() {
        super(MagicType.SPIRITUAL);
    }
}
