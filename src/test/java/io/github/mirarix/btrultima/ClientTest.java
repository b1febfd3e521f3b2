/*
 * Checks client-side results through the lines the host prints: the model layer count at start-up,
 * renderer classes and textures found by reflection, per-entity draw lines, the tab list, player
 * feature layers and dropped key input. The helpers at the bottom parse /status lines, or reach
 * renderers through the reflective helpers from MixinsTest.
 */
package io.github.mirarix.btrultima;

import static io.github.mirarix.btrultima.MixinsTest.call;
import static io.github.mirarix.btrultima.MixinsTest.callStatic;
import static io.github.mirarix.btrultima.MixinsTest.id;
import static io.github.mirarix.btrultima.MixinsTest.server;
import static io.github.mirarix.btrultima.MixinsTest.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The client side, seen through the frame the host draws each tick. */
class ClientTest {
    @Test
    void layerDefinitions() {
        new Session();
        // 17 is the model layer count the host reports once client setup is done.
        assertTrue(Session.printed.contains("[start] client set up: 17 model layers"), String.join("\n", Session.printed));
    }

    @Test
    void entityRenderers() throws Exception {
        new Session();
        // Both entities are expected to get a NoopRenderer, with no model or texture of their own.
        assertEquals("NoopRenderer", renderer("btrultima:darknessvoid").getClass().getSimpleName());
        assertEquals("NoopRenderer", renderer("btrultima:chaos_eater").getClass().getSimpleName());
        assertEquals("btrultima:textures/entity/succubus_entity.png", texture("btrultima:succubus_entity"));
        assertEquals("btrultima:textures/entity/holy_bell.png", texture("btrultima:holy_bell"));
    }

    @Test
    void everyEntityDrawnThroughItsRenderer() {
        // Summons a succubus, uses royal blood twice (once looking at it and once looking up),
        // then adds a holy bell and a tarnished soul and draws one tick.
        new Session().run("/tp 0.5 64 2", "/summon btrultima:succubus_entity 2 64 2", "/give tensura:royal_blood 2", "/look 2 65 2", "/use", "/look 0 70 2", "/use",
                "/summon btrultima:holy_bell 0 64 3", "/summon btrultima:tarnished_soul 1 64 1", "/tick 1");
        String drawn = String.join("\n", Session.console("/status"));
        String succubus = " entity_cutout_no_cull[btrultima:textures/entity/succubus_entity.png] 14 cubes, ";
        // The two heights, 2.03 and 1.02, are an adult and a baby drawn at half size.
        assertTrue(drawn.contains(succubus + "2.03 high") && drawn.contains(succubus + "1.02 high"), "an adult and a baby at half size:\n" + drawn);
        assertTrue(drawn.contains(" entity_translucent_emissive[btrultima:textures/entity/holy_bell.png] 1 cubes, "), drawn);
        // (?s) lets .* cross line breaks, so the draw line for the tarnished soul can sit anywhere
        // in the output.
        assertTrue(drawn.matches("(?s).*drew btrultima:tarnished_soul #\\d+ nothing.*"), drawn);
    }

    @Test
    void hiddenFromTheTabList() {
        Session s = new Session();
        assertTrue(tabList().contains(s.name));
        for (String skill : new String[]{"btrultima:death", "btrultima:azrael", "btrultima:chaos_creator", "btrultima:death_angel"}) {
            // The skill is slotted and toggled on before the tab list is read. Toggling off and
            // forgetting it afterwards puts the player back for the next skill.
            s.run("/skill learn " + skill, "/skill slot " + skill, "/toggle " + skill);
            assertFalse(tabList().contains(s.name), skill);
            s.run("/toggle " + skill, "/skill forget " + skill);
            assertTrue(tabList().contains(s.name), skill);
        }
    }

    @Test
    void statScreenPreviewWithoutAfterimages() {
        Session s = new Session(), owner = new Session();
        s.run("/tp 30 64 200", "/effect give @s btrultima:afterimage 60");
        // The owner resets the azathoth cap first so that it can learn the skill, then presses it
        // to pull the other player.
        owner.run("/tp 0.5 64 200", "/btrultima skillBound resetCap btrultima:azathoth", "/stat base_magicules 10000000", "/stat magicules 10000000",
                "/skill learn btrultima:azathoth", "/press btrultima:azathoth");
        try {
            String status = s.run("/tick 10", "/status");
            // [1-9]\d* requires a cube count of at least 1, which shows afterimages are drawn in
            // the world.
            assertTrue(String.join("\n", Session.console("/status")).matches("(?s).*client level stages drew [1-9]\\d* cubes.*"), "the pulled player leaves afterimages");
            // Exactly 7 cubes, all of them body, shows the stat screen preview leaves afterimages
            // out.
            assertTrue(status.contains("[status] stat screen preview drew 7 cubes") && status.contains(": body 7 cubes"), status);
        } finally {
            // Releasing and forgetting in finally stops the pull even when an assertion fails.
            owner.run("/release btrultima:azathoth", "/skill forget btrultima:azathoth");
        }
    }

