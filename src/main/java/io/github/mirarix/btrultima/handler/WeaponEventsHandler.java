/*
 * Forge event hooks that keep the FrierenStaff tied to its holder and give the DeathScythe an area
 * effect. The staff is kept out of player death drops and cannot be tossed. It is wiped from the
 * inventory of players who lack both TIME_LETTER and TIMELESS, and it is cleared from the
 * non-player slots of an open container every tick. Right-clicking a block with the staff is
 * cancelled when an item frame or armor stand is nearby. Holding the scythe plays a repeating
 * whistle, timed by two keys in the player's persistent data, and afflicts living entities within
 * 30 blocks.
 */
package io.github.mirarix.btrultima.handler;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import io.github.mirarix.btrultima.main.weapons.DeathScythe;
import io.github.mirarix.btrultima.main.weapons.FrierenStaff;
import io.github.mirarix.btrultima.registry.anim.TRUltimaSound;
import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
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

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WeaponEventsHandler {

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Only players are filtered, so other entities keep any staff they drop.
        if (!(event.getEntity() instanceof Player)) return;
        // The entry is removed from the drop list, so the staff vanishes on death instead of being
        // dropped.
        event.getDrops().removeIf(drop -> drop.m_32055_().m_41720_() instanceof FrierenStaff);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        // The inventory sweep runs only when this level counter is a multiple of 100, not on every
        // tick.
        if (event.player.f_19853_.m_46467_() % 100 == 0) {
            // The staff is taken only when both skills are missing; having either one lets the
            // player keep it.
            if (!SkillUtils.hasSkill(player, TRUltimaSkills.TIME_LETTER.get()) && !SkillUtils.hasSkill(player, TRUltimaSkills.TIMELESS.get())) {
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (stack.m_41720_() instanceof FrierenStaff) {
                        // Every matching slot is overwritten with ItemStack.f_41583_, so all
                        // staffs in the inventory go, not just the first.
                        player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                    }
                }
            }
        }

        var container = player.f_36096_;
        // The sweep below is skipped when the two container fields refer to the same object.
        if (container == player.f_36095_) return;

        for (Slot slot : container.f_38839_) {
            //bypass slots in player's inventory
            if (slot.f_40218_ == player.m_150109_()) continue;

            ItemStack stack = slot.m_7993_();
            if (stack.m_41720_() instanceof FrierenStaff) {
                // The slot is cleared in place, so the open container cannot hold a staff outside
                // the player's own slots.
                slot.m_5852_(ItemStack.f_41583_);
            }
        }

    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        if (event.getEntity().m_32055_().m_41720_() instanceof FrierenStaff) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        ItemStack stack = event.getItemStack();

        if (!(stack.m_41720_() instanceof FrierenStaff)) return;

        // The search box is built from the clicked block position with m_82400_(5.0) applied.
        AABB area = new AABB(event.getPos()).m_82400_(5.0);

        List<Entity> entities = level.m_45933_(null, area);

        for (Entity entity : entities) {
            if (entity instanceof ItemFrame || entity instanceof ArmorStand) {
                // One item frame or armor stand is enough to cancel the interaction, so the loop
                // stops at the first one it finds.
                event.setCanceled(true);
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTickD(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        ItemStack main = player.m_21205_();
        CompoundTag tag = player.getPersistentData();

        // Both values are read once, before any write, so this tick acts on the old state. Traced:
        // the whistle plays on tick T and sets 520; ticks T+1 to T+520 count it down to 0; tick
        // T+521 clears the flag; tick T+522 plays again if the scythe is still held, giving a
        // 522-tick cycle.
        int deathWhistleTicks = tag.m_128451_("death_whistle_ticks");
        boolean soundPlayed = tag.m_128471_("death_whistle");
        if (soundPlayed && deathWhistleTicks > 0) {
            tag.m_128405_("death_whistle_ticks", deathWhistleTicks - 1);
        }
        if (soundPlayed && deathWhistleTicks <= 0) {
            tag.m_128379_("death_whistle", false);
        }
        if (main.m_41720_() instanceof DeathScythe) {
            if (!soundPlayed) {
                player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), TRUltimaSound.DEATHWHISTLE.get(), SoundSource.PLAYERS, 0.7F, 1.0F);
                tag.m_128379_("death_whistle", true);
                tag.m_128405_("death_whistle_ticks", 520);
            }
            int radius = 30;

            // The grown box is a cube, so the checks below keep only entities within radius *
            // radius = 900 of the player.
            List<Entity> entities = player.f_19853_.m_6249_((Entity) null, player.m_20191_().m_82400_(radius), Entity::m_6084_);

            List<Entity> ret = new ArrayList<>();

            for (Entity candidate : entities) {
                if (!(candidate.m_20280_(player) <= radius * radius)) continue;
                ret.add(candidate);
            }

            for (Entity targetEntity : entities) {
                if (targetEntity.equals(player)) continue;
                if (!(targetEntity instanceof LivingEntity)) continue;
                if (!(targetEntity.m_20280_(player) <= radius * radius)) continue;

                LivingEntity livingTarget = ((LivingEntity) targetEntity);

                // The bundle is applied only when INSANITY is absent. INSANITY lasts 100 ticks and
                // the others 120, so a target still in range is hit again once INSANITY ends,
                // while its other effects have about 20 ticks left.
                if (!((LivingEntity) targetEntity).m_21023_(TensuraMobEffects.INSANITY.get())) {
                    livingTarget.m_7292_(new MobEffectInstance(TensuraMobEffects.INSANITY.get(), 100, 9));

                    livingTarget.m_7292_(new MobEffectInstance(TensuraMobEffects.SPATIAL_BLOCKADE.get(), 120, 0));
                    livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 120, 0));

                    livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0));

                    livingTarget.m_7292_(new MobEffectInstance(TensuraMobEffects.BURDEN.get(), 120, 9));
                    livingTarget.m_7292_(new MobEffectInstance(TensuraMobEffects.FRAGILITY.get(), 120, 9));
                    livingTarget.m_7292_(new MobEffectInstance(TensuraMobEffects.FEAR.get(), 120, 9));

                    livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 9));
                    livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 120, 9));
                    livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 120, 9));
                }
            }
        }

    }
}
