// Stand-in for Tensura's WeaponEPHandler: a killer gains maximum magicules and aura (by its gain percentages) and souls from the EP of what it killed.
package com.github.manasmods.tensura.handler;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.world.TensuraGameRules;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tensura")
public class WeaponEPHandler {
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getSource().m_7639_() instanceof LivingEntity killer && !event.getEntity().m_9236_().m_5776_()) {
            entityGetEP(killer, event.getEntity(), TensuraEPCapability.getEP(event.getEntity()));
        }
    }

    public static void entityGetEP(LivingEntity living, LivingEntity target, double totalEP) {
        if (!(living instanceof Player player) || totalEP <= 0.0) return;
        double share = totalEP * target.m_9236_().m_46469_().m_46215_(TensuraGameRules.EP_GAIN) / 200.0;
        boolean majin = TensuraEPCapability.isMajin(player);
        double maxMP = share * SkillUtils.getMagiculeGain(player, majin) / 100.0;
        double maxAP = share * SkillUtils.getAuraGain(player, majin) / 100.0;
        TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
            if (target == living) return;
            double magicule = cap.getBaseMagicule() + maxMP;
            double aura = cap.getBaseAura() + maxAP;
            cap.setBaseMagicule(magicule, player);
            cap.setBaseAura(aura, player);
            cap.setSoulPoints(cap.getSoulPoints() + (target instanceof Player ? 1000 : (int) Math.max(1, totalEP / 1000)));
        });
        TensuraPlayerCapability.sync(player);
        TensuraEPCapability.updateEP(player);
    }
}
