// Stand-in for Tensura's ResistSkill: a resistance halves, a nullification cancels, damage of its kind, unless the attack bypasses or reduces it.
package com.github.manasmods.tensura.ability.skill.resist;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.skill.Skill;
import java.util.function.Predicate;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public class ResistSkill extends Skill {
    private final Predicate<DamageSource> kind;
    private final boolean nullification;

    public ResistSkill() {
        this(source -> false, false);
    }

    public ResistSkill(Predicate<DamageSource> kind, boolean nullification) {
        super(SkillType.RESISTANCE);
        this.kind = kind;
        this.nullification = nullification;
    }

    public boolean isNullificationBypass(DamageSource damageSource) {
        return damageSource.m_19378_();
    }

    /** 2 cancels, 1 halves, 0 lets through: a bypassed nullification does nothing, an attacker reducing resistances lowers each by one. */
    private int level(DamageSource source) {
        if (!kind.test(source) || nullification && isNullificationBypass(source)) return 0;
        int level = nullification ? 2 : 1;
        return source.m_7639_() instanceof LivingEntity attacker && SkillUtils.reducingResistances(attacker) ? level - 1 : level;
    }

    @Override
    public void onBeingDamaged(ManasSkillInstance instance, LivingAttackEvent event) {
        if (level(event.getSource()) == 2) event.setCanceled(true);
    }

    @Override
    public void onTakenDamage(ManasSkillInstance instance, LivingDamageEvent event) {
        if (level(event.getSource()) == 1) event.setAmount(event.getAmount() / 2.0F);
    }
}
