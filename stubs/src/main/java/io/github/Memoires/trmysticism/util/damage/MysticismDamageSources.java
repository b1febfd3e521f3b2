// Stand-in for TRMysticism's MysticismDamageSources: TRMysticism's attacker-bound damage sources.
package io.github.Memoires.trmysticism.util.damage;

import com.github.manasmods.tensura.util.damage.TensuraDamageSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class MysticismDamageSources {
    public static DamageSource destroyerHaki(Entity attacker) {
        return new TensuraDamageSource("trmysticism.destroyer_haki", attacker);
    }
}
