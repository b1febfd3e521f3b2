// Stand-in for TRMysticism's MysticismGamerules: TRMysticism's game rules, registered when TRMysticism loads.
package io.github.Memoires.trmysticism.world;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.eventbus.api.IEventBus;

public class MysticismGamerules {
    public static final GameRules.Key<GameRules.BooleanValue> LOSE_UNIQUE_ON_UPGRADE = GameRules.m_46189_("loseUniqueOnUpgrade", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(false));

    /** Called by the host as TRMysticism starts, so the rules exist before any command names them. */
    public static void register(IEventBus modBus) {
    }
}
