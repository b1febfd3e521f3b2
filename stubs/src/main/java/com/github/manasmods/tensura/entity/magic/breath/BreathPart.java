// Stand-in for Tensura's BreathPart: one segment of a breath, an entity placed along the breath's line.
package com.github.manasmods.tensura.entity.magic.breath;

import net.minecraft.world.entity.Entity;

public class BreathPart extends Entity {
    public final BreathEntity parent;

    public BreathPart(BreathEntity parent) {
        super(parent.m_6095_(), parent.f_19853_);
        this.parent = parent;
    }
}
