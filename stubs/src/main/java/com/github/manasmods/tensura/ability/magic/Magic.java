// Stand-in for Tensura's Magic: a Tensura spell of a given MagicType, cast after a casting time.
package com.github.manasmods.tensura.ability.magic;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.TensuraSkill;
import net.minecraft.world.entity.LivingEntity;

public class Magic extends TensuraSkill {
    private final MagicType type;

    public Magic(MagicType type) {
        this.type = type;
    }

    public MagicType getType() {
        return type;
    }

    public int defaultCast() {
        return 20;
    }

    public int castingTime(ManasSkillInstance instance, LivingEntity entity) {
        return Math.max((int) (defaultCast() * MagicUltils.castingSpeedMultipiler(entity)), 1);
    }

    public enum MagicType {
        SPIRITUAL
    }
}
