/*
 * A sword that sends whatever it hits into the Tensura HELL dimension, provided the wielder holds
 * the DEATH skill. Use, swing and hit each first remove the "Enchantments" tag and then check for
 * that skill. Without it, each path calls m_41622_ with the full m_41776_ amount, and hit and
 * swing report false. With it, a hit on the server looks up the HELL level and moves the target
 * there at its current coordinates. Its durability override caps uses at 20.
 */
package io.github.mirarix.btrultima.main.weapons;

import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.registry.dimensions.TensuraDimensions;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.jetbrains.annotations.NotNull;

public class DeathScythe extends SwordItem {

    public DeathScythe(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, int Durability, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties.m_41503_(Durability));
    }

    /**
     * Returns 20 for every stack, regardless of the Durability passed to the constructor.
     */
    public int getMaxDamage(ItemStack stack) {
        return 20;
    }

    //this horrible bit deactivates the scythe if it falls below 0 uses
    @SubscribeEvent
    public void onItemBreak(LivingEntityUseItemEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Only the m_21205_ stack is inspected. When remaining uses (m_41776_ minus m_41773_)
            // reach 0 or below, for example 20 − 20, the "scythe" flag is set to false.
            ItemStack scythe = player.m_21205_();
            if (scythe.m_41720_() instanceof DeathScythe
                    && (scythe.m_41776_() - scythe.m_41773_() <= 0)) {
                scythe.m_41784_().m_128379_("scythe", false);
            }
        }
    }

    // strips enchantments and breaks the scythe if the holder lacks the Death skill
    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        stack.m_41749_("Enchantments");
        // Without the skill, the stack still goes on to super.m_7203_ after m_41622_.
        if (!SkillUtils.hasSkill(pPlayer, TRUltimaSkills.DEATH.get())) {
            stack.m_41622_(stack.m_41776_(), pPlayer, (player) -> player.m_21190_(pPlayer.m_7655_()));
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    public boolean onEntitySwing(ItemStack itemstack, LivingEntity pEntity) {
        itemstack.m_41749_("Enchantments");
        // Returns false without the skill; otherwise the superclass decides.
        if (!SkillUtils.hasSkill(pEntity, TRUltimaSkills.DEATH.get())) {
            itemstack.m_41622_(itemstack.m_41776_(), pEntity, (player) -> player.m_21190_(pEntity.m_7655_()));
            return false;
        } else {
            return super.onEntitySwing(itemstack, pEntity);
        }
    }

    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        stack.m_41749_("Enchantments");
        if (!SkillUtils.hasSkill(attacker, TRUltimaSkills.DEATH.get())) {
            stack.m_41622_(stack.m_41776_(), attacker, (player) -> player.m_21190_(attacker.m_7655_()));
            return false;
        } else {
            // The transfer needs a ServerLevel. On the client side, or when the target's level is
            // not a ServerLevel, the hit is reported as handled and nothing else happens.
            if (attacker.f_19853_.f_46443_ || !(target.f_19853_ instanceof ServerLevel)) {
                return true;
            }
            ServerLevel currentLevel = (ServerLevel) target.f_19853_;
            ServerLevel hellLevel = currentLevel.m_7654_().m_129880_(TensuraDimensions.HELL);
            // If the server has no HELL level loaded, the hit still returns true, but the target
            // stays where it is.
            if (hellLevel == null) {
                return true;
            }
            // The target keeps the same x, y and z in the new dimension; no safe spot is searched
            // for.
            double x = target.m_20185_();
            double y = target.m_20186_();
            double z = target.m_20189_();
            SkillHelper.moveAcrossDimensionTo(target, x, y, z, 1.0F, 1.0F, hellLevel);
            return true;

        }
    }

    /**
     * Rejects every enchantment.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }
}
