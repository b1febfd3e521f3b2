/*
 * Checks what the mod sets up at start: the mod declaration and UUID constant, the creative tab,
 * registry contents and counts, holder classes that resolve to the same objects, the common
 * config, the succubus spawn rule, sync to the client, capabilities, listeners, the mixin config
 * and the mods.toml dependencies. Most tests start a Session and read its printed start lines or
 * command output. The rest read Forge registries and game classes reflectively through the helpers
 * at the end. Their call picks a public method by name and argument count only, on an instance or,
 * given a Class, statically. LicenceTest uses this call as well.
 */
package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** What the mod's start must do. */
class ModStartTest {
    /**
     * Package prefix of the mod's classes, joined with the short names passed to
     * Session.gameClass.
     */
    private static final String MOD = "io.github.mirarix.btrultima.";

    @Test
    void declareModAndConstants() throws Exception {
        new Session();
        assertTrue(Session.printed.stream().anyMatch(line -> line.startsWith("[start] mod btrultima (io.github.mirarix.btrultima.TRUltima)")),
                String.join("\n", Session.printed));
        // MIRARIX must be an actual UUID object, not its string.
        assertTrue(Session.gameClass(MOD + "TRUltima").getField("MIRARIX").get(null) instanceof UUID);
    }

    @Test
    void createCreativeTabBeforeItems() throws Exception {
        Object tab = Session.gameClass(MOD + "util.TRUItemsTab").getField("TAB_MISC").get(null);
        // Two reflective reads on the tab must give btrultima_misc and an item stack whose item is
        // registered as btrultima:lust_shard.
        assertEquals("btrultima_misc", call(tab, "m_40786_"));
        assertEquals("btrultima:lust_shard", itemId(call(call(tab, "m_40787_"), "m_41720_")));
        List<String> modItems = modIds("ITEMS");
        // Counts only keys in the btrultima namespace.
        assertEquals(28, modItems.size(), modItems.toString());
        // the three weapons are built without a tab
        List<String> outside = new ArrayList<>();
        // Compares by reference: an item whose m_41471_ result is not this very tab object counts
        // as outside.
        for (String id : modItems) if (call(item(id), "m_41471_") != tab) outside.add(id);
        assertEquals(List.of("btrultima:azrael_blade", "btrultima:death_scythe", "btrultima:frieren_staff"), outside.stream().sorted().toList());
    }

    @Test
    void wireRegistries() throws Exception {
        Session s = new Session();
        // One start line must carry all five counts exactly as written.
        assertTrue(Session.printed.contains("[start] registered 44 skills, 64 races, 28 items, 6 entities, 17 effects"), String.join("\n", Session.printed));
        assertEquals(1, modIds("PARTICLE_TYPES").size());
        assertEquals(5, modIds("SOUND_EVENTS").size());
        assertEquals(4, modIds("BLOCKS").size());
        // An item, a skill and an entity are each used by id, so each must be registered under the
        // btrultima namespace.
        String out = s.run("/give btrultima:lust_shard", "/skill learn btrultima:seeker", "/summon btrultima:succubus_entity");
        assertTrue(out.contains("main hand: 1 item.btrultima.lust_shard") && out.contains("learned [btrultima:seeker")
                && out.contains("Summoned entity.btrultima.succubus_entity"), out);
    }

    @Test
    void racesRegisterThemselves() {
        Session s = new Session();
        String out = s.run("/race btrultima:bunny", "/status");
        assertTrue(out.contains("[status] race btrultima:bunny"), out);
    }

    @Test
    void unwiredRegistriesResolveById() throws Exception {
        // assertSame checks that each pair of holder fields yields the identical registered
        // object, not an equal copy.
        assertSame(registryObject("registry.main.TRUltimaSkills", "RAPHAEL"), registryObject("registry.main.TRUltimaUltimates", "RAPHAEL"));
        assertSame(registryObject("registry.main.TRUltimaSkills", "BEELZEBUTH"), registryObject("registry.ultimates.TRUltimaUltimates", "BEELZEBUTH"));
        assertSame(registryObject("registry.anim.TRUltimaEntity", "SUCCUBUS"), registryObject("registry.anim.TRUEntityRegistry", "SUCCUBUS"));
        assertSame(registryObject("registry.anim.TRUltimaEffect", "TAILEDBEAST"), registryObject("registry.anim.TRUEffectRegistry", "TAILEDBEAST"));
        // the callers of the unwired registers run: every player tick, and the succubus attributes
        Session s = new Session();
        String out = s.run("/skill learn btrultima:timeless_memories", "/tick 5", "/summon btrultima:succubus_entity");
        assertFalse(out.contains("[error]"), out);
        // The setup line reports exactly one entity attribute set.
        assertTrue(Session.printed.stream().anyMatch(line -> line.startsWith("[start] setup done, 1 entity attribute sets")));
    }

