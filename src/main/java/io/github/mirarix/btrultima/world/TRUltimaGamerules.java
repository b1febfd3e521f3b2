/*
 * Declares seven boolean game rule keys and registers them, all in the MISC category, when
 * registryGameRules is called.
 */
package io.github.mirarix.btrultima.world;

import net.minecraft.world.level.GameRules;

public class TRUltimaGamerules {
	
	/**
	 * Every key stays null until registryGameRules runs, so reading one earlier yields null.
	 */
	public static GameRules.Key<GameRules.BooleanValue> ULTIMA_SKILL;
	public static GameRules.Key<GameRules.BooleanValue> GOD_ULTIMA;
	public static GameRules.Key<GameRules.BooleanValue> SHINSHA_MODE;
	public static GameRules.Key<GameRules.BooleanValue> SHUNA_MODE;
	public static GameRules.Key<GameRules.BooleanValue> DIABLO_MODE;
	public static GameRules.Key<GameRules.BooleanValue> FREE_UNIQUES;
	public static GameRules.Key<GameRules.BooleanValue> TIME_STOP;
	
	/**
	 * UltimaSkills, GodClassUltima, FreeUniques and TimeStop default to true. ShinshaMode,
	 * ShunaMode and DiabloMode default to false.
	 */
	public static void registryGameRules() {
		ULTIMA_SKILL = GameRules.m_46189_("UltimaSkills", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
		GOD_ULTIMA = GameRules.m_46189_("GodClassUltima", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
		SHINSHA_MODE = GameRules.m_46189_("ShinshaMode", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(false));
		SHUNA_MODE = GameRules.m_46189_("ShunaMode", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(false));
		DIABLO_MODE = GameRules.m_46189_("DiabloMode", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(false));
		FREE_UNIQUES = GameRules.m_46189_("FreeUniques", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
		TIME_STOP = GameRules.m_46189_("TimeStop", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
	}

	
}
