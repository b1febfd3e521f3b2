/*
 * Defines an extra skill that, when pressed, puts a blockade effect on every living non-ally
 * within range of the user, picking a spatial or an energy blockade from the instance's current
 * mode. The two modes cycle through nextMode, are named by getModeName and cost the same in
 * magicules. onPressed reads the mode again to choose the effect, then starts a cooldown.
 */
package io.github.mirarix.btrultima.main.extras;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.client.particle.TensuraParticleHelper;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class SkillBlockageField extends Skill {
    public SkillBlockageField(){
        super(SkillType.EXTRA);
    }

    @Override
    public ResourceLocation getSkillIcon(){
        return new ResourceLocation("btrultima", "textures/skill/extra/blockage.png");
    }

    @Override
    public int modes(){
        return 2;
    }

    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse){
        if (reverse){
            return instance.getMode() == 1 ? 2 : instance.getMode() - 1;
        }

        return instance.getMode() == 2 ? 1 : instance.getMode() + 1;
    }

    public @NotNull Component getModeName(int mode){
        return switch (mode){
            case 1 -> Component.m_237115_("btrultima.skill.mode.blockage.spatial");
            case 2 -> Component.m_237115_("btrultima.skill.mode.blockage.energy");
            default -> Component.m_237119_();
        };
    }

    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance){
        // Both modes cost 5000; any other mode value costs nothing.
        return switch (instance.getMode()){
            case 1,2 -> 5000;
            default -> 0;
        };
    }

    @Override
    public void onPressed(@NotNull ManasSkillInstance instance, LivingEntity entity){
        Level level = entity.m_9236_();
        
        // Living entities within 35 blocks, excluding the caster itself and its allies
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(35), living -> living.m_6084_() && !living.m_7306_(entity) && !living.m_7307_(entity));
        // With no target the method returns before the sound, the effects and the cooldown, so an
        // empty press leaves the skill ready to use again.
        if (entities.isEmpty()) return;

        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 0.4f, 1.0f);

        if (instance.getMode() == 1){
            for (LivingEntity livingEntity : entities){
                // 12000 ticks is ten minutes at the game's 20 ticks per second, and amplifier 0 is
                // the effect's first level. The caster is passed along as the source of each
                // instance.
                livingEntity.m_147207_(new MobEffectInstance(TensuraMobEffects.SPATIAL_BLOCKADE.get(), 12000, 0, false, false, true), entity);
                TensuraParticleHelper.addServerParticlesAroundSelf(livingEntity, ParticleTypes.f_123760_, 1);
            }
        }
        else if (instance.getMode() == 2){
            for (LivingEntity livingEntity : entities){
                livingEntity.m_147207_(new MobEffectInstance(TensuraMobEffects.ENERGY_BLOCKADE.get(), 12000, 0, false, false, true), entity);
                TensuraParticleHelper.addServerParticlesAroundSelf(livingEntity, ParticleTypes.f_123760_, 1);
            }
        }

        instance.setCoolDown(20);
    }
}
