/*
 * Drains magicule or EP from whatever carries the effect, with the amount scaled by amplifier. The
 * constructor sets up six MULTIPLY_TOTAL attribute penalties once. A player loses magicule through
 * the player capability, which is then synced, and any set flight flag is cleared. Every other
 * living entity loses EP through SkillHelper, credited to the effect's recorded source. No
 * curative item removes it.
 */
package io.github.mirarix.btrultima.mob_effect;

import com.github.manasmods.manascore.attribute.ManasCoreAttributes;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.capability.effects.TensuraEffectsCapability;
import com.github.manasmods.tensura.capability.race.ITensuraPlayerCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.effect.template.TensuraMobEffect;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

public class FrameLockEffect extends TensuraMobEffect {
    public FrameLockEffect(MobEffectCategory category, int color) {
        super(category, color);
        // All six modifiers share one UUID string and the amount -5. MULTIPLY_TOTAL scales an
        // attribute by one plus the amount, so each value is multiplied by -4; for example, 0.1
        // becomes -0.4.
        this.m_19472_(Attributes.f_22279_, "f522272a-547b-11ee-8c99-0242ac120002", -5, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, "f522272a-547b-11ee-8c99-0242ac120002", -5, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22288_, "f522272a-547b-11ee-8c99-0242ac120002", -5, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_((Attribute)ForgeMod.REACH_DISTANCE.get(), "f522272a-547b-11ee-8c99-0242ac120002", -5, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_((Attribute)ForgeMod.SWIM_SPEED.get(), "f522272a-547b-11ee-8c99-0242ac120002", -5, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_((Attribute)ManasCoreAttributes.JUMP_POWER.get(), "f522272a-547b-11ee-8c99-0242ac120002", -5, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
    
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
		// The cost grows linearly with amplifier: amplifier 0 costs 500 and amplifier 2 costs
		// 1500.
		double MP = 500 * (amplifier + 1);
		if (entity instanceof Player player) {
			 TensuraPlayerCapability.getFrom(player).ifPresent((ITensuraPlayerCapability capability) -> {
				 capability.setMagicule(capability.getMagicule() - MP);
        	});
			 // Sync runs after the lambda so the reduced magicule is sent out. It runs even when
			 // ifPresent skips the lambda.
			 TensuraPlayerCapability.sync(player);
			 // Stop the player from flying while locked
			 if (player.m_150110_().f_35935_) {
		       	player.m_150110_().f_35935_ = false;
		       	player.m_6885_();
		     }
		} else {
			SkillHelper.reduceEP(entity, TensuraEffectsCapability.getEffectSource(entity, this), MP, false);
		}
	}
	
	public boolean m_6584_(int duration, int amplifier) {
		// Returns true for every duration and amplifier, unlike the other effects here, which
		// return true only on multiples of 5.
		return true;
	}

	@Override
	public List<ItemStack> getCurativeItems() {
		// An empty list means no item, such as a milk bucket, clears this effect.
		return Collections.emptyList();
	}
    
}
