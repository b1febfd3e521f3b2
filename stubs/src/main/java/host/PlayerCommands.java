// Stand-in for the player's hands and a server's player commands (/join, /leave, /respawn, /as, /give, /use, /drop, /attack, /look, /sneak, /op, /jump, /break, /put).
package host;

import static host.WorldCommands.fail;
import static host.WorldCommands.label;
import static host.WorldCommands.say;
import static net.minecraft.commands.Commands.m_82127_;
import static net.minecraft.commands.Commands.m_82129_;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class PlayerCommands {
    /** Minecraft's id of the main-hand weapon's attack damage modifier. */
    private static final UUID BASE_ATTACK_DAMAGE = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");

    private PlayerCommands() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(m_82127_("join").then(m_82129_("name", StringArgumentType.word()).executes(c -> join(c, null))
                .then(m_82129_("uuid", StringArgumentType.word()).executes(c -> join(c, StringArgumentType.getString(c, "uuid"))))));
        dispatcher.register(m_82127_("leave").executes(c -> leave(c, c.getSource().m_81375_()))
                .then(m_82129_("player", EntityArgument.m_91466_()).executes(c -> leave(c, EntityArgument.m_91474_(c, "player")))));
        dispatcher.register(m_82127_("as").then(m_82129_("player", EntityArgument.m_91466_())
                .then(m_82129_("command", StringArgumentType.greedyString()).executes(PlayerCommands::as))));
        dispatcher.register(m_82127_("give").then(m_82129_("item", ResourceLocationArgument.m_106984_()).executes(c -> give(c, 1))
                .then(m_82129_("count", IntegerArgumentType.integer(1, 6400)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "count"))))));
        dispatcher.register(m_82127_("use").executes(PlayerCommands::use));
        dispatcher.register(m_82127_("drop").executes(PlayerCommands::drop));
        dispatcher.register(m_82127_("attack").then(m_82129_("target", EntityArgument.m_91460_()).executes(PlayerCommands::attack)));
        dispatcher.register(m_82127_("look")
                .then(m_82129_("target", EntityArgument.m_91460_()).executes(c -> look(c, nearest(c, EntityArgument.m_91461_(c, "target")), null)))
                .then(m_82129_("x", WorldCommands.Coordinate.INSTANCE).then(m_82129_("y", WorldCommands.Coordinate.INSTANCE)
                        .then(m_82129_("z", WorldCommands.Coordinate.INSTANCE).executes(c -> look(c, null,
                                new Vec3(c.getArgument("x", Double.class), c.getArgument("y", Double.class), c.getArgument("z", Double.class))))))));
        dispatcher.register(m_82127_("sneak").then(m_82127_("on").executes(c -> sneak(c, true))).then(m_82127_("off").executes(c -> sneak(c, false))));
        dispatcher.register(m_82127_("op").then(m_82129_("level", IntegerArgumentType.integer(0, 4)).executes(PlayerCommands::op)));
        dispatcher.register(m_82127_("respawn").executes(PlayerCommands::respawn));
        dispatcher.register(m_82127_("jump").executes(PlayerCommands::jump));
        dispatcher.register(m_82127_("break").then(m_82129_("x", WorldCommands.Coordinate.INSTANCE).then(m_82129_("y", WorldCommands.Coordinate.INSTANCE)
                .then(m_82129_("z", WorldCommands.Coordinate.INSTANCE).executes(PlayerCommands::breakBlock)))));
        dispatcher.register(m_82127_("put").executes(PlayerCommands::put));
    }

    // ---- log in and out, act as another ----

    private static int join(CommandContext<CommandSourceStack> c, String uuidText) throws CommandSyntaxException {
        String name = StringArgumentType.getString(c, "name");
        UUID id;
        try {
            // Without a UUID argument, the id is hashed from the name's bytes alone, as for the
            // first player, not from the "OfflinePlayer:" prefix an offline Minecraft server uses.
            id = uuidText != null ? UUID.fromString(uuidText) : UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            throw fail("Invalid UUID " + uuidText);
        }
        for (ServerPlayer online : Game.server.m_6846_().m_11314_()) {
            if (online.m_20148_().equals(id) || online.m_36316_().getName().equalsIgnoreCase(name)) throw fail(name + " is already online");
        }
        ServerPlayer joined = Game.join(name, id);
        Game.server.m_6846_().m_240416_(Component.m_237110_("multiplayer.player.joined", name), false);
        say(c.getSource(), "Joined " + label(joined) + " (" + id + ")");
        return 1;
    }

    private static int leave(CommandContext<CommandSourceStack> c, ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        Game.playerFiles.put(player.m_20148_(), player.m_20240_(new CompoundTag()));
        player.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        player.m_9236_().removeEntity(player);
        Game.server.m_6846_().m_11286_(player);
        Game.server.m_6846_().m_11268_(new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.REMOVE_PLAYER, player));
        LocalPlayer copy = Game.clientCopies.remove(player.m_20148_());
        if (copy != null && copy.f_19853_ != null) copy.f_19853_.removeEntity(copy);
        Game.server.m_6846_().m_240416_(Component.m_237110_("multiplayer.player.left", player.m_36316_().getName()), false);
        List<ServerPlayer> online = Game.server.m_6846_().m_11314_();
        if (player == Game.player && !online.isEmpty()) {
            Game.player = online.get(0);
            if (!Game.dedicated && Minecraft.m_91087_().f_91074_ == copy) Minecraft.m_91087_().f_91074_ = Game.clientCopies.get(Game.player.m_20148_());
            Game.emit("[chat] Now acting as " + label(Game.player));
        }
        return 1;
    }

    private static int as(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(c, "player");
        String command = StringArgumentType.getString(c, "command");
        ServerPlayer previous = Game.player;
        Game.player = target;
        try {
            return Game.dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, Game.source(target));
        } finally {
            ServerPlayer now = Game.server.m_6846_().m_11259_(previous.m_20148_());
            Game.player = now != null ? now : previous;
        }
    }

    // ---- hands ----

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ResourceLocation id = ResourceLocationArgument.m_107011_(c, "item");
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw fail("Unknown item " + id);
        Inventory inventory = player.m_150109_();
        for (int left = count; left > 0; ) {
            ItemStack stack = new ItemStack(item, Math.min(left, new ItemStack(item).m_41741_()));
            left -= stack.m_41613_();
            if (!inventory.m_36054_(stack)) player.m_36176_(stack, false);
        }
        // Minecraft's /give names its target players and only adds to the inventory; this one
        // gives to the command's source and then makes the first slot holding the item the held
        // one: a hotbar slot (0 to 8) becomes selected, while a slot past the hotbar is swapped
        // with the selected slot.
        int slot = -1;
        for (int i = 0; i < inventory.f_35974_.size() && (slot < 0 || slot > 8); i++) {
            if (inventory.f_35974_.get(i).m_41720_() == item && (slot < 0 || i <= 8)) slot = i;
        }
        if (slot > 8) {
            ItemStack selected = inventory.f_35974_.get(inventory.f_35977_);
            inventory.f_35974_.set(inventory.f_35977_, inventory.f_35974_.get(slot));
            inventory.f_35974_.set(slot, selected);
        } else if (slot >= 0) {
            inventory.f_35977_ = slot;
        }
        handChanged(player);
        say(c.getSource(), "Gave " + count + " [" + item.m_5524_() + "] to " + player.m_36316_().getName() + ", main hand: " + player.m_21205_());
        return count;
    }

    private static int use(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        if (player.m_21205_().m_41619_()) throw fail("Nothing in the main hand");
        Map<Entity, Boolean> before = WorldCommands.snapshot();
        handChanged(player);
        // Right-clicking a mob in reach interacts with it first (Mob.mobInteract); only a passed interaction uses the item.
        String held = player.m_21205_().toString();
        // Forge's PlayerInteractEvent.EntityInteract, which Minecraft's server posts before a
        // mob's interaction, is not posted here.
        if (com.github.manasmods.tensura.ability.SkillHelper.getTargetingEntity(player, 5.0, false, false) instanceof net.minecraft.world.entity.Mob mob
                && mob.m_6071_(player, InteractionHand.MAIN_HAND) != InteractionResult.PASS) {
            say(c.getSource(), "Used " + held + " on " + label(mob));
            handChanged(player);
            WorldCommands.report(c.getSource(), before);
            return 1;
        }
        Vec3 eye = player.m_146892_();
        BlockHitResult block = player.f_19853_.m_45547_(new ClipContext(eye, eye.m_82549_(player.m_20154_().m_82490_(5.0)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        if (block.m_6662_() == HitResult.Type.BLOCK && useOnBlock(c.getSource(), player, block)) {
            handChanged(player);
            WorldCommands.report(c.getSource(), before);
            return 1;
        }
        LocalPlayer copy = Game.dedicated ? null : Game.clientCopies.get(player.m_20148_());
        if (copy != null) useOnce(copy);
        ItemStack eaten = useOnce(player);
        if (eaten != null) {
            say(c.getSource(), "Ate " + eaten.m_41720_().m_5524_() + ", used " + player.m_8951_().m_13015_(Stats.f_12982_.m_12902_(eaten.m_41720_())) + " times");
        }
        handChanged(player);
        WorldCommands.report(c.getSource(), before);
        return 1;
    }

    /**
     * Right-click on the block looked at: Forge's RightClickBlock (cancelable), then the item's use on that block. Returns whether
     * that use took the click; otherwise (and when cancelled, as Forge's default result is PASS) the item's ordinary use follows.
     */
    private static boolean useOnBlock(CommandSourceStack source, ServerPlayer player, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        String where = "block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_();
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit))) {
            say(source, "Right-click on " + where + " was cancelled");
            return false;
        }
        String held = player.m_21205_().toString();
        // Only the item's own use on the block is tried; Minecraft's server first gives the
        // clicked block state's use a turn (skipped when the player sneaks holding an item), so
        // blocks that react to a right-click do nothing here.
        InteractionResult result = player.m_21205_().m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
        say(source, "Clicked " + where + " with " + held + ": " + result);
        return result == InteractionResult.SUCCESS || result == InteractionResult.CONSUME;
    }

    /** Right-click with the main hand's item on the player's side; food is eaten at once. Returns what was eaten, if anything. */
    private static ItemStack useOnce(Player player) {
        ItemStack held = player.m_21205_();
        // Forge's PlayerInteractEvent.RightClickItem, which Minecraft's server posts before an
        // item's use, is not posted here.
        InteractionResultHolder<ItemStack> result = held.m_41682_(player.f_19853_, player, InteractionHand.MAIN_HAND);
        ItemStack after = result.m_19095_();
        if (after != held) player.m_21008_(InteractionHand.MAIN_HAND, after);
        InteractionResult outcome = result.m_19089_();
        if (!after.m_41720_().m_41472_() || outcome != InteractionResult.SUCCESS && outcome != InteractionResult.CONSUME) return null;
        // The use is held for its whole duration at once: Start, then Tick for each tick left, then Finish.
        int duration = after.m_41720_().m_8105_(after);
        if (MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(player, after, duration))) return null;
        for (int left = duration; left > 0; left--) {
            if (MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(player, after, left))) return null;
        }
        ItemStack eaten = after.m_41777_();
        LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(player, eaten, 0, after.m_41671_(player.f_19853_, player));
        MinecraftForge.EVENT_BUS.post(finish);
        player.m_21008_(InteractionHand.MAIN_HAND, finish.getResultStack());
        return eaten;
    }

    private static int drop(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        ItemStack held = player.m_21205_();
        if (held.m_41619_()) throw fail("Nothing in the main hand");
        Map<Entity, Boolean> before = WorldCommands.snapshot();
        ItemStack tossed = held.m_41777_();
        tossed.m_41764_(1);
        held.m_41774_(1);
        if (held.m_41619_()) player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        if (player.m_36176_(tossed, true) == null) say(c.getSource(), "Toss of " + tossed + " was cancelled; the item left the inventory");
        handChanged(player);
        WorldCommands.report(c.getSource(), before);
        return 1;
    }

    private static int attack(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        Entity target = nearest(c, EntityArgument.m_91461_(c, "target"));
        Map<Entity, Boolean> before = WorldCommands.snapshot();
        handChanged(player);
        float health = target instanceof LivingEntity living ? living.m_21223_() : 0;
        String weapon = player.m_21205_() + " (attack damage " + player.m_21133_(Attributes.f_22281_) + ")";
        player.m_5706_(target);
        player.m_21011_(InteractionHand.MAIN_HAND, true);
        String result = target instanceof LivingEntity living ? ", health " + health + " -> " + living.m_21223_() : "";
        say(c.getSource(), "Hit " + label(target) + " with " + weapon + result + ", main hand now " + player.m_21205_());
        before.put(target, false);
        if (!WorldCommands.alive(target)) say(c.getSource(), label(target) + " died");
        handChanged(player);
        WorldCommands.report(c.getSource(), before);
        return 1;
    }

    private static int look(CommandContext<CommandSourceStack> c, Entity target, Vec3 at) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        AABB box = target != null ? target.m_20191_() : null;
        Vec3 point = box != null ? new Vec3((box.f_82288_ + box.f_82291_) / 2, (box.f_82289_ + box.f_82292_) / 2, (box.f_82290_ + box.f_82293_) / 2) : at;
        Vec3 eye = player.m_146892_();
        double dx = point.f_82479_ - eye.f_82479_, dy = point.f_82480_ - eye.f_82480_, dz = point.f_82481_ - eye.f_82481_;
        float yRot = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        for (Player hands : hands(player)) {
            hands.m_146922_(yRot);
            hands.m_146926_(xRot);
            hands.f_20885_ = yRot;
            hands.f_20883_ = yRot;
        }
        say(c.getSource(), "Looking at " + (target != null ? label(target) : point.f_82479_ + ", " + point.f_82480_ + ", " + point.f_82481_)
                + " (yaw " + yRot + ", pitch " + xRot + ")");
        return 1;
    }

    private static int sneak(CommandContext<CommandSourceStack> c, boolean on) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        for (Player hands : hands(player)) hands.m_20260_(on);
        say(c.getSource(), label(player) + " sneaking: " + (on ? "on" : "off"));
        return 1;
    }

    /** A dead player respawns, as Minecraft's respawn does: a new player entity with the old id, then PlayerEvent.Clone. */
    private static int respawn(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer old = c.getSource().m_81375_();
        if (!old.m_21224_()) throw fail(label(old) + " is not dead");
        // The fresh player takes nothing from the old one: Minecraft's respawn calls restoreFrom
        // to carry data across and Forge then posts PlayerRespawnEvent, neither of which happens
        // here, and the player lands at 0.5, 64, 0.5 in the overworld rather than at a spawn
        // point.
        ServerPlayer fresh = new ServerPlayer(Game.server, Game.server.m_129783_(), old.m_36316_());
        fresh.m_20234_(old.m_19879_());
        fresh.m_6034_(0.5, 64, 0.5);
        old.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
        old.m_9236_().removeEntity(old);
        Game.server.m_6846_().m_11286_(old);
        Game.server.m_6846_().add(fresh);
        Game.server.m_129783_().m_7967_(fresh);
        if (Game.player == old) Game.player = fresh;
        say(c.getSource(), "Respawned " + label(fresh) + ", health " + fresh.m_21223_());
        return 1;
    }

    private static int jump(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        player.m_6135_();
        say(c.getSource(), label(player) + " jumped, upward motion " + player.m_20184_().f_82480_);
        return 1;
    }

    /** A player breaks a block: Forge's BreakEvent first (cancelable), then the block is gone and drops. */
    private static int breakBlock(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        BlockPos pos = new BlockPos(c.getArgument("x", Double.class), c.getArgument("y", Double.class), c.getArgument("z", Double.class));
        BlockState state = player.m_9236_().m_8055_(pos);
        String at = pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_();
        if (state.m_60795_()) throw fail("No block at " + at);
        String block = ForgeRegistries.BLOCKS.getKey(state.m_60734_()) + " at " + at;
        Map<Entity, Boolean> before = WorldCommands.snapshot();
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.m_9236_(), pos, state, player))) {
            say(c.getSource(), "Breaking " + block + " was cancelled");
            return 0;
        }
        // Only the removal with drops happens; Minecraft's server also calls the block's
        // playerWillDestroy, wears the held tool and drops the experience set on the BreakEvent,
        // none of which is done here.
        player.m_9236_().m_46953_(pos, true, player);
        say(c.getSource(), "Broke " + block);
        WorldCommands.report(c.getSource(), before);
        return 1;
    }

    /** The held stack goes into the first free slot of the open menu that is not the player's own inventory. */
    private static int put(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer player = c.getSource().m_81375_();
        AbstractContainerMenu menu = player.f_36096_;
        if (menu == null || menu == player.f_36095_) throw fail("No menu open");
        if (player.m_21205_().m_41619_()) throw fail("Nothing in the main hand");
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            if (menu.f_38839_.get(i).f_40218_ == player.m_150109_() || !menu.f_38839_.get(i).m_7993_().m_41619_()) continue;
            String held = player.m_21205_().toString();
            menu.f_38839_.get(i).m_5852_(player.m_21205_());
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            handChanged(player);
            say(c.getSource(), "Put " + held + " into slot " + i + " of the open menu");
            return 1;
        }
        throw fail("The open menu has no free slot");
    }

    private static int op(CommandContext<CommandSourceStack> c) {
        // Unlike Minecraft's /op, which names a player, this sets the level that every later
        // console command source gets, whichever player it acts as.
        Game.permissionLevel = IntegerArgumentType.getInteger(c, "level");
        say(c.getSource(), "Permission level set to " + Game.permissionLevel);
        return Game.permissionLevel;
    }

    // ---- helpers ----

    /** The player and, in single-player, its client copy: what the keyboard and mouse move on both sides. */
    private static List<Player> hands(ServerPlayer player) {
        LocalPlayer copy = Game.dedicated ? null : Game.clientCopies.get(player.m_20148_());
        return copy == null ? List.of(player) : List.of(player, copy);
    }

    /** Of several targets, the one nearest the source (not the source itself unless it is the only one). */
    private static Entity nearest(CommandContext<CommandSourceStack> c, java.util.Collection<? extends Entity> targets) {
        Entity self = c.getSource().m_81373_();
        return targets.stream().sorted(Comparator.<Entity, Boolean>comparing(e -> e == self && targets.size() > 1)
                .thenComparingDouble(e -> self == null ? 0 : e.m_20280_(self))).findFirst().orElseThrow();
    }

    /**
     * After the main hand changed: the held weapon's attack damage modifier (as Minecraft's equipment update adds it),
     * and the inventory sent to the client's copy.
     */
    static void handChanged(ServerPlayer player) {
        weaponModifier(player);
        LocalPlayer copy = Game.dedicated ? null : Game.clientCopies.get(player.m_20148_());
        if (copy == null) return;
        Inventory from = player.m_150109_(), to = copy.m_150109_();
        for (int i = 0; i < from.m_6643_(); i++) to.m_6836_(i, from.m_8020_(i).m_41777_());
        to.f_35977_ = from.f_35977_;
        weaponModifier(copy);
    }

    private static void weaponModifier(Player player) {
        AttributeInstance damage = player.m_21051_(Attributes.f_22281_);
        if (damage == null) return;
        damage.m_22120_(BASE_ATTACK_DAMAGE);
        // Only a SwordItem gets the modifier here, while Minecraft's equipment update adds each
        // held item's own main-hand attribute modifiers, so axes, tridents and other weapons hit
        // without their attack damage bonus.
        if (player.m_21205_().m_41720_() instanceof SwordItem sword) {
            damage.m_22125_(new AttributeModifier(BASE_ATTACK_DAMAGE, "Weapon modifier", sword.m_43299_(), AttributeModifier.Operation.ADDITION));
        }
    }
}
