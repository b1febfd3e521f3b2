/*
 * Registers this mod's race objects into the race registry that TensuraRaces exposes, and
 * publishes a ResourceLocation constant for each registered name. Forge finds the class through
 * its event-bus annotation and calls the static register handler during registry setup. The
 * handler asks the event to run a callback only for the race registry's key. That callback creates
 * one instance of each race class and registers it under a fixed path. The constants repeat those
 * same paths under the "btrultima" namespace, so other code can name an entry without holding the
 * object.
 */
package io.github.mirarix.btrultima.registry.main;

import com.github.manasmods.tensura.registry.race.TensuraRaces;

import io.github.mirarix.btrultima.main.races.ChaosCreatorRace;
import io.github.mirarix.btrultima.main.races.ChaosVesselRace;
import io.github.mirarix.btrultima.main.races.daemon.ArsGoetiaRace;
import io.github.mirarix.btrultima.main.races.daemon.DeadlySinRace;
import io.github.mirarix.btrultima.main.races.daemon.FallenGodRace;
import io.github.mirarix.btrultima.main.races.daemon.OverlordRace;
import io.github.mirarix.btrultima.main.races.elf.ArchmageRace;
import io.github.mirarix.btrultima.main.races.elf.ElfMageRace;
import io.github.mirarix.btrultima.main.races.elf.ImmortalElfRace;
import io.github.mirarix.btrultima.main.races.human.MonarchRace;
import io.github.mirarix.btrultima.main.races.human.SovereignRace;
import io.github.mirarix.btrultima.main.races.human.SupremeRulerRace;
import io.github.mirarix.btrultima.main.races.human.TranscendentRace;
import io.github.mirarix.btrultima.main.races.mystical.DeityBeastRace;
import io.github.mirarix.btrultima.main.races.mystical.DemonicBeastRace;
import io.github.mirarix.btrultima.main.races.mystical.HybridBeastRace;
import io.github.mirarix.btrultima.main.races.mystical.MysticalBeastRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.ArtemisHareRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.BunnyRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.EclipseRabbitRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.GrandLeporionRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.JadeRabbitRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.LunarHopperRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.LunarSovereignRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.MoonEmpressRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.MoonHareRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.SeleneRace;
import io.github.mirarix.btrultima.main.races.mystical.bunny.TsukuyomiRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.IncubusRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.LilinDemonRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.LustEmbodimentRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.LustSinRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.MeruccubusRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.NightmareIncubusRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.QueenLilithRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.ShadowMaidenRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.SirenRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.SuccubusQueenRace;
import io.github.mirarix.btrultima.main.races.mystical.demonic.SuccubusRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.IIITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.IITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.ITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.IVTailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.IXTailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.KitsuneSpiritRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.MysticalKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.VIIITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.VIITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.VITailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.kitsune.VTailedKitsuneRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.MoonStalkerRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NightHunterRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NightSovereignRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NocthrionRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NocturnaRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.NoxumbraRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.PantherionRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.PantherosRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.ShadowFelineRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.ShadowLordRace;
import io.github.mirarix.btrultima.main.races.mystical.panther.TempusoraRace;
import io.github.mirarix.btrultima.main.races.slime.SerpentDragonRace;
import io.github.mirarix.btrultima.main.races.slime.SerpentSlimeRace;
import io.github.mirarix.btrultima.main.races.slime.SerpentZinniaRace;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The annotation subscribes the static handlers here to the MOD bus for mod id "btrultima", so
 * nothing has to register this class by hand; the handler must stay static because no instance is
 * ever created. RegisterEvent is posted on the MOD bus, which is why the bus choice matters: on
 * the default bus the handler would not be called.
 */
