/*
 * Maps each skill id to a status that holds an optional owner UUID and a messageSent flag. The map
 * is saved as one NBT compound with one sub-compound per skill id. get routes any given level to
 * one fixed level's storage, so every dimension shares the same instance. setStatus and reset mark
 * the data dirty, but getStatus on its own can add an entry without doing so.
 */
package io.github.mirarix.btrultima.world.saveData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * World-wide record of which player owns each single-owner skill, kept in the overworld's saved
 * data so every dimension sees the same owners.
 */
public class SkillOwnerData extends SavedData {
    /**
     * Public and mutable. Code that writes to it directly must mark the data dirty itself, or the
     * change may not be saved.
     */
    public final Map<ResourceLocation, SkillStatus> skillStatusMap = new HashMap<>();

    public static SkillOwnerData get(Level level) {
        // Whichever level is passed in, the chain ends at the same level's data storage, so every
        // caller gets one shared object. The string is the key under which it is stored.
        return level.m_7654_().m_129783_().m_8895_().m_164861_(SkillOwnerData::load, SkillOwnerData::new, "btrultima_skill_owners");
    }

    public static SkillOwnerData load(CompoundTag tag) {
        SkillOwnerData data = new SkillOwnerData();
        for (String key : tag.m_128431_()) {
            CompoundTag entry = tag.m_128469_(key);
            SkillStatus status = new SkillStatus();
            // A missing owner key leaves owner null, which is how an unowned skill is stored.
            if (entry.m_128403_("owner")) status.owner = entry.m_128342_("owner");
            status.messageSent = entry.m_128471_("messageSent");
            // new ResourceLocation throws on a key that is not a valid id, which fails the whole
            // load.
            data.skillStatusMap.put(new ResourceLocation(key), status);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        skillStatusMap.forEach((id, status) -> {
            CompoundTag entry = new CompoundTag();
            // A null owner is written as no key at all, which load reads back as null.
            if (status.owner != null) entry.m_128362_("owner", status.owner);
            entry.m_128379_("messageSent", status.messageSent);
            tag.m_128365_(id.toString(), entry);
        });
        return tag;
    }

    public SkillStatus getStatus(ResourceLocation skillId) {
        // An unknown id gets a new empty status that is put into the map without marking dirty. A
        // plain lookup is therefore saved only if something later marks the data.
        return skillStatusMap.computeIfAbsent(skillId, id -> new SkillStatus());
    }

    public void setStatus(ResourceLocation skillId, UUID owner, boolean messageSent) {
        SkillStatus status = getStatus(skillId);
        status.owner = owner;
        status.messageSent = messageSent;
        // Marks dirty so the new owner and flag are written at the next save.
        m_77762_();
    }

    public void reset(ResourceLocation skillId) {
        // Removing an id that is not in the map still marks the data dirty.
        skillStatusMap.remove(skillId);
        m_77762_();
    }

    public static class SkillStatus {
        public UUID owner;
        public boolean messageSent;
    }
}
