// Stand-in for Minecraft's Abilities: a player's invulnerable/flying/mayfly/instabuild flags and flying speed.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean f_35938_ = true;
    private float flyingSpeed = 0.05F;

    public void m_35943_(float speed) { this.flyingSpeed = speed; }
}