    @Test
    void idsOnlyInUnwiredRegistriesAreAbsent() {
        Session s = new Session();
        for (String id : List.of("blockage", "ultimate_indolence", "regulus")) {
            // These ids exist only in unwired holders, so learning them fails with an error line.
            assertTrue(s.run("/skill learn btrultima:" + id).startsWith("[error]"), id);
        }
        // The holder's get throws, and call hands that on wrapped in InvocationTargetException.
        assertThrows(InvocationTargetException.class, () -> registryObject("registry.main.TRUltimaExtras", "BLOCKAGE"));
        assertThrows(InvocationTargetException.class, () -> registryObject("registry.anim.TRUSoundRegistry", "SUCCUBUSSTEPS"));
    }

    @Test
    void registerCommonConfigEarly() {
        Session s = new Session();
        String out = s.run("/give btrultima:random_virtue", "/use", "/status");
        assertTrue(out.contains("§aYou have gotten a"), out);
        // Using random_virtue must grant one of exactly three skills.
        assertTrue(Pattern.compile("skill btrultima:(hope|determination|carnation) ").matcher(out).find(), out);
    }

    @Test
    void commonSetupSuccubusSpawnRule() throws Exception {
        Object type = registryObject("registry.anim.TRUltimaEntity", "SUCCUBUS");
        Class<?> placements = Session.gameClass("net.minecraft.world.entity.SpawnPlacements");
        // The placement type recorded for the succubus must be ON_GROUND.
        assertEquals("ON_GROUND", call(placements, "m_21752_", type).toString());
        Object server = Session.gameClass("host.Game").getField("server").get(null);
        // The current day time is saved here and put back in the finally block, so other tests
        // keep their time of day.
        long before = (Long) call(call(server, "m_129783_"), "m_46468_");
        try {
            Session.console("/time set 6000");
            // At time 6000 a natural spawn is refused but a spawn egg works. At 18000 a natural
            // spawn works in the f_46428_ level but not in f_46429_.
            assertFalse(canSpawn(type, "NATURAL", "f_46428_"));
            assertTrue(canSpawn(type, "SPAWN_EGG", "f_46428_"));
            Session.console("/time set 18000");
            assertTrue(canSpawn(type, "NATURAL", "f_46428_"));
            assertFalse(canSpawn(type, "NATURAL", "f_46429_"));
        } finally {
            Session.console("/time set " + before);
        }
    }

    @Test
    void networkSyncsToClient() {
        Session s = new Session();
        // addmax 3 raises the maximum from 2 to 5, and the client copy shows the new value.
        String out = s.run("/btrultima slots addmax " + s.name + " 3", "/status");
        assertTrue(out.contains("[status] client unique slots 0/5 used, 5 remaining"), out);
    }

    @Test
    void registerCapabilities() {
        Session s = new Session();
        String out = s.run("/status");
        // A fresh player starts with 0 of 2 unique slots used and no manas names.
        assertTrue(out.contains("[status] unique slots 0/2 used, 2 remaining") && out.contains("[status] manas names none"), out);
    }

    @Test
    void registerInstanceListeners() {
        Session s = new Session();
        // Toggling azathoth spawns a limit barrier within one tick.
        String out = s.run("/skill learn btrultima:azathoth", "/toggle btrultima:azathoth", "/tick 1");
        assertTrue(out.contains("Spawned entity.btrultima.limit_barrier"), out);
        Session attacker = new Session();
        // without the chaos_creator skill only the registered listener refills spiritual health
        s.run("/toggle btrultima:azathoth", "/race btrultima:chaos_creator", "/skill forget btrultima:chaos_creator", "/stat spiritual_health 1");
        attacker.run("/attack " + s.name);
        // The refilled value is compared as the exact printed text.
        assertTrue(s.run("/status").contains("[status] SHP 4611686014132420600.0/"), s.run("/status"));
    }

