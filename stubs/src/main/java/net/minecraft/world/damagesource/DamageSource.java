// Stand-in for Minecraft's DamageSource: a message id with the flags set by its builder-style methods.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public static final DamageSource f_19317_ = new DamageSource("outOfWorld").m_19389_().m_19380_();
    public static final DamageSource f_19318_ = new DamageSource("generic").m_19389_();
    public static final DamageSource f_19319_ = new DamageSource("magic").m_19389_();
    public static final DamageSource f_19320_ = new DamageSource("wither").m_19389_();

    static { f_19319_.magic = true; }

    public final String f_19326_;
    /**
     * No method here sets fire or projectile, so m_19384_ and m_19360_ return false in this stub,
     * unlike Minecraft, which has setters for both.
     */
    private boolean bypassArmor, bypassInvul, bypassMagic, bypassEnchantments, fire, projectile, magic, explosion, fall;

    public DamageSource(String msgId) { this.f_19326_ = msgId; }

    public static DamageSource m_19344_(Player player) { return new EntityDamageSource("player", player); }
    public static DamageSource m_19370_(LivingEntity mob) { return new EntityDamageSource("mob", mob); }

    public Entity m_7639_() { return null; }
    public Entity m_7640_() { return m_7639_(); }

    public boolean m_19378_() { return bypassInvul; }
    public boolean m_19384_() { return fire; }
    public boolean m_19360_() { return projectile; }
    public boolean m_19387_() { return magic; }
    public boolean m_19372_() { return explosion; }
    public boolean m_146707_() { return fall; }

    public DamageSource m_19389_() { bypassArmor = true; return this; }
    public DamageSource m_19380_() { bypassInvul = true; return this; }
    public DamageSource m_19382_() { bypassMagic = true; return this; }
    public DamageSource m_238403_() { bypassEnchantments = true; return this; }
    public DamageSource m_19375_() { explosion = true; return this; }
    public DamageSource m_181120_() { fall = true; return this; }

    @Override
    public String toString() { return "DamageSource (" + f_19326_ + ")"; }
}
