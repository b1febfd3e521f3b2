// Stand-in for Minecraft's BreedGoal: an animal looks for a partner of a class to breed with.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal f_25113_;
    private final Class<? extends Animal> partnerClass;
    private final double speedModifier;

    public BreedGoal(Animal animal, double speedModifier, Class<? extends Animal> partnerClass) {
        this.f_25113_ = animal; this.speedModifier = speedModifier; this.partnerClass = partnerClass;
    }

    /**
     * This never starts, while Minecraft's goal can.
     */
    @Override
    public boolean m_8036_() { return false; }
}
