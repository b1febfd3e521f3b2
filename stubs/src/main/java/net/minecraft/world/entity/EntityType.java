// Stand-in for Minecraft's EntityType: an entity factory with size, category and tracking range; looked up in ForgeRegistries.ENTITY_TYPES, where the vanilla types it knows (item, player, armor stand, item frame, bee) are registered.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));

    public static final EntityType<Player> f_20532_ = vanilla("player", Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));

    public static final EntityType<ArmorStand> f_20529_ = vanilla("armor_stand", Builder.<ArmorStand>m_20704_(ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F));

    public static final EntityType<ItemFrame> f_20462_ = vanilla("item_frame", Builder.<ItemFrame>m_20704_(ItemFrame::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));

    public static final EntityType<Bee> BEE = vanilla("bee", Builder.<Bee>m_20704_(Bee::new, MobCategory.CREATURE).m_20699_(0.7F, 0.6F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final String descriptionId;
    private final Set<TagKey<EntityType<?>>> tags = new HashSet<>();

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, int clientTrackingRange, String id) {
        this.factory = factory; this.category = category; this.dimensions = dimensions;
        this.fireImmune = fireImmune; this.clientTrackingRange = clientTrackingRange;
        this.descriptionId = "entity." + id.replace(':', '.');
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_("minecraft:" + name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    public EntityDimensions m_20680_() { return dimensions; }
    public boolean m_20672_() { return fireImmune; }
    public String m_20675_() { return descriptionId; }
    /**
     * Nothing in the shown code adds to tags, so this is always false here; in Minecraft it
     * reflects the entity type tags that are loaded.
     */
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tags.contains(tag); }

    public static ResourceLocation m_20613_(EntityType<?> type) { return ForgeRegistries.ENTITY_TYPES.getKey(type); }

    public static Optional<EntityType<?>> m_20632_(String id) {
        return Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)));
    }

    public static Optional<Entity> m_20642_(CompoundTag tag, Level level) {
        return m_20632_(tag.m_128461_("id")).map(t -> {
            Entity e = t.m_20615_(level);
            if (e != null) e.m_20258_(tag);
            return e;
        });
    }

    /**
     * Unlike Minecraft, this stub does not also load the Passengers list recursively.
     */
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> onLoad) {
        return m_20642_(tag, level).map(onLoad).orElse(null);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20398_(0.6F, 1.8F);
        private boolean fireImmune;
        private int clientTrackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> m_20699_(float width, float height) { this.dimensions = EntityDimensions.m_20398_(width, height); return this; }
        public Builder<T> m_20702_(int range) { this.clientTrackingRange = range; return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, dimensions, fireImmune, clientTrackingRange, id); }
    }
}
