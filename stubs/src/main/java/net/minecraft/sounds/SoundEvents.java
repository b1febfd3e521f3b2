// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, registered under their minecraft ids.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    public static final SoundEvent f_11733_ = register("entity.bat.hurt");
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    public static final SoundEvent f_11738_ = register("block.beacon.deactivate");
    public static final SoundEvent f_11757_ = register("item.chorus_fruit.teleport");
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11862_ = register("entity.evoker.cast_spell");
    public static final SoundEvent f_11868_ = register("entity.evoker.prepare_summon");
    public static final SoundEvent f_11884_ = register("entity.elder_guardian.hurt");
    public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
    public static final SoundEvent f_11889_ = register("block.ender_chest.open");
    public static final SoundEvent f_11896_ = register("entity.ender_dragon.shoot");
    public static final SoundEvent f_11909_ = register("entity.generic.burn");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11936_ = register("block.fire.ambient");
    public static final SoundEvent f_11983_ = register("block.glass.break");
    public static final SoundEvent f_12005_ = register("entity.guardian.hurt");
    public static final SoundEvent f_12031_ = register("block.lava.extinguish");
    public static final SoundEvent f_12049_ = register("entity.illusioner.cast_spell");
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    public static final SoundEvent f_12313_ = register("entity.player.attack.crit");
    public static final SoundEvent f_12316_ = register("entity.player.attack.strong");
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    public static final SoundEvent f_12318_ = register("entity.player.attack.weak");
    public static final SoundEvent f_12321_ = register("entity.player.burp");
    public static final SoundEvent f_12323_ = register("entity.player.hurt");
    public static final SoundEvent f_12362_ = register("entity.ravager.stunned");
    public static final SoundEvent f_12404_ = register("particle.soul_escape");
    public static final SoundEvent f_12513_ = register("item.totem.use");
    public static final SoundEvent f_12520_ = register("item.trident.throw");
    public static final SoundEvent f_12552_ = register("entity.witch.hurt");
    public static final SoundEvent f_215769_ = register("entity.warden.roar");

    private static SoundEvent register(String id) {
        SoundEvent sound = new SoundEvent(new ResourceLocation("minecraft", id));
        ForgeRegistries.SOUND_EVENTS.register(sound.m_11660_(), sound);
        return sound;
    }
}