    @Test
    void playerFeatureLayers() {
        String bunny = new Session().run("/race btrultima:bunny", "/tick 1", "/status");
        assertTrue(bunny.contains("[status] layer BunnyEarsLayer 2 cubes") && bunny.contains("[status] layer BunnyTailLayer 1 cubes"), bunny);
        String panther = new Session().run("/race btrultima:pantherion", "/tick 1", "/status");
        assertTrue(panther.contains("[status] layer PantherEarLayer ") && panther.contains("[status] layer PantherTailLayer "), panther);
        assertFalse(panther.contains("Bunny"));
        assertTrue(new Session().run("/race btrultima:elf_mage", "/tick 1", "/status").contains("[status] layer ElfEarsLayer "));
        // A player with no race draws none of the 8 feature layers.
        assertTrue(new Session().run("/tick 1", "/status").contains(", 0 of 8 layers drew"), "no feature without its race");
    }

    @Test
    void tailsFollowTheTailedBeastAmplifier() {
        Session s = new Session();
        s.run("/race btrultima:i_tailed_kitsune");
        String one = s.run("/effect give " + s.name + " btrultima:tailedbeast 30 1", "/tick 1", "/status");
        // Amplifier 1 draws 31 tail cubes along with the 2 ear cubes.
        assertTrue(one.contains("[status] layer IstTailedLayer 31 cubes") && one.contains("[status] layer TailedEarsLayer 2 cubes"), one);
        // Amplifier 9 draws 279 cubes, which is nine times 31.
        assertTrue(s.run("/effect give " + s.name + " btrultima:tailedbeast 30 9", "/tick 1", "/status").contains("[status] layer IstTailedLayer 279 cubes"));
        assertTrue(s.run("/effect give " + s.name + " btrultima:tailedbeast 30 10", "/tick 1", "/status").contains("[status] layer IstTailedLayer 279 cubes"),
                "amplifier 10 draws the nine tails with the second texture");
        assertFalse(new Session().run("/race btrultima:bunny", "/effect give @s btrultima:tailedbeast 30 1", "/tick 1", "/status").contains("Tailed"),
                "the effect is taken from a non-kitsune");
    }

    @Test
    void featuresHiddenWhenInvisible() {
        Session s = new Session();
        s.run("/race btrultima:bunny", "/effect give " + s.name + " minecraft:invisibility 1");
        // While invisible, none of the 8 layers draw.
        assertTrue(s.run("/tick 1", "/status").contains(", 0 of 8 layers drew"));
        // The 1-second effect lasts 20 ticks, so the layers are back after 20 more.
        assertTrue(s.run("/tick 20", "/status").contains("[status] layer BunnyEarsLayer 2 cubes"), "visible again when it wears off");
    }

    @Test
    void legacyLayerInjection() {
        Session s = new Session();
        s.run("/race btrultima:pantherion");
        String before = s.run("/tick 1", "/status");
        new Session();
        String after = s.run("/tick 1", "/status");
        // A second login must not add the layers again, so both the count and the individual layer
        // lines stay the same.
        assertTrue(before.contains(", 2 of 8 layers drew") && after.contains(", 2 of 8 layers drew"), "no layer added again at a login:\n" + after);
        assertEquals(layers(before), layers(after));
    }

    @Test
    void inputWorldFreeze() {
        new Session();
        Session.console("/skill learn tensura:danger_sense");
        try {
            Session.console("/effect give @s btrultima:timestop 1");
            Session.console("/tick 1");
            assertTrue(Session.console("/press tensura:danger_sense").contains("[chat] key tensura.keybinding.skill_slot_1 was dropped by the client"));
            assertTrue(Session.console("/toggle tensura:danger_sense").contains("[chat] key tensura.keybinding.skill_toggle was dropped by the client"));
            // With 1 tick earlier plus 25 here, the 1-second (20 tick) freeze has worn off, so the
            // next press gets through.
            Session.console("/tick 25");
            assertTrue(Session.console("/press tensura:danger_sense").contains("[chat] pressed tensura:danger_sense"));
        } finally {
            // Release and forget run even after a failed assertion, so the skill does not leak
            // into other tests.
            Session.console("/release tensura:danger_sense");
            Session.console("/skill forget tensura:danger_sense");
        }
    }

    private static List<String> tabList() {
        // If the tab-list line is missing, the empty string splits into a list holding one empty
        // entry.
        String line = Session.console("/status").stream().filter(l -> l.startsWith("[status] client tab list ")).findFirst().orElse("");
        return List.of(line.replace("[status] client tab list ", "").split(", "));
    }

    private static String layers(String status) {
        return String.join("\n", status.lines().filter(l -> l.startsWith("[status] layer ")).toList());
    }

    private static Object created(String entity) throws Exception {
        Object types = type("net.minecraftforge.registries.ForgeRegistries").getField("ENTITY_TYPES").get(null);
        // Makes a fresh entity of the given type through the registry, using a level taken from
        // the server, to hand to the renderer lookup.
        return call(call(types, "getValue", id(entity)), "m_20615_", call(server(), "m_129783_"));
    }

    private static Object renderer(String entity) throws Exception {
        Object dispatcher = call(callStatic("net.minecraft.client.Minecraft", "m_91087_"), "m_91290_");
        // Asks the client's entity render dispatcher for the renderer of that entity.
        return call(dispatcher, "m_114382_", created(entity));
    }

    private static String texture(String entity) throws Exception {
        // String.valueOf prints the texture id as namespace:path, the form the asserts compare
        // against.
        return String.valueOf(call(renderer(entity), "m_5478_", created(entity)));
    }
}
