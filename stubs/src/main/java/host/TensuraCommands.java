// Stand-in for Tensura's commands and skill keybinds: race, evolution, skills and stats of the player, its check, reset and smithing bench, and the skill keys (through the client's keyboard first).
package host;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.skill.ITensuraSkillCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.capability.smithing.ISmithingCapability;
import com.github.manasmods.tensura.capability.smithing.SmithingCapability;
import com.github.manasmods.tensura.data.recipe.SmithingBenchRecipe;
import com.github.manasmods.tensura.race.Race;
import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.race.TensuraRaces;
import com.github.manasmods.tensura.util.PermissionHelper;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public final class TensuraCommands {
    private static final List<String> STATS = List.of("ep", "magicules", "aura", "base_magicules", "base_aura", "spiritual_health",
            "soul_points", "true_hero", "true_demon_lord");
    /** Tensura's keybinds (GLFW key codes): the three skill slots, toggle, mode switch and race ability. */
    private static final int[] SLOT_CODES = {90, 88, 67};
    private static final int TOGGLE_CODE = 86, MODE_CODE = 71, RACE_CODE = 82;
    /** Tensura's permission nodes of its check commands and its smithing bench recipes (its data pack), by id. */
    private static final PermissionNode<Boolean> STAT_CHECK = new PermissionNode<>("tensura", "stat.check", null, null),
            SKILL_CHECK = new PermissionNode<>("tensura", "skill.check", null, null);
    private static final Map<ResourceLocation, SmithingBenchRecipe> SMITHING = Map.of(new ResourceLocation("tensura:pure_magisteel_ingot"),
            new SmithingBenchRecipe(List.of(new ResourceLocation("tensura:pure_magisteel_schematic"))));
    private static KeyMapping[] slotKeys;
    private static KeyMapping toggleKey, modeKey, raceKey;

    private TensuraCommands() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        MinecraftForge.EVENT_BUS.register(SkillHooks.class);
        if (!Game.dedicated) {
            slotKeys = new KeyMapping[SLOT_CODES.length];
            for (int i = 0; i < SLOT_CODES.length; i++) slotKeys[i] = new KeyMapping("tensura.keybinding.skill_slot_" + (i + 1), SLOT_CODES[i], "tensura.category");
            toggleKey = new KeyMapping("tensura.keybinding.skill_toggle", TOGGLE_CODE, "tensura.category");
            modeKey = new KeyMapping("tensura.keybinding.skill_mode", MODE_CODE, "tensura.category");
            raceKey = new KeyMapping("tensura.keybinding.race_ability", RACE_CODE, "tensura.category");
        }
        dispatcher.register(Commands.m_82127_("race").then(race().executes(TensuraCommands::race)));
        dispatcher.register(Commands.m_82127_("evolve").then(race().executes(TensuraCommands::evolve)));
        dispatcher.register(Commands.m_82127_("skill")
                .then(Commands.m_82127_("learn").then(skill().executes(TensuraCommands::learn)))
                .then(Commands.m_82127_("forget").then(skill().executes(TensuraCommands::forget)))
                .then(Commands.m_82127_("mastery").then(skill().then(Commands.m_82129_("n", IntegerArgumentType.integer()).executes(TensuraCommands::mastery))))
                .then(Commands.m_82127_("slot").then(skill().executes(TensuraCommands::slot)))
                .then(Commands.m_82127_("check").then(target().executes(TensuraCommands::skillCheck))));
        dispatcher.register(Commands.m_82127_("stat").then(Commands.m_82127_("check").then(target().executes(TensuraCommands::statCheck)))
                .then(Commands.m_82129_("name", StringArgumentType.word()).suggests((c, b) -> {
            STATS.forEach(b::suggest);
            return b.buildFuture();
        }).then(Commands.m_82129_("value", StringArgumentType.word()).executes(TensuraCommands::stat))));
        dispatcher.register(Commands.m_82127_("press").then(skill().executes(TensuraCommands::press)));
        dispatcher.register(Commands.m_82127_("hold").then(skill().then(Commands.m_82129_("ticks", IntegerArgumentType.integer(0)).executes(TensuraCommands::hold))));
        dispatcher.register(Commands.m_82127_("release").then(skill().executes(TensuraCommands::release)));
        dispatcher.register(Commands.m_82127_("toggle").then(skill().executes(TensuraCommands::toggle)));
        dispatcher.register(Commands.m_82127_("mode").then(skill().executes(c -> mode(c, false))
                .then(Commands.m_82127_("reverse").executes(c -> mode(c, true)))));
        dispatcher.register(Commands.m_82127_("scroll").then(skill().then(Commands.m_82129_("delta", IntegerArgumentType.integer()).executes(TensuraCommands::scroll))));
        dispatcher.register(Commands.m_82127_("racekey").executes(TensuraCommands::raceKey));
        dispatcher.register(Commands.m_82127_("reset").requires(s -> s.m_6761_(2)).executes(c -> reset(c, c.getSource().m_81375_()))
                .then(target().executes(c -> reset(c, EntityArgument.m_91474_(c, "target")))));
        dispatcher.register(Commands.m_82127_("smith").executes(TensuraCommands::smith));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, ResourceLocation> race() {
        return Commands.m_82129_("race", ResourceLocationArgument.m_106984_()).suggests(ids(TensuraRaces.RACE_REGISTRY.get()));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, ResourceLocation> skill() {
        return Commands.m_82129_("skill", ResourceLocationArgument.m_106984_()).suggests(ids(SkillAPI.getSkillRegistry()));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, ?> target() {
        return Commands.m_82129_("target", EntityArgument.m_91466_());
    }

    private static SuggestionProvider<CommandSourceStack> ids(IForgeRegistry<?> registry) {
        return (c, b) -> {
            registry.getKeys().stream().map(ResourceLocation::toString).sorted().forEach(b::suggest);
            return b.buildFuture();
        };
    }

    private static CommandSyntaxException fail(String message) {
        return new SimpleCommandExceptionType(new LiteralMessage(message)).create();
    }

    private static void say(CommandContext<CommandSourceStack> c, String text) {
        c.getSource().m_81354_(Component.m_237113_(text), false);
    }

    private static Race raceArg(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.m_107011_(c, "race");
        Race race = TensuraRaces.RACE_REGISTRY.get().getValue(id);
        if (race == null) throw fail("Unknown race: " + id);
        return race;
    }

    private static ManasSkill skillArg(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.m_107011_(c, "skill");
        ManasSkill skill = SkillAPI.getSkillRegistry().getValue(id);
        if (skill == null) throw fail("Unknown skill: " + id);
        return skill;
    }

    private static ManasSkillInstance learned(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ManasSkill skill = skillArg(c);
        return SkillAPI.getSkillsFrom(c.getSource().m_81375_()).getSkill(skill)
                .orElseThrow(() -> fail(c.getSource().m_230896_().m_36316_().getName() + " has not learned " + skill.getRegistryName()));
    }

    private static ITensuraPlayerCapability cap(Player player) {
        return TensuraPlayerCapability.getFrom(player).resolve().orElseThrow();
    }

    private static String id(Race race) {
        return String.valueOf(TensuraRaces.RACE_REGISTRY.get().getKey(race));
    }

    private static Set<ResourceLocation> learnedIds(Player player) {
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        SkillAPI.getSkillsFrom(player).getLearnedSkills().forEach(i -> ids.add(i.getSkill().getRegistryName()));
        return ids;
    }

    private static String stats(Player player) {
        ITensuraPlayerCapability cap = cap(player);
        return String.format("health %.1f/%.1f, size %.2f, MP %.1f/%.1f, AP %.1f/%.1f, EP %.1f, SHP %.1f", player.m_21223_(), player.m_21233_(),
                player.m_21133_(TensuraAttributeRegistry.SIZE.get()), cap.getMagicule(), cap.getBaseMagicule(), cap.getAura(), cap.getBaseAura(),
                TensuraEPCapability.getEP(player), TensuraEPCapability.getSpiritualHealth(player));
    }

    /** Tensura's race selection: the old race's intrinsic skills go, the new race's stats, size and intrinsic skills come. */
    private static int race(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        Race race = raceArg(c);
        SkillStorage storage = SkillAPI.getSkillsFrom(player);
        for (ResourceLocation old : new ArrayList<>(cap(player).getIntrinsicSkills())) {
            ManasSkill skill = SkillAPI.getSkillRegistry().getValue(old);
            if (skill != null) storage.forgetSkill(skill);
        }
        cap(player).setRace(player, race, true);
        RaceHelper.evolveRace(player, race);
        storage.syncChanges();
        player.m_21153_(player.m_21233_());
        say(c, "race " + id(race) + ": " + stats(player));
        say(c, "intrinsic skills: " + cap(player).getIntrinsicSkills());
        SkillHooks.checkEP(player, true);
        return 1;
    }

    /** Tensura's evolution: only into a next evolution of the current race, once its percentage reaches 100. */
    private static int evolve(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        Race target = raceArg(c);
        Race current = TensuraPlayerCapability.getRace(player);
        if (current == null) throw fail("No race to evolve from");
        List<Race> next = current.getNextEvolutions(player);
        if (!next.contains(target))
            throw fail(id(target) + " is not a next evolution of " + id(current) + " " + next.stream().map(TensuraCommands::id).toList());
        double percentage = target.getEvolutionPercentage(player);
        if (percentage < 100.0) throw fail(String.format("evolution to %s at %.1f%%", id(target), percentage));
        Set<ResourceLocation> before = learnedIds(player);
        RaceHelper.evolveRace(player, target);
        Set<ResourceLocation> gained = learnedIds(player);
        gained.removeAll(before);
        say(c, "evolved " + id(current) + " -> " + id(target) + ": " + stats(player) + ", new skills " + gained);
        SkillHooks.checkEP(player, true);
        return 1;
    }

    private static int learn(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ManasSkill skill = skillArg(c);
        Set<ResourceLocation> before = learnedIds(player);
        if (!SkillUtils.learnSkill(player, skill)) throw fail("Could not learn " + skill.getRegistryName());
        Set<ResourceLocation> gained = learnedIds(player);
        gained.removeAll(before);
        say(c, "learned " + gained);
        return 1;
    }

    private static int forget(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ManasSkillInstance instance = learned(c);
        SkillHooks.release(player, instance.getSkill());
        SkillAPI.getSkillsFrom(player).forgetSkill(instance);
        ITensuraSkillCapability slots = TensuraSkillCapability.getFrom(player).resolve().orElseThrow();
        for (int i = 0; i < 3; i++) if (slots.getSkillInSlot(i) == instance.getSkill()) slots.setInstantSkill(i, null);
        TensuraSkillCapability.sync(player);
        SkillAPI.getSkillsFrom(player).syncChanges();
        say(c, "forgot " + instance.getSkill().getRegistryName());
        return 1;
    }

    private static int mastery(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ManasSkillInstance instance = learned(c);
        int old = instance.getMastery();
        instance.setMastery(IntegerArgumentType.getInteger(c, "n"));
        SkillAPI.getSkillsFrom(c.getSource().m_81375_()).syncChanges();
        say(c, "mastery of " + instance.getSkill().getRegistryName() + ": " + old + " -> " + instance.getMastery() + "/" + instance.getMaxMastery());
        return 1;
    }

    private static int slot(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ManasSkill skill = learned(c).getSkill();
        ITensuraSkillCapability slots = TensuraSkillCapability.getFrom(player).resolve().orElseThrow();
        int slot = slotOf(player, skill);
        if (slot < 0) for (int i = 0; i < 3 && slot < 0; i++) if (slots.getSkillInSlot(i) == null) slot = i;
        if (slot < 0) throw fail("No free skill slot");
        slots.setInstantSkill(slot, skill);
        TensuraSkillCapability.sync(player);
        say(c, skill.getRegistryName() + " in slot " + (slot + 1));
        return 1;
    }

    private static int slotOf(Player player, ManasSkill skill) {
        ITensuraSkillCapability slots = TensuraSkillCapability.getFrom(player).resolve().orElseThrow();
        for (int i = 0; i < 3; i++) if (slots.getSkillInSlot(i) == skill) return i;
        return -1;
    }

    private static int stat(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        String name = StringArgumentType.getString(c, "name");
        String text = StringArgumentType.getString(c, "value");
        ITensuraPlayerCapability cap = cap(player);
        double value;
        if (name.startsWith("true_")) value = Boolean.parseBoolean(text) || text.equals("1") ? 1 : 0;
        else try {
            value = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw fail("Not a number: " + text);
        }
        switch (name) {
            case "ep" -> {
                double total = cap.getBaseMagicule() + cap.getBaseAura();
                double share = total > 0 ? cap.getBaseMagicule() / total : 0.5;
                cap.setBaseMagicule(value * share, player);
                cap.setBaseAura(value * (1 - share), player);
                cap.setMagicule(value * share);
                cap.setAura(value * (1 - share));
            }
            case "magicules" -> cap.setMagicule(value);
            case "aura" -> cap.setAura(value);
            case "base_magicules" -> cap.setBaseMagicule(value, player);
            case "base_aura" -> cap.setBaseAura(value, player);
            case "spiritual_health" -> TensuraEPCapability.getFrom(player).ifPresent(ep -> ep.setSpiritualHealth(value));
            case "soul_points" -> cap.setSoulPoints((int) value);
            case "true_hero" -> cap.setTrueHero(value != 0);
            case "true_demon_lord" -> cap.setTrueDemonLord(value != 0);
            default -> throw fail("Unknown stat: " + name + " " + STATS);
        }
        TensuraPlayerCapability.sync(player);
        TensuraEPCapability.updateEP(player);
        say(c, name + " = " + text + ": " + stats(player) + ", souls " + cap.getSoulPoints() + ", true hero " + cap.isTrueHero()
                + ", true demon lord " + cap.isTrueDemonLord());
        SkillHooks.checkEP(player, true);
        return 1;
    }

    // ---- Tensura's check, reset and smithing commands ----

    private static int statCheck(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        if (!PermissionHelper.hasPermissonAndIsPlayer(c.getSource(), STAT_CHECK)) throw fail("No permission " + STAT_CHECK.getNodeName());
        ServerPlayer target = EntityArgument.m_91474_(c, "target");
        say(c, target.m_36316_().getName() + ": " + stats(target));
        return 1;
    }

    private static int skillCheck(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        if (!PermissionHelper.hasPermissionOrIsConsole(c.getSource(), SKILL_CHECK)) throw fail("No permission " + SKILL_CHECK.getNodeName());
        ServerPlayer target = EntityArgument.m_91474_(c, "target");
        say(c, target.m_36316_().getName() + ": skills " + learnedIds(target));
        return 1;
    }

    private static int reset(CommandContext<CommandSourceStack> c, ServerPlayer target) {
        TensuraPlayerCapability.resetEverything(target);
        say(c, "reset " + target.m_36316_().getName() + ": " + stats(target));
        return 1;
    }

    /** The smithing bench: which of Tensura's smithing recipes the player may forge. */
    private static int smith(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        List<ResourceLocation> open = new ArrayList<>(), locked = new ArrayList<>();
        SMITHING.forEach((id, recipe) -> (recipe.hasUnlocked(player) ? open : locked).add(id));
        say(c, "smithing recipes " + open + ", locked " + locked + ", schematics "
                + SmithingCapability.getFrom(player).map(ISmithingCapability::getSchematics).orElse(List.of()));
        return open.size();
    }

    // ---- skill keys ----

    /** On the client the key goes through the KeyboardHandler first (KeyboardMixin may cancel it); the mapping it leaves down, or null on a server / for other players. */
    private static KeyMapping keyDown(Player player, KeyMapping[] keys, int[] codes, int index) {
        Minecraft mc = Minecraft.m_91087_();
        if (Game.dedicated || mc == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(player.m_20148_())) return null;
        mc.f_91068_.m_90893_(0L, codes[index], 0, 1, 0);
        return keys[index];
    }

    private static boolean clientSide(Player player) {
        Minecraft mc = Minecraft.m_91087_();
        return !Game.dedicated && mc != null && mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(player.m_20148_());
    }

    private static void keyUp(Player player, int code) {
        if (clientSide(player)) Minecraft.m_91087_().f_91068_.m_90893_(0L, code, 0, 0, 0);
    }

    /** A key tap: down and up; false if the client's keyboard dropped it. */
    private static boolean tap(CommandContext<CommandSourceStack> c, Player player, KeyMapping key, int code) {
        if (!clientSide(player)) return true;
        KeyMapping down = keyDown(player, new KeyMapping[]{key}, new int[]{code}, 0);
        boolean pressed = down.m_90857_();
        keyUp(player, code);
        if (!pressed) say(c, "key " + key.m_90860_() + " was dropped by the client");
        return pressed;
    }

    private static int slotKey(Player player, ManasSkill skill) {
        return Math.max(slotOf(player, skill), 0);
    }

    /** Presses the skill's key; returns whether onPressed ran. */
    private static boolean pressKey(CommandContext<CommandSourceStack> c, ManasSkillInstance instance) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        int slot = slotKey(player, instance.getSkill());
        KeyMapping key = keyDown(player, slotKeys, SLOT_CODES, slot);
        if (key != null && !key.m_90857_()) {
            say(c, "key " + key.m_90860_() + " was dropped by the client");
            return false;
        }
        if (SkillHooks.press(player, instance, key)) {
            int cast = SkillHooks.casting(player, instance.getSkill());
            say(c, "pressed " + instance.getSkill().getRegistryName() + (cast > 0 ? ", casting for " + cast + " ticks" : ""));
            return true;
        }
        keyUp(player, SLOT_CODES[slot]);
        say(c, instance.getSkill().getRegistryName() + (instance.onCoolDown() ? " is on cooldown (" + instance.getCoolDown() + "s)" : " cannot be used now"));
        return false;
    }

    private static int press(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Map<Entity, Boolean> before = WorldCommands.snapshot();
        boolean pressed = pressKey(c, learned(c));
        WorldCommands.report(c.getSource(), before);
        return pressed ? 1 : 0;
    }

    private static int hold(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ManasSkillInstance instance = learned(c);
        Map<Entity, Boolean> before = WorldCommands.snapshot();
        if (!pressKey(c, instance)) return 0;
        int ticks = IntegerArgumentType.getInteger(c, "ticks");
        for (int i = 0; i < ticks && SkillHooks.isHeld(player, instance.getSkill()); i++) Ticker.tick();
        WorldCommands.report(c.getSource(), before);
        return releaseKey(c, player, instance.getSkill());
    }

    private static int release(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        return releaseKey(c, c.getSource().m_81375_(), skillArg(c));
    }

    private static int releaseKey(CommandContext<CommandSourceStack> c, ServerPlayer player, ManasSkill skill) throws CommandSyntaxException {
        keyUp(player, SLOT_CODES[slotKey(player, skill)]);
        int held = SkillHooks.release(player, skill);
        if (held < 0) throw fail(skill.getRegistryName() + " is not held");
        say(c, "released " + skill.getRegistryName() + " after " + held + " ticks");
        return 1;
    }

    private static int toggle(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ManasSkillInstance instance = learned(c);
        if (!tap(c, player, toggleKey, TOGGLE_CODE)) return 0;
        if (!instance.canBeToggled(player)) throw fail(instance.getSkill().getRegistryName() + " cannot be toggled");
        instance.setToggled(!instance.isToggled());
        if (instance.isToggled()) instance.onToggleOn(player);
        else instance.onToggleOff(player);
        SkillHooks.sync(player);
        say(c, instance.getSkill().getRegistryName() + " toggled " + (instance.isToggled() ? "on" : "off"));
        return 1;
    }

    private static int mode(CommandContext<CommandSourceStack> c, boolean reverse) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ManasSkillInstance instance = learned(c);
        if (!(instance.getSkill() instanceof TensuraSkill skill) || !(instance instanceof TensuraSkillInstance tensura))
            throw fail(instance.getSkill().getRegistryName() + " has no modes");
        if (!tap(c, player, modeKey, MODE_CODE)) return 0;
        int old = tensura.getMode();
        tensura.setMode(skill.nextMode(player, tensura, reverse));
        SkillHooks.sync(player);
        Component name = skill.getModeName(tensura.getMode());
        if (!name.getString().isEmpty()) player.m_5661_(name, true);
        say(c, "mode of " + skill.getRegistryName() + ": " + old + " -> " + tensura.getMode());
        return 1;
    }

    private static int scroll(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ManasSkillInstance instance = learned(c);
        instance.getSkill().onScroll(instance, player, IntegerArgumentType.getInteger(c, "delta"));
        SkillHooks.sync(player);
        return 1;
    }

    private static int raceKey(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        Race race = TensuraPlayerCapability.getRace(player);
        if (race == null) throw fail("No race");
        if (!tap(c, player, raceKey, RACE_CODE)) return 0;
        race.raceAbility(player);
        TensuraPlayerCapability.sync(player);
        SkillHooks.sync(player);
        say(c, "race ability of " + id(race) + ": mayfly " + player.m_150110_().f_35936_ + ", flying " + player.m_150110_().f_35935_);
        return 1;
    }
}
