// Stand-in for Minecraft's EntitySelector: a parsed target (@s, @p, @a, @e, a player name or a UUID) resolved against the source's server and level.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;

public class EntitySelector {
    private static final AABB EVERYWHERE = new AABB(-3.0E7, -4096, -3.0E7, 3.0E7, 4096, 3.0E7);
    private final char kind;
    private final String name;
    private final UUID uuid;
    private final boolean playersOnly;
    private final ResourceLocation type;

    public EntitySelector(char kind, String name, UUID uuid, boolean playersOnly) {
        this(kind, name, uuid, playersOnly, null);
    }

    public EntitySelector(char kind, String name, UUID uuid, boolean playersOnly, ResourceLocation type) {
        this.kind = kind;
        this.name = name;
        this.uuid = uuid;
        this.playersOnly = playersOnly;
        this.type = type;
    }

    /**
     * No permission is checked here, while Minecraft refuses @ selectors unless the source has
     * permission level 2.
     */
    public List<? extends Entity> findEntities(CommandSourceStack source) {
        List<? extends Entity> found = findAll(source);
        if (type == null) return found;
        List<Entity> typed = new ArrayList<>(found);
        typed.removeIf(e -> !type.equals(EntityType.m_20613_(e.m_6095_())));
        return typed;
    }

    private List<? extends Entity> findAll(CommandSourceStack source) {
        if (playersOnly || kind == 'p' || kind == 'a') return findPlayers(source);
        Entity self = source.m_81373_();
        if (kind == 's') return self == null ? List.of() : List.of(self);
        List<Entity> found = new ArrayList<>(kind == 'e' ? List.of() : findPlayers(source));
        if (kind == 'e' || found.isEmpty() && uuid != null) {
            for (ServerLevel level : source.m_81377_().m_129785_()) found.addAll(level.m_6249_(null, EVERYWHERE, e -> e.m_6084_() && (kind == 'e' || uuid.equals(e.m_20148_()))));
        }
        return found;
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> players = new ArrayList<>(source.m_81377_().m_6846_().m_11314_());
        Entity self = source.m_81373_();
        switch (kind) {
            case 's':
                return self instanceof ServerPlayer player ? List.of(player) : List.of();
            case 'p':
                players.removeIf(p -> p.f_19853_ != source.m_81372_());
                // Players are ordered by distance to the source entity here, and not at all when
                // there is none, while Minecraft measures from the source's position.
                if (self != null) players.sort(Comparator.comparingDouble(p -> p.m_20280_(self)));
                return players.isEmpty() ? players : List.of(players.get(0));
            case 'a':
            case 'e':
                return players;
            default:
                players.removeIf(p -> uuid != null ? !uuid.equals(p.m_20148_()) : !p.m_7755_().getString().equalsIgnoreCase(name));
                return players;
        }
    }
}
