/*
 * Registers thirteen ultimate skills in the ManasCore skill registry under btrultima, using a
 * Forge deferred register. Each constant is a lazy handle. Its constructor reference runs only
 * once Forge processes registration, and that requires init to have been called with the mod event
 * bus first.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;

import io.github.mirarix.btrultima.main.ultimates_god.AzathothSkill;
import io.github.mirarix.btrultima.main.ultimates.AzazelSkill;
import io.github.mirarix.btrultima.main.ultimates.AzraelSkill;
import io.github.mirarix.btrultima.main.ultimates.BeelzebuthSkill;
import io.github.mirarix.btrultima.main.ultimates.RaphaelSkill;
import io.github.mirarix.btrultima.main.ultimates.RegulusSkill;
import io.github.mirarix.btrultima.main.ultimates.TimelessSkill;
import io.github.mirarix.btrultima.main.ultimates.TrueDemonLordSkill;
import io.github.mirarix.btrultima.main.ultimates.TrueHeroSkill;
import io.github.mirarix.btrultima.main.ultimates.UltimateIndolenceSkill;
import io.github.mirarix.btrultima.main.ultimates.VeldoraSkill;
import io.github.mirarix.btrultima.main.ultimates.VelgryndSkill;
import io.github.mirarix.btrultima.main.ultimates.YaoyorozuSkill;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TRUltimaUltimates {
    /**
     * Calling get on a constant before this register has been processed fails, because the skill
     * does not exist yet.
     */
    private static final DeferredRegister<ManasSkill> registry = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "btrultima");
    /**
     * Resolves to btrultima:raphael, one of the skills the smithing recipe mixin checks to unlock
     * every recipe.
     */
    public static final RegistryObject<RaphaelSkill> RAPHAEL = registry.register("raphael", RaphaelSkill::new);
    public static final RegistryObject<BeelzebuthSkill> BEELZEBUTH = registry.register("beelzebuth", BeelzebuthSkill::new);
    /**
     * AzathothSkill comes from the ultimates_god package but is registered here with the other
     * ultimates.
     */
    public static final RegistryObject<AzathothSkill> AZATHOTH = registry.register("azathoth", AzathothSkill::new);
    /**
     * The id is timeless_memories, not timeless, so resource-location lookups must use the longer
     * name.
     */
    public static final RegistryObject<TimelessSkill> TIMELESS = registry.register("timeless_memories", TimelessSkill::new);
    /**
     * The smithing recipe mixin also looks up btrultima:azazel and, below, btrultima:yaoyorozu.
     * Renaming either id makes that mixin throw when it reaches the lookup.
     */
    public static final RegistryObject<AzazelSkill> AZAZEL = registry.register("azazel", AzazelSkill::new);
    public static final RegistryObject<UltimateIndolenceSkill> ULTIMATE_INDOLENCE = registry.register("ultimate_indolence", UltimateIndolenceSkill::new);
    public static final RegistryObject<VeldoraSkill> VELDORA = registry.register("veldora", VeldoraSkill::new);
    public static final RegistryObject<VelgryndSkill> VELGRYND = registry.register("velgrynd", VelgryndSkill::new);
    public static final RegistryObject<YaoyorozuSkill> YAOYOROZU = registry.register("yaoyorozu", YaoyorozuSkill::new);
    public static final RegistryObject<TrueHeroSkill> TRUE_HERO = registry.register("true_hero", TrueHeroSkill::new);
    public static final RegistryObject<TrueDemonLordSkill> TRUE_DEMON_LORD = registry.register("true_demon_lord", TrueDemonLordSkill::new);
    public static final RegistryObject<AzraelSkill> AZRAEL = registry.register("azrael", AzraelSkill::new);
    public static final RegistryObject<RegulusSkill> REGULUS = registry.register("regulus",RegulusSkill::new);


    /**
     * Attaches the register to the mod event bus; call it once during mod construction.
     */
    public static void init(IEventBus modEventBus)
    {
        registry.register(modEventBus);
    }
}