@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TRUltimaRaces {
    /**
     * Each constant pairs the "btrultima" namespace with exactly one path passed to
     * helper.register below, and the match is by string only. The registration uses literals
     * rather than these constants, so renaming a path in one place and not the other leaves a
     * constant that points at no registered race.
     */
    public static final ResourceLocation SERPENT_SLIME = new ResourceLocation("btrultima", "serpent_slime");
    public static final ResourceLocation SERPENT_ZINNIA = new ResourceLocation("btrultima", "serpent_zinnia");
    public static final ResourceLocation SERPENT_DRAGON = new ResourceLocation("btrultima", "serpent_dragon");
    /**
     * These three paths match the classes imported from the elf race package; like every constant
     * here, they only name an id and hold no race object.
     */
    public static final ResourceLocation ELF_MAGE = new ResourceLocation("btrultima", "elf_mage");
    public static final ResourceLocation ARCHMAGE = new ResourceLocation("btrultima", "archmage");
    public static final ResourceLocation IMMORTAL_ELF = new ResourceLocation("btrultima", "immortal_elf");
    /**
     * The mystical_beast and hybrid_beast ids sit together here, but their registrations are far
     * apart below; this does not matter because entries are looked up by id, not by position.
     */
    public static final ResourceLocation MYSTICALBEAST = new ResourceLocation("btrultima", "mystical_beast");
    public static final ResourceLocation HYBRIDBEAST = new ResourceLocation("btrultima", "hybrid_beast");
    /**
     * The eleven ids from night_hunter to shadow_lord are the ones registered with classes from
     * the panther package, in the same order as their registrations.
     */
    public static final ResourceLocation NIGHTHUNTER = new ResourceLocation("btrultima", "night_hunter");
    public static final ResourceLocation SHADOWFELINE = new ResourceLocation("btrultima", "shadow_feline");
    public static final ResourceLocation PANTHEROS = new ResourceLocation("btrultima", "pantheros");
    public static final ResourceLocation MOONSTALKER = new ResourceLocation("btrultima", "moonstalker");
    public static final ResourceLocation NOCTURNA = new ResourceLocation("btrultima", "nocturna");
    public static final ResourceLocation TEMPUSORA = new ResourceLocation("btrultima", "tempusora");
    public static final ResourceLocation NOCTHRION = new ResourceLocation("btrultima", "nocthrion");
    public static final ResourceLocation NIGHTSOVEREIGN = new ResourceLocation("btrultima", "night_sovereign");
    public static final ResourceLocation PANTHERION = new ResourceLocation("btrultima", "pantherion");
    public static final ResourceLocation NOXUMBRA = new ResourceLocation("btrultima", "noxumbra");
    public static final ResourceLocation SHADOWLORD = new ResourceLocation("btrultima", "shadow_lord");
    /**
     * The bunny group runs from bunny to eclipse_rabbit, eleven ids, each matched by a
     * registration using a class from the bunny package.
     */
    public static final ResourceLocation BUNNY = new ResourceLocation("btrultima", "bunny");
    public static final ResourceLocation MOONHARE = new ResourceLocation("btrultima", "moon_hare");
    public static final ResourceLocation LUNARHOPPER = new ResourceLocation("btrultima", "lunar_hopper");
    public static final ResourceLocation JADERABBIT = new ResourceLocation("btrultima", "jade_rabbit");
    public static final ResourceLocation SELENE = new ResourceLocation("btrultima", "selene");
    public static final ResourceLocation GRANDLEPORION = new ResourceLocation("btrultima", "grand_leporion");
    public static final ResourceLocation MOONEMPRESS = new ResourceLocation("btrultima", "moon_empress");
    public static final ResourceLocation LUNARSOVEREIGN = new ResourceLocation("btrultima", "lunar_sovereign");
    public static final ResourceLocation ARTEMISHARE = new ResourceLocation("btrultima", "artemis_hare");
    public static final ResourceLocation TSUKUYOMI = new ResourceLocation("btrultima", "tsukuyomi");
    public static final ResourceLocation ECLIPSERABBIT = new ResourceLocation("btrultima", "eclipse_rabbit");
    /**
     * From demonic_beast to queen_lilith the ids line up with registrations whose classes come
     * from the mystical and demonic packages; demonic_beast itself uses a class from the mystical
     * package.
     */
    public static final ResourceLocation DEMONICBEAST = new ResourceLocation("btrultima", "demonic_beast");
    public static final ResourceLocation LILINDEMON = new ResourceLocation("btrultima", "lilin_demon");
    public static final ResourceLocation SIREN = new ResourceLocation("btrultima", "siren");
    public static final ResourceLocation INCUBUS = new ResourceLocation("btrultima", "incubus");
    public static final ResourceLocation SUCCUBUS = new ResourceLocation("btrultima", "succubus");
    public static final ResourceLocation MERUCCUBUS = new ResourceLocation("btrultima", "meruccubus");
    public static final ResourceLocation NIGHTMAREINCUBUS = new ResourceLocation("btrultima", "nightmare_incubus");
    public static final ResourceLocation SUCCUBUSQUEEN = new ResourceLocation("btrultima", "succubus_queen");
    public static final ResourceLocation SHADOWMAIDEN = new ResourceLocation("btrultima", "shadow_maiden");
    public static final ResourceLocation LUSTSIN = new ResourceLocation("btrultima", "lust_sin");
    public static final ResourceLocation LUSTEMBODIMENT = new ResourceLocation("btrultima", "lust_embodiment");
    public static final ResourceLocation QUEENLILITH = new ResourceLocation("btrultima", "queen_lilith");
    public static final ResourceLocation DEITYBEAST = new ResourceLocation("btrultima", "deity_beast");
    /**
     * The tailed-kitsune paths spell the tail count in lower-case Roman numerals, for example
     * "iv_tailed_kitsune" for the IV class, so a new entry must follow the same spelling to match
     * its registration.
     */
    public static final ResourceLocation ITAILEDKITSUNE = new ResourceLocation("btrultima", "i_tailed_kitsune");
    public static final ResourceLocation IITAILEDKITSUNE = new ResourceLocation("btrultima", "ii_tailed_kitsune");
    public static final ResourceLocation IIITAILEDKITSUNE = new ResourceLocation("btrultima", "iii_tailed_kitsune");
    public static final ResourceLocation IVTAILEDKITSUNE = new ResourceLocation("btrultima", "iv_tailed_kitsune");
    public static final ResourceLocation VTAILEDKITSUNE = new ResourceLocation("btrultima", "v_tailed_kitsune");
    public static final ResourceLocation VITAILEDKITSUNE = new ResourceLocation("btrultima", "vi_tailed_kitsune");
    public static final ResourceLocation VIITAILEDKITSUNE = new ResourceLocation("btrultima", "vii_tailed_kitsune");
    public static final ResourceLocation VIIITAILEDKITSUNE = new ResourceLocation("btrultima", "viii_tailed_kitsune");
    public static final ResourceLocation IXTAILEDKITSUNE = new ResourceLocation("btrultima", "ix_tailed_kitsune");
    public static final ResourceLocation KITSUNESPIRIT = new ResourceLocation("btrultima", "kitsune_spirit");
    public static final ResourceLocation MYSTICALKITSUNE = new ResourceLocation("btrultima", "mystical_kitsune");
    /**
     * The four ids from overlord to fallen_god use classes from the daemon package; the constant
     * DEADLYSINS holds the path "deadly_sins", while its class is named DeadlySinRace.
     */
    public static final ResourceLocation OVERLORD = new ResourceLocation("btrultima", "overlord");
    public static final ResourceLocation ARSGOETIA = new ResourceLocation("btrultima", "ars_goetia");
    public static final ResourceLocation DEADLYSINS = new ResourceLocation("btrultima", "deadly_sins");
    public static final ResourceLocation FALLENGOD = new ResourceLocation("btrultima", "fallen_god");
    /**
     * These four ids use classes from the human package; the final two constants use classes
     * imported straight from the races package.
     */
    public static final ResourceLocation TRANSCENDENT = new ResourceLocation("btrultima", "transcendent");
    public static final ResourceLocation SUPREMERULER = new ResourceLocation("btrultima", "supreme_ruler");
    public static final ResourceLocation MONARCH = new ResourceLocation("btrultima", "monarch");
    public static final ResourceLocation SOVEREIGN = new ResourceLocation("btrultima", "sovereign");
    public static final ResourceLocation CHAOSCREATOR = new ResourceLocation("btrultima", "chaos_creator");
    public static final ResourceLocation CHAOSVESSEL = new ResourceLocation("btrultima", "chaos_vessel");

    /**
     * Forge posts RegisterEvent once for each registry, so this method runs many times during
     * startup; only the callback passed to event.register is tied to a single registry.
     */
    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public static void register(RegisterEvent event) {
        // The registry returned by TensuraRaces.RACE_REGISTRY.get() is cast to the raw
        // IForgeRegistry type to read its key, and that raw cast is what the unchecked suppression
        // covers. event.register compares this key with the registry being built and runs the
        // lambda only on a match, so on events for any other registry nothing here runs. The
        // registry must already exist when this event fires, because get() is called on every
        // RegisterEvent, not only the matching one.
        event.register(((IForgeRegistry) TensuraRaces.RACE_REGISTRY.get()).getRegistryKey(), (helper) -> {
            // helper.register takes only a path; the event supplies the namespace from the mod
            // being loaded, which for this class is the "btrultima" id that the constants above
            // assume.
            helper.register("serpent_slime", new SerpentSlimeRace());
            helper.register("serpent_zinnia", new SerpentZinniaRace());
            helper.register("serpent_dragon", new SerpentDragonRace());
            // Every call builds a new race object, so each id is backed by exactly one instance
            // created here, and all later lookups of that id return that same object.
            helper.register("elf_mage", new ElfMageRace());
            helper.register("archmage", new ArchmageRace());
            helper.register("immortal_elf", new ImmortalElfRace());
            // Each of the 64 paths appears once in this lambda and matches one of the 64
            // constants; adding a race means adding both a constant and a call here with the same
            // string.
            helper.register("mystical_beast", new MysticalBeastRace());
            // The demonic group is registered before hybrid_beast and the panther group, unlike
            // the order of the constants; nothing in the shown code depends on that order.
            helper.register("demonic_beast", new DemonicBeastRace());
            helper.register("lilin_demon", new LilinDemonRace());
            helper.register("siren", new SirenRace());
            helper.register("incubus", new IncubusRace());
            helper.register("succubus", new SuccubusRace());
            helper.register("meruccubus", new MeruccubusRace());
            helper.register("nightmare_incubus", new NightmareIncubusRace());
            helper.register("succubus_queen", new SuccubusQueenRace());
            helper.register("shadow_maiden", new ShadowMaidenRace());
            helper.register("lust_sin", new LustSinRace());
            helper.register("lust_embodiment", new LustEmbodimentRace());
            helper.register("queen_lilith", new QueenLilithRace());
            // hybrid_beast is registered here, after queen_lilith, even though its constant is
            // declared next to mystical_beast.
            helper.register("hybrid_beast", new HybridBeastRace());
            helper.register("night_hunter", new NightHunterRace());
            helper.register("shadow_feline", new ShadowFelineRace());
            helper.register("pantheros", new PantherosRace());
            helper.register("moonstalker", new MoonStalkerRace());
            helper.register("nocturna", new NocturnaRace());
            helper.register("tempusora", new TempusoraRace());
            helper.register("nocthrion", new NocthrionRace());
            helper.register("night_sovereign", new NightSovereignRace());
            helper.register("pantherion", new PantherionRace());
            helper.register("noxumbra", new NoxumbraRace());
            helper.register("shadow_lord", new ShadowLordRace());
            // The eleven bunny-package registrations run from here to eclipse_rabbit, in the same
            // order as their constants.
            helper.register("bunny", new BunnyRace());
            helper.register("moon_hare", new MoonHareRace());
            helper.register("lunar_hopper", new LunarHopperRace());
            helper.register("jade_rabbit", new JadeRabbitRace());
            helper.register("selene", new SeleneRace());
            helper.register("grand_leporion", new GrandLeporionRace());
            helper.register("moon_empress", new MoonEmpressRace());
            helper.register("lunar_sovereign", new LunarSovereignRace());
            helper.register("artemis_hare", new ArtemisHareRace());
            helper.register("tsukuyomi", new TsukuyomiRace());
            helper.register("eclipse_rabbit", new EclipseRabbitRace());
            // deity_beast uses a class from the mystical package and is registered just before the
            // kitsune group, matching where its constant sits.
            helper.register("deity_beast", new DeityBeastRace());
            helper.register("i_tailed_kitsune", new ITailedKitsuneRace());
            helper.register("ii_tailed_kitsune", new IITailedKitsuneRace());
            helper.register("iii_tailed_kitsune", new IIITailedKitsuneRace());
            helper.register("iv_tailed_kitsune", new IVTailedKitsuneRace());
            helper.register("v_tailed_kitsune", new VTailedKitsuneRace());
            helper.register("vi_tailed_kitsune", new VITailedKitsuneRace());
            helper.register("vii_tailed_kitsune", new VIITailedKitsuneRace());
            helper.register("viii_tailed_kitsune", new VIIITailedKitsuneRace());
            helper.register("ix_tailed_kitsune", new IXTailedKitsuneRace());
            helper.register("kitsune_spirit", new KitsuneSpiritRace());
            helper.register("mystical_kitsune", new MysticalKitsuneRace());
            // The daemon-package races start here: overlord, ars_goetia, deadly_sins and
            // fallen_god.
            helper.register("overlord", new OverlordRace());
            helper.register("ars_goetia", new ArsGoetiaRace());
            helper.register("deadly_sins", new DeadlySinRace());
            helper.register("fallen_god", new FallenGodRace());
            // The four human-package races follow the daemon group in the same order as their
            // constants.
            helper.register("transcendent", new TranscendentRace());
            helper.register("supreme_ruler", new SupremeRulerRace());
            helper.register("monarch", new MonarchRace());
            helper.register("sovereign", new SovereignRace());
            // The last two registrations use classes imported straight from the races package
            // rather than a subpackage.
            helper.register("chaos_creator", new ChaosCreatorRace());
            // This is the last entry; the lambda returns after it, and any race not listed here is
            // never put into the race registry by this class.
            helper.register("chaos_vessel", new ChaosVesselRace());
        });
    }
}
