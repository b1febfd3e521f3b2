// Stand-in for TRMysticism's MysticismGamerules: TRMysticism's game rules.
package io.github.Memoires.trmysticism.world;

import net.minecraft.world.level.GameRules;

public class MysticismGamerules {
    public static final GameRules.Key<GameRules.BooleanValue> LOSE_UNIQUE_ON_UPGRADE = GameRules.m_46189_("loseUniqueOnUpgrade", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(false));
}