    @Test
    void mixinConfig() throws Exception {
        new Session();
        String config;
        // Reads btrultima.mixins.json from the test classpath.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("btrultima.mixins.json")) {
            config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> listed = new ArrayList<>();
        // Collects each quoted name ending in Mixin, optionally prefixed with "extras.".
        Matcher m = Pattern.compile("\"((?:extras\\.)?[A-Za-z]+Mixin)\"").matcher(config);
        while (m.find()) listed.add(m.group(1));
        assertEquals(18, listed.size(), listed.toString());
        long applied = Session.printed.stream().filter(line -> line.startsWith("[mixin] applied btrultima.mixins.json:")).count();
        assertEquals(18, applied);
        for (String mixin : listed) {
            // The trailing space in the expected line stops one mixin name from matching a longer
            // name that starts with it.
            assertTrue(Session.printed.stream().anyMatch(line -> line.startsWith("[mixin] applied btrultima.mixins.json:" + mixin + " ")), mixin);
        }
    }

    @Test
    void dedicatedServerSkipsClientMixins() throws Exception {
        String out = Session.program("--server", "/status");
        // A dedicated server applies 15 mixins, 3 fewer than the client's 18. No keyboard mixin or
        // client setup appears there.
        assertEquals(15, out.lines().filter(line -> line.startsWith("[mixin] applied")).count(), out);
        assertFalse(out.contains("KeyboardMixin") || out.contains("client set up"), out);
        assertTrue(out.contains("[start] Player joined"), out);
    }

    @Test
    void hardDependencies() throws Exception {
        String toml;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String dep : List.of("tensura", "manascore", "trmysticism", "geckolib3")) {
            // Requires mandatory=true to follow the modId entry with only whitespace between them.
            assertTrue(Pattern.compile("modId=\"" + dep + "\"\\s*mandatory=true").matcher(toml).find(), dep);
        }
    }

    // ---- reflection on the running game ----

    private static boolean canSpawn(Object type, String reason, String dimension) throws Exception {
        // Tests a spawn at block 40 64 40 in the level named by a static Level field, using a
        // fresh random source.
        Object server = Session.gameClass("host.Game").getField("server").get(null);
        Object level = call(server, "m_129880_", Session.gameClass("net.minecraft.world.level.Level").getField(dimension).get(null));
        Object pos = Session.gameClass("net.minecraft.core.BlockPos").getConstructor(int.class, int.class, int.class).newInstance(40, 64, 40);
        Class<?> reasons = Session.gameClass("net.minecraft.world.entity.MobSpawnType");
        Object random = call(Session.gameClass("net.minecraft.util.RandomSource"), "m_216327_");
        return (Boolean) call(Session.gameClass("net.minecraft.world.entity.SpawnPlacements"), "m_217074_",
                type, level, reasons.getField(reason).get(null), pos, random);
    }

    static Object registryObject(String holder, String field) throws Exception {
        // Reads the static holder field and calls its get. A throwing get arrives wrapped in
        // InvocationTargetException.
        Object object = Session.gameClass(MOD + holder).getField(field).get(null);
        return call(object, "get");
    }

    private static List<String> modIds(String registry) throws Exception {
        Object forge = Session.gameClass("net.minecraftforge.registries.ForgeRegistries").getField(registry).get(null);
        List<String> ids = new ArrayList<>();
        // Keeps only keys whose string form starts with "btrultima:".
        for (Object key : (Iterable<?>) call(forge, "getKeys")) if (key.toString().startsWith("btrultima:")) ids.add(key.toString());
        return ids;
    }

    private static Object item(String id) throws Exception {
        Object items = Session.gameClass("net.minecraftforge.registries.ForgeRegistries").getField("ITEMS").get(null);
        Object key = Session.gameClass("net.minecraft.resources.ResourceLocation").getConstructor(String.class).newInstance(id);
        // Builds a ResourceLocation from the id and looks the item up in Forge's ITEMS registry.
        return call(items, "getValue", key);
    }

    private static String itemId(Object item) throws Exception {
        Object items = Session.gameClass("net.minecraftforge.registries.ForgeRegistries").getField("ITEMS").get(null);
        // String.valueOf turns a null key into "null" instead of throwing.
        return String.valueOf(call(items, "getKey", item));
    }

    /** Calls the public method of that name and argument count, on an object or (given a Class) statically. */
    static Object call(Object target, String name, Object... args) throws Exception {
        // A Class target makes the search run over that class's public methods, and invoke then
        // gets null as the receiver.
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method method : type.getMethods()) {
            // Unlike MixinsTest.invoke, argument types are not checked, so the first method with a
            // matching name and count is called, even among overloads.
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(target instanceof Class<?> ? null : target, args);
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }
}
