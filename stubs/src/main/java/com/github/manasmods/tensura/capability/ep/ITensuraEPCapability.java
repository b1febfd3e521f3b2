// Stand-in for Tensura's ITensuraEPCapability: a living entity's EP, current EP, spiritual health, owners and name.
package com.github.manasmods.tensura.capability.ep;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.INBTSerializable;

public interface ITensuraEPCapability extends INBTSerializable<CompoundTag> {
    double getEP();
    void setEP(LivingEntity entity, double ep);
    void setEP(LivingEntity entity, double ep, boolean updateCurrent);
    double getCurrentEP();
    void setCurrentEP(LivingEntity entity, double currentEP);
    double getSpiritualHealth();
    void setSpiritualHealth(double spiritualHealth);
    UUID getTemporaryOwner();
    void setTemporaryOwner(UUID owner);
    UUID getPermanentOwner();
    void setPermanentOwner(UUID owner);
    boolean isSkipEPDrop();
    void setSkipEPDrop(boolean skip);
    String getName();
    void setName(String name);
    boolean isMajin();
    void setMajin(boolean majin);
}
