// Stand-in for Tensura's ISpatialStorage: a skill with an item storage kept in its instance tag, opened as a menu of its slots.
package com.github.manasmods.tensura.ability;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.menu.container.SpatialStorageContainer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;

public interface ISpatialStorage {
    SpatialStorageContainer getSpatialStorage(ManasSkillInstance instance);

    default void openSpatialStorage(LivingEntity entity, ManasSkillInstance instance) {
        if (!(entity instanceof ServerPlayer player)) return;
        SpatialStorageContainer storage = getSpatialStorage(instance);
        Container saving = new Container() {
            public int m_6643_() {
                return storage.m_6643_();
            }

            public ItemStack m_8020_(int slot) {
                return storage.m_8020_(slot);
            }

            public void m_6836_(int slot, ItemStack stack) {
                storage.m_6836_(slot, stack);
                instance.getOrCreateTag().m_128365_("SpatialStorage", storage.m_7927_());
                instance.markDirty();
            }
        };
        NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inventory, p) -> new AbstractContainerMenu(null, id) {
            {
                for (int i = 0; i < saving.m_6643_(); i++) m_38897_(new Slot(saving, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
            }
        }, instance.getSkill().getName()));
    }
}
