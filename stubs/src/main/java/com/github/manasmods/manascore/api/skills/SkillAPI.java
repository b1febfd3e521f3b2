// Stand-in for ManasCore's SkillAPI: the skill registry and each entity's skill storage (carried over to the new player on respawn, saved with the entity).
package com.github.manasmods.manascore.api.skills;

import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

import java.util.Map;
import java.util.WeakHashMap;

public class SkillAPI {
    private static final ResourceKey<Registry<ManasSkill>> KEY = ResourceKey.m_135788_(new ResourceLocation("manascore", "skills"));
    private static final ForgeRegistry<ManasSkill> REGISTRY = new ForgeRegistry<>(KEY);
    private static final Map<Entity, SkillStorage> STORAGES = new WeakHashMap<>();
    private static final ResourceLocation STORAGE_ID = new ResourceLocation("manascore", "skills");

    static {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, PlayerEvent.Clone.class,
                event -> {
                    if (event.getOriginal() != event.getEntity())
                        getSkillsFrom(event.getOriginal()).getLearnedSkills().forEach(getSkillsFrom(event.getEntity())::restore);
                });
        // The storage is saved with its entity, under ForgeCaps, as ManasCore's capability is.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, AttachCapabilitiesEvent.class, event -> {
            if (event.getObject() instanceof LivingEntity entity) event.addCapability(STORAGE_ID, new ICapabilitySerializable<CompoundTag>() {
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    return LazyOptional.empty();
                }

                public CompoundTag serializeNBT() {
                    ListTag skills = new ListTag();
                    getSkillsFrom(entity).getLearnedSkills().forEach(instance -> skills.add(instance.toNBT()));
                    CompoundTag tag = new CompoundTag();
                    tag.m_128365_("skills", skills);
                    return tag;
                }

                public void deserializeNBT(CompoundTag tag) {
                    for (Tag skill : tag.m_128437_("skills", 10)) getSkillsFrom(entity).restore(ManasSkillInstance.fromNBT((CompoundTag) skill));
                }
            });
        });
    }

    public static IForgeRegistry<ManasSkill> getSkillRegistry() {
        return REGISTRY;
    }

    public static ResourceKey<Registry<ManasSkill>> getSkillRegistryKey() {
        return KEY;
    }

    public static synchronized SkillStorage getSkillsFrom(Entity entity) {
        return STORAGES.computeIfAbsent(entity, SkillStorage::new);
    }
}
