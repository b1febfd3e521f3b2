// Stand-in for Tensura's ITensuraPlayerCapability: a player's race, magicules, aura, soul points and awakening flags.
package com.github.manasmods.tensura.capability.race;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.tensura.race.Race;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.INBTSerializable;

public interface ITensuraPlayerCapability extends INBTSerializable<CompoundTag> {
    Race getRace();
    void setRace(Player player, Race race, boolean resetStats);
    Race getTrackedEvolution();
    void setTrackedEvolution(Player player, Race race);
    double getMagicule();
    void setMagicule(double magicule);
    double getAura();
    void setAura(double aura);
    double getBaseMagicule();
    void setBaseMagicule(double baseMagicule, LivingEntity entity);
    double getBaseAura();
    void setBaseAura(double baseAura, LivingEntity entity);
    int getSoulPoints();
    void setSoulPoints(int soulPoints);
    boolean isSpiritualForm();
    void setSpiritualForm(boolean spiritualForm);
    boolean isHeroEgg();
    void setHeroEgg(boolean heroEgg);
    boolean isTrueHero();
    void setTrueHero(boolean trueHero);
    boolean isTrueDemonLord();
    void setTrueDemonLord(boolean trueDemonLord);
    List<ResourceLocation> getIntrinsicSkills();
    void addIntrinsicSkill(ManasSkill skill);
    void applyBaseAttributeModifiers(Player player);
}
