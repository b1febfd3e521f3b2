/*
 * A sword that only works for wielders who hold the AZRAEL skill. Use, swing and hit each first
 * remove the stack's "Enchantments" tag and then check for that skill. Without it, each path calls
 * m_41622_ with the full m_41776_ amount, and the hit path stops there. With the skill, a hit
 * tries to kill the target outright, drains its magicule, aura and energy into the attacker, and
 * then cuts the attacker's own health to 40%.
 */
package io.github.mirarix.btrultima.main.weapons;

import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;
import io.github.mirarix.btrultima.util.TRUEventsHelper;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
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

public class AzraelBlade extends SwordItem {

    /**
     * The Durability argument is applied to the Properties through m_41503_ before they reach
     * SwordItem.
     */
    public AzraelBlade(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, int Durability, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties.m_41503_(Durability));
    }

    /**
     * Returns 2 for every stack, whatever Durability the constructor received.
     */
    public int getMaxDamage(ItemStack stack) {
        return 2;
    }
//this horrible bit deactivates the blade if it falls below 0 uses
    @SubscribeEvent
    public void onItemBreak(LivingEntityUseItemEvent event) {
        // Only the stack returned by m_21205_ is checked, not the item named in the event, so an
        // event from any item use can set the flag.
        if (event.getEntity() instanceof Player player) {
            ItemStack azraelblade = player.m_21205_();
            // Remaining uses are m_41776_() minus m_41773_(). With 2 and 2 that gives 0, so the
            // "azrael" boolean in the stack's tag is set to false.
            if (azraelblade.m_41720_() instanceof AzraelBlade
            && (azraelblade.m_41776_() - azraelblade.m_41773_() <= 0)) {
                azraelblade.m_41784_().m_128379_("azrael", false);
            }
        }
    }
    // strips enchantments and breaks the blade if the holder lacks the Azrael skill
    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        stack.m_41749_("Enchantments");
        // Without the skill, the stack is still passed on to super.m_7203_ after m_41622_ runs.
        if (!SkillUtils.hasSkill(pPlayer, TRUltimaSkills.AZRAEL.get())) {
            stack.m_41622_(stack.m_41776_(), pPlayer, (player) -> player.m_21190_(pPlayer.m_7655_()));
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }

    public boolean onEntitySwing(ItemStack itemstack, LivingEntity pEntity) {
        itemstack.m_41749_("Enchantments");
        // Without the skill, this returns false instead of deferring to the superclass; with it,
        // the superclass decides.
        if (!SkillUtils.hasSkill(pEntity, TRUltimaSkills.AZRAEL.get())) {
            itemstack.m_41622_(itemstack.m_41776_(), pEntity, (player) -> player.m_21190_(pEntity.m_7655_()));
            return false;
        } else {
            return super.onEntitySwing(itemstack, pEntity);
        }
    }
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        stack.m_41749_("Enchantments");
        // Without the skill, no damage or drain is applied and the attacker's health is left
        // alone, because this branch returns before the shared tail.
        if (!SkillUtils.hasSkill(attacker, TRUltimaSkills.AZRAEL.get())) {
            stack.m_41622_(stack.m_41776_(), attacker, (player) -> player.m_21190_(attacker.m_7655_()));
            return true;
        } else {
            // The kill happens in up to three steps, each tried only if the target is still alive:
            // first Float.MAX_VALUE damage, then health forced to 0, then the drain below.
            target.m_6469_(DamageSource.f_19317_, Float.MAX_VALUE);
            if (target.m_6084_()) {
                target.m_21153_(0F);

                if (target.m_6084_()) {
                    // The drain runs only if the target has the EP capability; otherwise nothing
                    // further happens to it.
                    TensuraEPCapability.getFrom(target).ifPresent(epCapability -> {
                        // Each maximum is scaled by 20000. A max magicule of 100 gives 2,000,000
                        // drained, while a max spiritual health of 40000 gives 40000 / 20000 = 2
                        // as the new spiritual health.
                        double MP = target.m_21133_(TensuraAttributeRegistry.MAX_MAGICULE.get()) * 20000;
                        double AP = target.m_21133_(TensuraAttributeRegistry.MAX_AURA.get()) * 20000;
                        double SHP = target.m_21133_(TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get()) / 20000;

                        SkillHelper.drainMP(target, attacker, MP, false);
                        SkillHelper.drainAP(target, attacker, AP);
                        // The energy drain reuses the aura figure AP.
                        SkillHelper.drainEnergy(target, attacker, AP, false);
                        epCapability.setSpiritualHealth(SHP);
                    });
                }
            }
        }

        // The superclass hit logic runs after the kill attempt, and its result is ignored.
        super.m_7579_(stack, target, attacker);

        // EP is granted through TRUEventsHelper whether or not the target actually died.
        TRUEventsHelper.gainEPOnKill(target, attacker);
        float currentHP = attacker.m_21223_();
        // For example, 30 current health becomes 12.
        float reduceHP = (float) (currentHP * 0.4); //keep 40 percent of current hp after the hit
        attacker.m_21153_(reduceHP);

        return true;
    }
    /**
     * Rejects every enchantment.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
            return false;
        }
    }
