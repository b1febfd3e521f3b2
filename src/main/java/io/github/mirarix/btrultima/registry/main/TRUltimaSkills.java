/*
 * Declares every skill the mod adds to the ManasCore skill registry under the btrultima namespace.
 * Each static field passes a constructor reference to one shared DeferredRegister, which stores it
 * and returns a RegistryObject handle. No skill object is built until Forge fires the registry
 * event for that registry. init must be called with the mod event bus during loading so the
 * register can hear that event, and a handle's get() only works after the event has fired.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;

import io.github.mirarix.btrultima.main.extras.SkillSizeControl;
import io.github.mirarix.btrultima.main.extras.SkillSpacetimeDomination;
import io.github.mirarix.btrultima.main.extras.SkillSpacetimeManipulation;
import io.github.mirarix.btrultima.main.extras.SkillTimeDomination;
import io.github.mirarix.btrultima.main.extras.SkillTimeManipulation;
import io.github.mirarix.btrultima.main.intrinsic.TailedBeastSkill;
import io.github.mirarix.btrultima.main.ultimates.AzazelSkill;
import io.github.mirarix.btrultima.main.ultimates.AzraelSkill;
import io.github.mirarix.btrultima.main.ultimates.BeelzebuthSkill;
import io.github.mirarix.btrultima.main.ultimates.CharaSkill;
import io.github.mirarix.btrultima.main.ultimates.LimitlessSkill;
import io.github.mirarix.btrultima.main.ultimates.MichaelSkill;
import io.github.mirarix.btrultima.main.ultimates.RaphaelSkill;
import io.github.mirarix.btrultima.main.ultimates.TimelessSkill;
import io.github.mirarix.btrultima.main.ultimates.TrueDemonLordSkill;
import io.github.mirarix.btrultima.main.ultimates.TrueHeroSkill;
import io.github.mirarix.btrultima.main.ultimates.VeldoraSkill;
import io.github.mirarix.btrultima.main.ultimates.VelgryndSkill;
import io.github.mirarix.btrultima.main.ultimates.YaoyorozuSkill;
import io.github.mirarix.btrultima.main.ultimates_god.AzathothSkill;
import io.github.mirarix.btrultima.main.ultimates_god.ChaosCreatorSkill;
import io.github.mirarix.btrultima.main.ultimates_god.DeathSkill;
import io.github.mirarix.btrultima.main.ultimates_god.PhoenixSkill;
import io.github.mirarix.btrultima.main.ultimates_god.XishenSkill;
import io.github.mirarix.btrultima.main.uniques.AnalystSkill;
import io.github.mirarix.btrultima.main.uniques.CarnationSkill;
import io.github.mirarix.btrultima.main.uniques.ChaosRulerSkill;
import io.github.mirarix.btrultima.main.uniques.CursedPoisonSkill;
import io.github.mirarix.btrultima.main.uniques.DeathAngelSkill;
import io.github.mirarix.btrultima.main.uniques.DeterminationSkill;
import io.github.mirarix.btrultima.main.uniques.DisastrousPhysicSkill;
import io.github.mirarix.btrultima.main.uniques.HopeSkill;
import io.github.mirarix.btrultima.main.uniques.InvestigatorSkill;
import io.github.mirarix.btrultima.main.uniques.ManufacturerSkill;
import io.github.mirarix.btrultima.main.uniques.MilimEyeSkill;
import io.github.mirarix.btrultima.main.uniques.MoonMaidenSkill;
import io.github.mirarix.btrultima.main.uniques.ProjectionSkill;
import io.github.mirarix.btrultima.main.uniques.SanguineCovenantSkill;
import io.github.mirarix.btrultima.main.uniques.SeekerSkill;
import io.github.mirarix.btrultima.main.uniques.SentientBeingSkill;
import io.github.mirarix.btrultima.main.uniques.TempterSkill;
import io.github.mirarix.btrultima.main.uniques.TimeLetterSkill;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Puts the class on the MOD bus, where registry events are posted, rather than the game bus. The
 * class declares no listener methods of its own, so the entries below are still registered only
 * through init.
 */
