/*
 * Registers twelve unique skills in the ManasCore skill registry under btrultima, using a Forge
 * deferred register. The constants are lazy handles, filled only after init attaches the register
 * to the mod event bus and Forge runs skill registration.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;

import io.github.mirarix.btrultima.main.uniques.AnalystSkill;
import io.github.mirarix.btrultima.main.uniques.CarnationSkill;
import io.github.mirarix.btrultima.main.uniques.ChaosRulerSkill;
import io.github.mirarix.btrultima.main.uniques.DeathAngelSkill;
import io.github.mirarix.btrultima.main.uniques.DeterminationSkill;
import io.github.mirarix.btrultima.main.uniques.HopeSkill;
import io.github.mirarix.btrultima.main.uniques.InvestigatorSkill;
import io.github.mirarix.btrultima.main.uniques.ManufacturerSkill;
import io.github.mirarix.btrultima.main.uniques.SeekerSkill;
import io.github.mirarix.btrultima.main.uniques.SentientBeingSkill;
import io.github.mirarix.btrultima.main.uniques.TempterSkill;
import io.github.mirarix.btrultima.main.uniques.TimeLetterSkill;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TRUltimaUniques {
    /**
     * This register is separate from the other skill classes but uses the same key and namespace.
     * Ids must therefore stay unique across all of them, because a duplicate name would clash at
     * registration.
     */
    private static final DeferredRegister<ManasSkill> registry = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "btrultima");

    /**
     * Constructors are passed as references and are not run here, so no skill object exists while
     * this class initializes.
     */
    public static final RegistryObject<SentientBeingSkill> SENTIENT_BEING = registry.register("sentient_being", SentientBeingSkill::new);
    public static final RegistryObject<CarnationSkill> CARNATION = registry.register("carnation", CarnationSkill::new);
    public static final RegistryObject<TimeLetterSkill> TIME_LETTER = registry.register("time_letter", TimeLetterSkill::new);
    /**
     * btrultima:seeker is one of the skills the smithing recipe mixin checks to unlock every
     * recipe.
     */
    public static final RegistryObject<SeekerSkill> SEEKER = registry.register("seeker", SeekerSkill::new);
    public static final RegistryObject<TempterSkill> TEMPTER = registry.register("tempter", TempterSkill::new);
    /**
     * The same mixin checks btrultima:analyst; changing either id makes its requireNonNull lookup
     * throw.
     */
    public static final RegistryObject<AnalystSkill> ANALYST = registry.register("analyst", AnalystSkill::new);
    public static final RegistryObject<ManufacturerSkill> MANUFACTURER = registry.register("manufacturer", ManufacturerSkill::new);
    /**
     * The constant names here and for DEATHANGEL drop the underscore, while the ids keep it:
     * chaos_ruler and death_angel.
     */
    public static final RegistryObject<ChaosRulerSkill> CHAOSRULER = registry.register("chaos_ruler", ChaosRulerSkill::new);
    public static final RegistryObject<DeathAngelSkill> DEATHANGEL = registry.register("death_angel", DeathAngelSkill::new);
    public static final RegistryObject<InvestigatorSkill> INVESTIGATOR = registry.register("investigator", InvestigatorSkill::new);
    public static final RegistryObject<DeterminationSkill> DETERMINATION = registry.register("determination", DeterminationSkill::new);
    public static final RegistryObject<HopeSkill> HOPE = registry.register("hope", HopeSkill::new);

    /**
     * Must run once with the mod event bus for any of these handles to resolve.
     */
    public static void init(IEventBus modEventBus)
    {
        registry.register(modEventBus);
    }
}
