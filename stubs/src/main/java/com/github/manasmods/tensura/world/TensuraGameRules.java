// Stand-in for Tensura's TensuraGameRules: Tensura's game rules and their readers.
package com.github.manasmods.tensura.world;

import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class TensuraGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> SKILL_GRIEF = GameRules.m_46189_("tensuraSkillGrief", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> EP_STEAL = GameRules.m_46189_("tensuraEpSteal", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.BooleanValue> SKILL_STEAL = GameRules.m_46189_("tensuraSkillSteal", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
    public static final GameRules.Key<GameRules.IntegerValue> MIN_EP = GameRules.m_46189_("tensuraMinEp", GameRules.Category.MISC, GameRules.IntegerValue.m_46312_(100));
    public static final GameRules.Key<GameRules.IntegerValue> EP_GAIN = GameRules.m_46189_("tensuraEpGain", GameRules.Category.MISC, GameRules.IntegerValue.m_46312_(100));

    public static boolean canSkillGrief(Level level) {
        return level.m_46469_().m_46207_(SKILL_GRIEF);
    }

    public static boolean canEpSteal(Level level) {
        return level.m_46469_().m_46207_(EP_STEAL);
    }

    public static boolean canStealSkill(Level level) {
        return level.m_46469_().m_46207_(SKILL_STEAL);
    }

    public static int getMinEp(Level level) {
        return level.m_46469_().m_46215_(MIN_EP);
    }
}
