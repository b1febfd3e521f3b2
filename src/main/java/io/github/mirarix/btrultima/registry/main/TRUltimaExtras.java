/*
 * Registers five extra skills in the ManasCore skill registry under the btrultima namespace, using
 * a Forge deferred register. The constants are lazy handles. Their constructor references run only
 * when Forge fires registration, and that happens only after init has attached the register to the
 * mod event bus.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;

import io.github.mirarix.btrultima.main.extras.SkillBlockageField;
import io.github.mirarix.btrultima.main.extras.SkillSpacetimeDomination;
import io.github.mirarix.btrultima.main.extras.SkillSpacetimeManipulation;
import io.github.mirarix.btrultima.main.extras.SkillTimeDomination;
import io.github.mirarix.btrultima.main.extras.SkillTimeManipulation;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TRUltimaExtras {
    /**
     * Shares the btrultima namespace with the other skill registers, so every id here must differ
     * from theirs.
     */
    private static final DeferredRegister<ManasSkill> registry = DeferredRegister.create(SkillAPI.getSkillRegistryKey(), "btrultima");

    public static final RegistryObject<SkillTimeManipulation> TIME_MANIPULATION = registry.register("time_manipulation", SkillTimeManipulation::new);
    public static final RegistryObject<SkillTimeDomination> TIME_DOMINATION = registry.register("time_domination", SkillTimeDomination::new);
    public static final RegistryObject<SkillSpacetimeManipulation> SPACETIME_MANIPULATION = registry.register("spacetime_manipulation", SkillSpacetimeManipulation::new);
    public static final RegistryObject<SkillSpacetimeDomination> SPACETIME_DOMINATION = registry.register("spacetime_domination", SkillSpacetimeDomination::new);
    /**
     * The id is blockage, not the class name, so lookups by resource location must use
     * btrultima:blockage.
     */
    public static final RegistryObject<SkillBlockageField> BLOCKAGE = registry.register("blockage", SkillBlockageField::new);


    public static void init(IEventBus modEventBus)
    {
        registry.register(modEventBus);
    }
}
