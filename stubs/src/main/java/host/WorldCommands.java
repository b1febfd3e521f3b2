// Stand-in for Minecraft's world commands (/tick, /summon, /kill, /gamerule, /time, /effect, /tp, /setblock): they act on the server's levels, entities and blocks.
package host;

import static net.minecraft.commands.Commands.m_82127_;
import static net.minecraft.commands.Commands.m_82129_;

import com.github.manasmods.tensura.block.entity.CharybdisCoreBlockEntity;
import com.github.manasmods.tensura.registry.dimensions.HellTeleporter;
import com.github.manasmods.tensura.registry.dimensions.TensuraDimensions;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A simplified imitation of vanilla's world commands, whose arguments are plain words and numbers
 * rather than vanilla's selectors of relative coordinates, NBT and per-rule types.
 */
public final class WorldCommands {
    private static final AABB EVERYWHERE = new AABB(-3.0E7, -4096, -3.0E7, 3.0E7, 4096, 3.0E7);
    /** A block state as vanilla writes it, `id[property=value,…]`: everything up to the next space. */
    private static final ArgumentType<String> BLOCK = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    };

    private WorldCommands() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(m_82127_("tick").executes(c -> tick(c, 1))
                .then(m_82129_("n", IntegerArgumentType.integer(1)).executes(c -> tick(c, IntegerArgumentType.getInteger(c, "n")))));
        dispatcher.register(m_82127_("summon").requires(s -> s.m_6761_(2))
                .then(m_82129_("entity", ResourceLocationArgument.m_106984_()).executes(c -> summon(c, false))
                        .then(m_82129_("x", Coordinate.INSTANCE).then(m_82129_("y", Coordinate.INSTANCE)
                                .then(m_82129_("z", Coordinate.INSTANCE).executes(c -> summon(c, true)))))));
        dispatcher.register(m_82127_("kill").requires(s -> s.m_6761_(2))
                .then(m_82129_("target", EntityArgument.m_91460_()).executes(WorldCommands::kill)));
        dispatcher.register(m_82127_("gamerule").requires(s -> s.m_6761_(2))
                .then(m_82129_("rule", StringArgumentType.word()).executes(c -> gamerule(c, null))
                        .then(m_82129_("value", StringArgumentType.word()).executes(c -> gamerule(c, StringArgumentType.getString(c, "value"))))));
        dispatcher.register(m_82127_("time").requires(s -> s.m_6761_(2))
                .then(m_82127_("set").then(m_82129_("ticks", IntegerArgumentType.integer(0)).executes(WorldCommands::timeSet))));
        dispatcher.register(m_82127_("effect").requires(s -> s.m_6761_(2)).then(m_82127_("give")
                .then(m_82129_("target", EntityArgument.m_91460_()).then(m_82129_("effect", ResourceLocationArgument.m_106984_())
                        .executes(c -> effect(c, 30, 0))
                        .then(m_82129_("seconds", IntegerArgumentType.integer(1, 1000000))
                                .executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), 0))
                                .then(m_82129_("amplifier", IntegerArgumentType.integer(0, 255))
                                        .executes(c -> effect(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier")))))))));
        // Vanilla's /tp x y z takes no dimension argument, and moving to another dimension goes
        // through /execute in; here an optional dimension id follows the coordinates.
        dispatcher.register(m_82127_("tp").requires(s -> s.m_6761_(2))
                .then(m_82129_("x", Coordinate.INSTANCE).then(m_82129_("y", Coordinate.INSTANCE).then(m_82129_("z", Coordinate.INSTANCE)
                        .executes(c -> tp(c, null))
                        .then(m_82129_("dimension", ResourceLocationArgument.m_106984_())
                                .executes(c -> tp(c, ResourceLocationArgument.m_107011_(c, "dimension"))))))));
        dispatcher.register(m_82127_("setblock").requires(s -> s.m_6761_(2))
                .then(m_82129_("x", Coordinate.INSTANCE).then(m_82129_("y", Coordinate.INSTANCE).then(m_82129_("z", Coordinate.INSTANCE)
                        .then(m_82129_("block", BLOCK).executes(c -> setblock(c, null))
                                .then(m_82129_("content", StringArgumentType.greedyString())
                                        .executes(c -> setblock(c, StringArgumentType.getString(c, "content")))))))));
    }

    // ---- the commands ----

    private static int tick(CommandContext<CommandSourceStack> c, int n) {
        Map<Entity, Boolean> before = snapshot();
        ServerPlayer player = Game.player;
        float health = player.m_21223_();
        for (int i = 0; i < n; i++) Ticker.tick();
        report(c.getSource(), before);
        if (player.m_21223_() != health) say(c.getSource(), label(player) + " health " + health + " -> " + player.m_21223_());
        return n;
    }

    private static int summon(CommandContext<CommandSourceStack> c, boolean at) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.m_107011_(c, "entity");
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) throw fail("Unknown entity type " + id);
        ServerLevel level = c.getSource().m_81372_();
        // Vanilla's /summon without NBT also calls finalizeSpawn on a mob, which picks its spawn
        // equipment and variants; this stub only creates the entity, positions it and adds it.
        Entity entity = type.m_20615_(level);
        if (entity == null) throw fail("Unable to summon " + id);
        Entity here = c.getSource().m_81373_();
        if (at) {
            entity.m_7678_(c.getArgument("x", Double.class), c.getArgument("y", Double.class), c.getArgument("z", Double.class), 0.0F, 0.0F);
        } else if (here != null) {
            entity.m_7678_(here.m_20185_(), here.m_20186_(), here.m_20189_(), here.m_146908_(), 0.0F);
        }
        level.m_7967_(entity);
        say(c.getSource(), "Summoned " + label(entity));
        return 1;
    }

    private static int kill(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        Map<Entity, Boolean> before = snapshot();
        int killed = 0;
        // Vanilla's /kill reports and returns the number of all targets; here only targets no
        // longer alive after the call are counted, and a survivor is reported with its health.
        for (Entity target : EntityArgument.m_91461_(c, "target")) {
            target.m_6074_();
            if (!alive(target)) {
                killed++;
                say(c.getSource(), "Killed " + label(target));
            } else {
                say(c.getSource(), label(target) + " survived" + (target instanceof LivingEntity l ? " with health " + l.m_21223_() : ""));
            }
            before.put(target, false);
        }
        report(c.getSource(), before);
        return killed;
    }

    private static int gamerule(CommandContext<CommandSourceStack> c, String value) throws CommandSyntaxException {
        String name = StringArgumentType.getString(c, "rule");
        GameRules.Key<?> key = GameRules.keys().get(name);
        if (key == null) throw fail("Unknown game rule " + name);
        GameRules.Value<?> rule = c.getSource().m_81377_().m_129900_().m_46170_(cast(key));
        if (value == null) {
            say(c.getSource(), "Gamerule " + name + " is currently set to: " + rule.m_5831_());
            return 1;
        }
        if (rule instanceof GameRules.BooleanValue && !value.equals("true") && !value.equals("false")) throw fail("Invalid boolean '" + value + "'");
        if (rule instanceof GameRules.IntegerValue && !value.matches("-?\\d+")) throw fail("Invalid integer '" + value + "'");
        rule.m_7377_(value);
        say(c.getSource(), "Gamerule " + name + " is now set to: " + rule.m_5831_());
        return 1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static GameRules.Key cast(GameRules.Key<?> key) {
        return key;
    }

    private static int timeSet(CommandContext<CommandSourceStack> c) {
        int ticks = IntegerArgumentType.getInteger(c, "ticks");
        // Vanilla returns the day time modulo 24000, so /time set 30000 gives 6000 there; here the
        // given ticks, 30000, are returned unchanged.
        for (ServerLevel level : c.getSource().m_81377_().m_129785_()) level.m_8615_(ticks);
        say(c.getSource(), "Set the time to " + ticks);
        return ticks;
    }

    private static int effect(CommandContext<CommandSourceStack> c, int seconds, int amplifier) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.m_107011_(c, "effect");
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
        if (effect == null) throw fail("Unknown effect " + id);
        int applied = 0;
        for (Entity target : EntityArgument.m_91461_(c, "target")) {
            // Vanilla treats the given number as ticks for instantaneous effects and uses 1 tick
            // when none is given; this stub always multiplies by 20, and uses 30 seconds for every
            // effect when none is given.
            if (target instanceof LivingEntity living && living.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier))) {
                applied++;
                say(c.getSource(), "Applied effect " + id + " (amplifier " + amplifier + ", " + seconds + " s) to " + label(target));
            }
        }
        if (applied == 0) throw fail("Unable to apply this effect (target is either immune to effects, or has something stronger)");
        return applied;
    }

    private static int tp(CommandContext<CommandSourceStack> c, ResourceLocation dimension) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ServerLevel level = player.m_9236_();
        if (dimension != null) {
            level = null;
            for (ServerLevel candidate : c.getSource().m_81377_().m_129785_()) {
                if (candidate.m_46472_().m_135782_().equals(dimension)) level = candidate;
            }
            if (level == null) throw fail("Unknown dimension " + dimension);
        }
        double x = c.getArgument("x", Double.class), y = c.getArgument("y", Double.class), z = c.getArgument("z", Double.class);
        PortalInfo asked = new PortalInfo(new Vec3(x, y, z), Vec3.f_82478_, player.m_146908_(), player.m_146909_());
        // Entering Tensura's Hell from another dimension goes through its HellTeleporter, as its portal does.
        PortalInfo to = level.m_46472_() == TensuraDimensions.HELL && level != player.m_9236_()
                ? new HellTeleporter(false).getPortalInfo(player, level, l -> asked) : asked;
        player.m_8999_(level, to.f_77676_.f_82479_, to.f_77676_.f_82480_, to.f_77676_.f_82481_, to.f_77678_, to.f_77679_);
        syncClientPosition(player);
        say(c.getSource(), "Teleported " + label(player) + " to " + player.m_20185_() + ", " + player.m_20186_() + ", " + player.m_20189_() + " in "
                + level.m_46472_().m_135782_() + ", on " + level.m_8055_(player.m_20097_()).m_60734_());
        return 1;
    }

    /** Sets a block, with its block entity made anew and filled with the content: a Charybdis core's EP, a beehive's bees, a shulker box's stack. */
    private static int setblock(CommandContext<CommandSourceStack> c, String content) throws CommandSyntaxException {
        ServerLevel level = c.getSource().m_81372_();
        BlockPos pos = new BlockPos(c.getArgument("x", Double.class), c.getArgument("y", Double.class), c.getArgument("z", Double.class));
        BlockState state = blockState(c.getArgument("block", String.class));
        BlockEntity entity = state.m_60734_().m_142194_(pos, state);
        if (content != null) {
            String[] words = content.split(" ");
            try {
                if (entity instanceof CharybdisCoreBlockEntity core && words.length == 1) {
                    core.setEP(Double.parseDouble(words[0]));
                } else if (entity instanceof BeehiveBlockEntity hive && words.length == 1) {
                    for (int bees = Integer.parseInt(words[0]); bees > 0; bees--) hive.stored.add(EntityType.BEE.m_20615_(level));
                } else if (entity instanceof ShulkerBoxBlockEntity box && words.length <= 2) {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[0]));
                    if (item == null) throw fail("Unknown item " + words[0]);
                    box.items.add(new ItemStack(item, words.length == 2 ? Integer.parseInt(words[1]) : 1));
                } else {
                    throw fail(ForgeRegistries.BLOCKS.getKey(state.m_60734_()) + " takes no content '" + content + "'");
                }
            } catch (NumberFormatException e) {
                throw fail("Invalid number in '" + content + "'");
            }
        }
        if (pos.m_123342_() < level.m_141937_() || pos.m_123342_() >= level.m_151558_()) throw fail("That position is out of this world!");
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(pos, state, 2);
        if (entity != null) level.m_151523_(entity);
        say(c.getSource(), "Changed the block at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " to " + state
                + (content != null ? " with " + content : ""));
        return 1;
    }

    /** Reads `id[property=value,…]` into that block's state, as vanilla's block state argument does. */
    private static BlockState blockState(String text) throws CommandSyntaxException {
        int open = text.indexOf('[');
        String id = open < 0 ? text : text.substring(0, open);
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) throw fail("Unknown block type '" + id + "'");
        BlockState state = block.m_49966_();
        if (open < 0) return state;
        if (!text.endsWith("]")) throw fail("Expected closing ] for block state properties");
        for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
            if (pair.isEmpty()) continue;
            String[] nameValue = pair.split("=", 2);
            Property<?> property = state.m_61148_().keySet().stream().filter(p -> p.m_61708_().equals(nameValue[0])).findFirst()
                    .orElseThrow(() -> fail("Block " + id + " does not have property '" + nameValue[0] + "'"));
            state = with(state, property, id, nameValue.length == 2 ? nameValue[1] : "");
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String id, String value) throws CommandSyntaxException {
        T parsed = property.m_6215_(value).orElseThrow(() -> fail("Block " + id + " does not accept '" + value + "' for " + property.m_61708_() + " property"));
        return state.m_61124_(property, parsed);
    }

    /** The client's copy follows its player; when the client's own player changes dimension the client gets that dimension's level. */
    private static void syncClientPosition(ServerPlayer player) {
        LocalPlayer copy = Game.clientCopies.get(player.m_20148_());
        if (Game.dedicated || copy == null) return;
        copy.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer own = mc.f_91074_ == null ? null : Game.server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
        if (own == null || mc.f_91073_ == null) return;
        if (!mc.f_91073_.m_46472_().equals(own.m_9236_().m_46472_())) mc.f_91073_ = new ClientLevel(own.m_9236_().m_46472_());
        for (ServerPlayer other : Game.server.m_6846_().m_11314_()) {
            LocalPlayer otherCopy = Game.clientCopies.get(other.m_20148_());
            if (otherCopy == null) continue;
            if (other.m_9236_().m_46472_().equals(mc.f_91073_.m_46472_())) {
                if (otherCopy.f_19853_ != mc.f_91073_ && otherCopy.f_19853_ != null) otherCopy.f_19853_.removeEntity(otherCopy);
                mc.f_91073_.m_7967_(otherCopy);
            } else {
                mc.f_91073_.removeEntity(otherCopy);
            }
        }
    }

    // ---- shared with the player commands ----

    static void say(CommandSourceStack source, String text) {
        source.m_81354_(Component.m_237113_(text), false);
    }

    static CommandSyntaxException fail(String message) {
        return new SimpleCommandExceptionType(new LiteralMessage(message)).create();
    }

    static String label(Entity entity) {
        return entity.m_7755_().getString() + " #" + entity.m_19879_();
    }

    static boolean alive(Entity entity) {
        return !entity.m_213877_() && !(entity instanceof LivingEntity living && living.m_21224_());
    }

    /** Every entity of the server's levels, with whether it is alive now. */
    static Map<Entity, Boolean> snapshot() {
        Map<Entity, Boolean> all = new LinkedHashMap<>();
        for (ServerLevel level : Game.server.m_129785_()) {
            for (Entity entity : level.m_6443_(Entity.class, EVERYWHERE, e -> true)) all.put(entity, alive(entity));
        }
        return all;
    }

    /** Prints the entities that appeared (drops, spawns) and those that died or went away since the snapshot. */
    static void report(CommandSourceStack source, Map<Entity, Boolean> before) {
        Map<Entity, Boolean> now = snapshot();
        List<String> lines = new ArrayList<>();
        for (Entity entity : now.keySet()) {
            if (before.containsKey(entity)) continue;
            lines.add(entity instanceof ItemEntity item ? "Dropped " + item.m_32055_() + " #" + item.m_19879_() : "Spawned " + label(entity));
        }
        before.forEach((entity, wasAlive) -> {
            if (!wasAlive || alive(entity) && now.containsKey(entity)) return;
            if (entity instanceof LivingEntity living && living.m_21224_()) lines.add(label(entity) + " died");
            else if (!(entity instanceof ItemEntity)) lines.add(label(entity) + " was removed");
        });
        lines.forEach(line -> say(source, line));
    }

    /** A plain decimal coordinate. */
    static final class Coordinate implements ArgumentType<Double> {
        static final Coordinate INSTANCE = new Coordinate();
        private static final SimpleCommandExceptionType EXPECTED = new SimpleCommandExceptionType(new LiteralMessage("Expected a number"));

        @Override
        public Double parse(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            while (reader.canRead() && StringReader.isAllowedNumber(reader.peek())) reader.skip();
            try {
                return Double.parseDouble(reader.getString().substring(start, reader.getCursor()));
            } catch (NumberFormatException e) {
                reader.setCursor(start);
                throw EXPECTED.createWithContext(reader);
            }
        }
    }
}
