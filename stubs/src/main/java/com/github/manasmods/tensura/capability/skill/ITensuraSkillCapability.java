// Stand-in for Tensura's ITensuraSkillCapability: a player's skill-side state (instant-skill slots, analysis settings, spirit levels).
package com.github.manasmods.tensura.capability.skill;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import net.minecraft.world.entity.player.Player;

public interface ITensuraSkillCapability {
    ManasSkill getSkillInSlot(int slot);

    void setInstantSkill(int slot, ManasSkill skill);

    int getAnalysisMode();

    void setAnalysisMode(int mode);

    int getAnalysisLevel();

    void setAnalysisLevel(int level);

    int getAnalysisDistance();

    void setAnalysisDistance(int distance);

    boolean setSpiritLevel(Player player, int elemental, int level);
}