@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TRUltimaSkills {
	/**
	 * This field must stay above every RegistryObject field. Static initializers run in source
	 * order, so if it were declared later, the register calls below would hit a null registry and
	 * class loading would fail. The key from SkillAPI routes entries into ManasCore's skill
	 * registry, and "btrultima" becomes each id's namespace, e.g. btrultima:tailed_beast.
	 */
	private static final DeferredRegister<ManasSkill> registry = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "btrultima");


	/**
	 * Hooks the register onto the mod bus. Without this call, the suppliers below are stored but
	 * never run, and every get() on these handles fails. It has to be called before the registry
	 * events fire, i.e. from mod construction.
	 */
	public static void init(IEventBus modEventBus) {
		registry.register(modEventBus);
	}

	/**
	 * Each entry hands over a constructor reference, not an instance. Forge calls it when the
	 * skill registry event fires, so the skill is created then, not when this class loads. Names
	 * must be unique within this register, because DeferredRegister throws on a duplicate name.
	 */
	public static final RegistryObject<TailedBeastSkill> TAILED_BEAST = registry.register("tailed_beast",
			TailedBeastSkill::new);

	/**
	 * The type parameter is the concrete skill class, so callers can use get() as that class
	 * without a cast, even though the registry itself stores it as a ManasSkill.
	 */
	public static final RegistryObject<SkillTimeManipulation> TIME_MANIPULATION = registry.register("time_manipulation",
			SkillTimeManipulation::new);
	public static final RegistryObject<SkillTimeDomination> TIME_DOMINATION = registry.register("time_domination",
			SkillTimeDomination::new);
	public static final RegistryObject<SkillSpacetimeManipulation> SPACETIME_MANIPULATION = registry.register("spacetime_manipulation",
			SkillSpacetimeManipulation::new);
	public static final RegistryObject<SkillSpacetimeDomination> SPACETIME_DOMINATION = registry.register("spacetime_domination",
			SkillSpacetimeDomination::new);
	public static final RegistryObject<SkillSizeControl> SIZE_CONTROL = registry.register("size_control",
			SkillSizeControl::new);
	public static final RegistryObject<SentientBeingSkill> SENTIENT_BEING = registry.register("sentient_being",
			SentientBeingSkill::new);
	public static final RegistryObject<CarnationSkill> CARNATION = registry.register("carnation",
			CarnationSkill::new);
	public static final RegistryObject<TimeLetterSkill> TIME_LETTER = registry.register("time_letter",
			TimeLetterSkill::new);
	public static final RegistryObject<SeekerSkill> SEEKER = registry.register("seeker",
			SeekerSkill::new);
	public static final RegistryObject<TempterSkill> TEMPTER = registry.register("tempter",
			TempterSkill::new);
	public static final RegistryObject<AnalystSkill> ANALYST = registry.register("analyst",
			AnalystSkill::new);
	public static final RegistryObject<ManufacturerSkill> MANUFACTURER = registry.register("manufacturer",
			ManufacturerSkill::new);
	/**
	 * The string, not the field name, is what gets registered. This entry's id is
	 * btrultima:chaos_ruler even though the field is CHAOSRULER.
	 */
	public static final RegistryObject<ChaosRulerSkill> CHAOSRULER = registry.register("chaos_ruler",
			ChaosRulerSkill::new);
	public static final RegistryObject<DeathAngelSkill> DEATHANGEL = registry.register("death_angel",
			DeathAngelSkill::new);
	public static final RegistryObject<InvestigatorSkill> INVESTIGATOR = registry.register("investigator",
			InvestigatorSkill::new);
	public static final RegistryObject<DeterminationSkill> DETERMINATION = registry.register("determination",
			DeterminationSkill::new);
	public static final RegistryObject<HopeSkill> HOPE = registry.register("hope",
			HopeSkill::new);
	public static final RegistryObject<CursedPoisonSkill> CURSED_POISON = registry.register("cursed_poison",
			CursedPoisonSkill::new);
	/**
	 * The field name and id differ here as well. Java code refers to PHYSIC, while the registry
	 * and any lookup by id use btrultima:disastrous_physic.
	 */
	public static final RegistryObject<DisastrousPhysicSkill> PHYSIC = registry.register("disastrous_physic",
			DisastrousPhysicSkill::new);
	public static final RegistryObject<SanguineCovenantSkill> SANGUINE_COVENANT = registry.register("sanguine_covenant",
			SanguineCovenantSkill::new);
	public static final RegistryObject<MoonMaidenSkill> MOON_MAIDEN = registry.register("moon_maiden",
			MoonMaidenSkill::new);
	public static final RegistryObject<ProjectionSkill> PROJECTION = registry.register("projection",
			ProjectionSkill::new);
	public static final RegistryObject<MilimEyeSkill> MILIM_EYE = registry.register("milim_eye",
			MilimEyeSkill::new);
	public static final RegistryObject<RaphaelSkill> RAPHAEL = registry.register("raphael",
			RaphaelSkill::new);
	public static final RegistryObject<BeelzebuthSkill> BEELZEBUTH = registry.register("beelzebuth",
			BeelzebuthSkill::new);
	public static final RegistryObject<AzathothSkill> AZATHOTH= registry.register("azathoth",
			AzathothSkill::new);
	/**
	 * Registered as btrultima:timeless_memories, not "timeless". Changing this string changes the
	 * skill's id, so anything that finds the skill by id must change with it.
	 */
	public static final RegistryObject<TimelessSkill> TIMELESS = registry.register("timeless_memories",
			TimelessSkill::new);
	public static final RegistryObject<AzazelSkill> AZAZEL = registry.register("azazel",
			AzazelSkill::new);
	public static final RegistryObject<VeldoraSkill> VELDORA = registry.register("veldora",
			VeldoraSkill::new);
	public static final RegistryObject<VelgryndSkill> VELGRYND = registry.register("velgrynd",
			VelgryndSkill::new);
	public static final RegistryObject<YaoyorozuSkill> YAOYOROZU = registry.register("yaoyorozu",
			YaoyorozuSkill::new);
	public static final RegistryObject<TrueHeroSkill> TRUE_HERO = registry.register("true_hero",
			TrueHeroSkill::new);
	public static final RegistryObject<TrueDemonLordSkill> TRUE_DEMON_LORD = registry.register("true_demon_lord",
			TrueDemonLordSkill::new);
	public static final RegistryObject<AzraelSkill> AZRAEL = registry.register("azrael",
			AzraelSkill::new);
	public static final RegistryObject<DeathSkill> DEATH = registry.register("death",
			DeathSkill::new);
	public static final RegistryObject<ChaosCreatorSkill> CHAOSCREATOR = registry.register("chaos_creator",
			ChaosCreatorSkill::new);
	public static final RegistryObject<XishenSkill> XISHEN = registry.register("xishen",
			XishenSkill::new);
	public static final RegistryObject<LimitlessSkill> LIMITLESS = registry.register("limitless",
			LimitlessSkill::new);
	public static final RegistryObject<PhoenixSkill> PHOENIX = registry.register("phoenix",
			PhoenixSkill::new);
	public static final RegistryObject<MichaelSkill> MICHAEL = registry.register("michael",
			MichaelSkill::new);
	/**
	 * New skills follow the same shape: declared after the registry field, with a name not already
	 * used in this register, and a constructor reference rather than a ready-made object.
	 */
	public static final RegistryObject<CharaSkill> CHARA = registry.register("chara",
			CharaSkill::new);

}
