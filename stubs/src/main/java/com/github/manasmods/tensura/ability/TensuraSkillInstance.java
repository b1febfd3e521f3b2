// Stand-in for Tensura's TensuraSkillInstance: a ManasSkillInstance of a Tensura skill, plus whether its key is held.
package com.github.manasmods.tensura.ability;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;

public class TensuraSkillInstance extends ManasSkillInstance {
    private boolean held;

    public TensuraSkillInstance(ManasSkill skill) {
        super(skill);
    }

    public boolean isHeld() {
        return held;
    }

    public void setHeld(boolean held) {
        this.held = held;
    }
}
