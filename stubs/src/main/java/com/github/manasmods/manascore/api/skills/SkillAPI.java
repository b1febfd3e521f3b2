// Stand-in for ManasCore's SkillAPI: the skill registry and each entity's skill storage (carried over to the new player on respawn).
package com.github.manasmods.manascore.api.skills;

import com.github.manasmods.manascore.api.skills.capability.SkillStorage;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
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

    static {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, PlayerEvent.Clone.class,
                event -> {
                    if (event.getOriginal() != event.getEntity())
                        getSkillsFrom(event.getOriginal()).getLearnedSkills().forEach(getSkillsFrom(event.getEntity())::restore);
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
