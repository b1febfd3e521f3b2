/*
 * Keeps a FrierenStaff tied to a qualifying player. The staff is dropped from a player's death
 * drops, cannot be tossed, and is cleared from the inventory of a player who has neither the
 * TIME_LETTER nor the TIMELESS skill. It is also wiped from the slots of any other open container,
 * and it cannot be used on a block with an item frame or armor stand nearby. Each rule is a
 * separate static event method with no shared state.
 */
package io.github.mirarix.btrultima.handler;

import com.github.manasmods.tensura.ability.SkillUtils;

import io.github.mirarix.btrultima.main.weapons.FrierenStaff;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Not subscribed: WeaponEventsHandler runs the same staff rules.
public class FrierenStaffHandler {

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Only player deaths are filtered; any other entity holding a staff still drops it.
        if (!(event.getEntity() instanceof Player)) return;

        // Every matching drop is removed and not placed anywhere else, so each staff a player held
        // is gone after death.
        event.getDrops().removeIf(itemEntity -> {
            ItemStack stack = itemEntity.m_32055_();
            return stack.m_41720_() instanceof FrierenStaff;
        });
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player tick events fire in two phases; keeping only END makes these checks run once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        // Every 100 ticks, players without the required skills lose the staff
        if (event.player.f_19853_.m_46467_() % 100 == 0) {
            // A player who lacks both skills loses the staff, so either skill alone is enough to
            // keep it. The loop visits every slot, so every staff stack is cleared, not only the
            // first.
            if (!SkillUtils.hasSkill(player, TRUltimaSkills.TIME_LETTER.get()) && !SkillUtils.hasSkill(player, TRUltimaSkills.TIMELESS.get())) {
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (stack.m_41720_() instanceof FrierenStaff) {
                        player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                    }
                }
            }
        }

        // The staff may not be stored in any open container other than the player's own inventory
        AbstractContainerMenu container = player.f_36096_;
        // When the open menu is the player's own inventory menu, there is no foreign container to
        // check.
        if (container == player.f_36095_) return;

        for (Slot slot : container.f_38839_) {
            // Slots backed by the player's own inventory are skipped, so a staff shown in the
            // player's part of a container screen stays put.
            if (slot.f_40218_ == player.m_150109_()) continue;

            ItemStack stack = slot.m_7993_();
            if (stack.m_41720_() instanceof FrierenStaff) {
                slot.m_5852_(ItemStack.f_41583_);
            }
        }
    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        ItemEntity itemEntity = event.getEntity();
        ItemStack stack = itemEntity.m_32055_();

        if (stack.m_41720_() instanceof FrierenStaff) {
            // Every toss of a staff stack is cancelled, whatever the player or the stack.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        ItemStack stack = event.getItemStack();
        // Right-clicks with any other item pass through untouched.
        if (!(stack.m_41720_() instanceof FrierenStaff)) {
            return;
        }

        // Block interaction with the staff near item frames or armor stands
        AABB area = new AABB(event.getPos()).m_82400_(5.0);

        // Passing null as the excluded entity means every entity in the box counts, including the
        // clicking player.
        List<Entity> entities = level.m_45933_(null, area);

        for (Entity entity : entities) {
            if (entity instanceof ItemFrame || entity instanceof ArmorStand) {
                event.setCanceled(true);
                // A single frame or stand is enough; the first match cancels the event and the
                // search stops.
                break;
            }
        }
    }
}
