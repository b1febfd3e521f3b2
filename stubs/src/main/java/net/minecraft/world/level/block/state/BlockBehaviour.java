// Stand-in for Minecraft's BlockBehaviour: holds a block's properties (material, strength, friction, sound) and says which fluid its states hold.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;
    protected final Material f_60534_;
    protected final float destroyTime;

    protected BlockBehaviour(Properties properties) {
        f_60439_ = properties;
        f_60534_ = properties.material;
        destroyTime = properties.destroyTime;
    }

    public FluidState m_5888_(BlockState state) { return FluidState.EMPTY; }

    public static class Properties {
        final Material material;
        float destroyTime;
        float explosionResistance;
        float friction = 0.6F;
        SoundType soundType = SoundType.f_56742_;

        private Properties(Material material) {
            this.material = material;
        }

        public static Properties m_60939_(Material material) { return new Properties(material); }

        /**
         * A negative strength stays negative as resistance. Minecraft raises the resistance to 0.
         */
        public Properties m_60978_(float strength) {
            destroyTime = strength;
            explosionResistance = strength;
            return this;
        }

        public Properties m_60911_(float friction) {
            this.friction = friction;
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            soundType = sound;
            return this;
        }
    }
}
