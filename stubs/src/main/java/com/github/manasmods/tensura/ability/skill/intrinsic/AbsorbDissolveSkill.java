// Stand-in for Tensura's AbsorbDissolveSkill: the slime's absorb/dissolve intrinsic skill and the items it can dissolve.
package com.github.manasmods.tensura.ability.skill.intrinsic;

import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.items.TensuraMaterialItems;
import net.minecraft.world.item.Item;

import java.util.function.Supplier;

public class AbsorbDissolveSkill extends Skill {
    public AbsorbDissolveSkill() {
        super(SkillType.INTRINSIC);
    }

    public enum Dissolving {
        SLIME_IN_A_BUCKET(() -> TensuraMaterialItems.SLIME_IN_A_BUCKET.get(), 100.0, 4.0F);

        private final Supplier<Item> item;
        private final double magicule;
        private final float heal;

        Dissolving(Supplier<Item> item, double magicule, float heal) {
            this.item = item;
            this.magicule = magicule;
            this.heal = heal;
        }

        public Item getItem() {
            return item.get();
        }

        public double getMagicule() {
            return magicule;
        }

        public float getHeal() {
            return heal;
        }
    }
}
