// Stand-in for Minecraft's EntityArgument: parses an entity/player selector argument and resolves it when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private static final SimpleCommandExceptionType ERROR_NOT_SINGLE_ENTITY = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.toomany"));
    private static final SimpleCommandExceptionType ERROR_NOT_SINGLE_PLAYER = new SimpleCommandExceptionType(Component.m_237115_("argument.player.toomany"));
    private static final SimpleCommandExceptionType ERROR_ONLY_PLAYERS_ALLOWED = new SimpleCommandExceptionType(Component.m_237115_("argument.player.entities"));
    private static final SimpleCommandExceptionType NO_ENTITIES_FOUND = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.entity"));
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.player"));
    private static final SimpleCommandExceptionType ERROR_MISSING_SELECTOR_TYPE = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.selector.missing"));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new DynamicCommandExceptionType(type -> Component.m_237110_("argument.entity.selector.unknown", type));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_OPTION = new DynamicCommandExceptionType(option -> Component.m_237110_("argument.entity.options.unknown", option));
    private static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(Component.m_237115_("argument.entity.invalid"));
    private final boolean single;
    private final boolean playersOnly;

    private EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument m_91460_() {
        return new EntityArgument(false, false);
    }

    public static EntityArgument m_91466_() {
        return new EntityArgument(true, true);
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<? extends Entity> entities = context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
        if (entities.isEmpty()) throw NO_ENTITIES_FOUND.create();
        return entities;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
        if (players.size() != 1) throw NO_PLAYERS_FOUND.create();
        return players.get(0);
    }

    /** The selector option [type=<entity id>]; null when the selector has no options. */
    private static ResourceLocation readType(StringReader reader) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != '[') return null;
        int start = reader.getCursor();
        reader.skip();
        String option = reader.readStringUntil(']');
        // Only a single type=<id> option is read here, while Minecraft accepts comma-separated
        // options such as limit, sort and distance, negation with !, and checks the id against the
        // entity registry.
        if (!option.startsWith("type=")) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_OPTION.createWithContext(reader, option);
        }
        return new ResourceLocation(option.substring(5));
    }

    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw ERROR_MISSING_SELECTOR_TYPE.createWithContext(reader);
            char kind = reader.read();
            reader.setCursor(start);
            // @r is refused here as an unknown selector, while Minecraft accepts it.
            if ("spae".indexOf(kind) < 0) throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "@" + kind);
            // With no limit option, @a and @e always fail a single-target argument here, while
            // Minecraft accepts them with limit=1.
            if (single && (kind == 'a' || kind == 'e')) throw (playersOnly ? ERROR_NOT_SINGLE_PLAYER : ERROR_NOT_SINGLE_ENTITY).createWithContext(reader);
            // Here @e is always refused, while Minecraft lets @e through when its type option is
            // player.
            if (playersOnly && kind == 'e') throw ERROR_ONLY_PLAYERS_ALLOWED.createWithContext(reader);
            reader.setCursor(start + 2);
            return new EntitySelector(kind, null, null, playersOnly, readType(reader));
        }
        String name = reader.readUnquotedString();
        UUID uuid = null;
        try {
            uuid = UUID.fromString(name);
        } catch (IllegalArgumentException e) {
            if (name.isEmpty() || name.length() > 16) {
                reader.setCursor(start);
                throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
            }
        }
        return new EntitySelector('\0', name, uuid, playersOnly);
    }
}
