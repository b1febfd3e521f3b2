/*
 * Defines an ultimate skill that, when learned permanently, grants dragon and wind skills. It
 * splits mode 1 into sub-modes held as the integer "modeV" in the entity's persistent data. A
 * press while m_6144_ is true cycles modeV. Any other press, and holding the skill, acts on the
 * stored modeV: holding in modeV 1 breathes wind, a press in modeV 2 changes the weather and a
 * press in modeV 3 fires a wind sphere. magiculeCost reads both the skill mode and modeV, and its
 * result is handed to whatever is spawned.
 */
package io.github.mirarix.btrultima.main.ultimates;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.event.UnlockSkillEvent;
import com.github.manasmods.tensura.ability.SkillHelper;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.entity.magic.breath.BreathEntity;
import com.github.manasmods.tensura.entity.magic.projectile.WindSphereProjectile;
import com.github.manasmods.tensura.network.TensuraNetwork;
import com.github.manasmods.tensura.network.play2client.RequestFxSpawningPacket;
import com.github.manasmods.tensura.registry.entity.TensuraEntityTypes;
import com.github.manasmods.tensura.registry.skill.ExtraSkills;
import com.github.manasmods.tensura.registry.skill.IntrinsicSkills;
import com.github.manasmods.tensura.registry.skill.ResistanceSkills;
import com.github.manasmods.tensura.util.damage.DamageSourceHelper;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * Has no fields, so all per-holder state lives in the skill instance and the entity's persistent
 * data.
 */
public class VeldoraSkill extends Skill {

    public VeldoraSkill()
    {
        super(SkillType.ULTIMATE);
    }

    /**
     * Icon texture under the btrultima namespace.
     */
    public ResourceLocation getSkillIcon() {return new ResourceLocation("btrultima", "textures/skill/ultimate/veldora.png");}
    public int getMaxMastery(){
        return 5000;
    }
    /**
     * Obtaining the skill through EP starts it with no mastery.
     */
    public int getMasteryOnEPAcquirement(@NotNull Player entity) {
        return 0;
    }
    /**
     * EP price for obtaining the skill, fifty million.
     */
    public double getObtainingEpCost() {
        return 50000000.0;
    }



    /**
     * Grants nine dragon, wind and resistance skills, but only for a non-temporary instance with
     * non-negative mastery; a temporary copy grants none of them.
     */
    public void onLearnSkill(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity, @NotNull UnlockSkillEvent event) {
        if (instance.getMastery() >= 0 && !instance.isTemporarySkill()) {
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DRAGON_SKIN.get());
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DRAGON_MODE.get());
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DRAGON_EAR.get());
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DRAGON_EYE.get());
            SkillUtils.learnSkill(entity, (ManasSkill) IntrinsicSkills.DIVINE_KI_RELEASE.get());
            SkillUtils.learnSkill(entity, (ManasSkill) ExtraSkills.WIND_DOMINATION.get());
            SkillUtils.learnSkill(entity, (ManasSkill) ExtraSkills.WIND_MANIPULATION.get());
            SkillUtils.learnSkill(entity, (ManasSkill) ResistanceSkills.WIND_ATTACK_NULLIFICATION.get());
            SkillUtils.learnSkill(entity, (ManasSkill) ResistanceSkills.WIND_ATTACK_RESISTANCE.get());
        }
    }

    /**
     * Modes are numbered 1 to 3, matching the cases in getModeName, magiculeCost and the press
     * handler.
     */
    @Override
    public int modes() {
        return 3;
    }
    @Override
    public int nextMode(@NotNull LivingEntity entity, @NotNull TensuraSkillInstance instance, boolean reverse) {
        // Wraps within 1..3: reversing from 1 gives 3 and advancing from 3 gives 1, e.g. 2 forward
        // is 3. A value outside 1..3 only steps by one.
        if (reverse) {
            return instance.getMode() == 1 ? 3 : instance.getMode() - 1;
        } else {
            return instance.getMode() == 3 ? 1 : instance.getMode() + 1;
        }
    }

    @NotNull
    public Component getModeName(int mode) {
        MutableComponent component;
        switch (mode) {
            case 1 -> component = Component.m_237115_("btrultima.skill.mode.veldora.storm_magic");
            case 2 -> component = Component.m_237115_("btrultima.skill.mode.veldora.storm_haki");
            case 3 -> component = Component.m_237115_("btrultima.skill.mode.veldora.dragon_release");
            default -> component = Component.m_237119_();
        }
        return component;
    }
    /**
     * Mode 1 costs 200 in modeV 1 and 2000 in modeV 2, mode 2 costs 500 and mode 3 costs 250000.
     * Any other combination leaves the cost at 0.0.
     */
    @Override
    public double magiculeCost(@NotNull LivingEntity entity, ManasSkillInstance instance) {
        double cost = 0.0;
        // Read on every call, so a modeV change from onPressed affects the very next cost.
        int veldoraMode = entity.getPersistentData().m_128451_("modeV");
        switch (instance.getMode()) {
            case 1:
                switch (veldoraMode) {
                    case 1 -> cost = (double)200.0F;
                    case 2 -> cost = (double)2000.0F;
                }
                break;
            case 2:
                cost = (double)500.0F;
                break;
            case 3:
                cost = 250000.0;
        }

        return cost;
    }
    /**
     * While toggled, each wind hit the holder deals gains a flat 30, e.g. a 12-point hit becomes
     * 42. Non-wind hits are left as they are.
     */
    public void onDamageEntity(ManasSkillInstance instance, @NotNull LivingEntity attacker, @NotNull LivingHurtEvent e) {
        if (instance.isToggled() && DamageSourceHelper.isWindDamage(e.getSource())) {
            e.setAmount(e.getAmount() + (float)30.0F);
        }

    }
    /**
     * Only mode 1 acts, and only for a Player with m_6144_ true and modeV 1; every path returns
     * false.
     */
    @Override
    public boolean onHeld(ManasSkillInstance instance, @NotNull LivingEntity entity, int heldTicks) {
        int mode = entity.getPersistentData().m_128451_("modeV");
        switch (instance.getMode()) {
            case 1:
                if (!SkillHelper.outOfMagicule(entity, instance) && entity.m_6144_() && entity instanceof Player && mode == 1 && !SkillHelper.outOfMagicule(entity, instance)) {
                    if (heldTicks % 20 == 0 && SkillHelper.outOfMagicule(entity, instance)) {
                        return false;
                    }

                    // One mastery point per 60 held ticks, skipping tick 0, e.g. ticks 60, 120 and
                    // 180 give three points over a 180-tick hold.
                    if (heldTicks % 60 == 0 && heldTicks > 0) {
                        this.addMasteryPoint(instance, entity);
                    }

                    // Each qualifying tick spawns a breath of 5000 damage, or 5500 once mastered,
                    // carrying this tick's magiculeCost of 200.
                    float damage = instance.isMastered(entity) ? 5500.0F : 5000.0F;
                    BreathEntity.spawnBreathEntity((EntityType) TensuraEntityTypes.WIND_BREATH.get(), entity, instance, damage, this.magiculeCost(entity, instance));
                    // The sound and the m_20095_ call run on every qualifying tick, not only the
                    // first.
                    entity.m_9236_().m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    entity.m_20095_();
                }

                return false;

            default:
                return false;
        }
    }
    /**
     * Everything in mode 1 requires magicules to be left. With m_6144_ true a Player only cycles
     * modeV. Otherwise modeV 2 and 3 act, and modeV 1 does nothing here because its breath comes
     * from onHeld.
     */
    @Override
    public void onPressed(ManasSkillInstance instance, @NotNull LivingEntity entity) {
        int mode = entity.getPersistentData().m_128451_("modeV");
        switch (instance.getMode()) {
            case 1:
                if (!SkillHelper.outOfMagicule(entity, instance)) {
                    if (entity.m_6144_() && entity instanceof Player) {
                        Player player = (Player)entity;
                        // Advances and wraps, e.g. modeV 2 becomes 3 and modeV 3 becomes 4 and
                        // then 1.
                        int nextMode = mode+1;
                        if (nextMode > 3) {nextMode = 1;}
                        player.getPersistentData().m_128405_("modeV", nextMode);

                        // Each new sub-mode is announced to the player in red through m_5661_ with
                        // its own translation key.
                        switch (nextMode){
                            case 1:
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.veldora.dragon_breath").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeV", 1);
                                return;
                            case 2:
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.veldora.storm").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeV", 2);
                                return;
                            case 3:
                                player.m_5661_(Component.m_237115_("btrultima.skill.mode.veldora.storm_gush").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED)), true);
                                entity.getPersistentData().m_128405_("modeV", 3);
                                return;
                        }
                    }
                    else switch (mode){
                        // Weather is changed only on a ServerLevel whose dimension equals
                        // Level.f_46428_ and only while level.m_46470_() is false. When that check
                        // fails, nothing else in this case runs, not even mastery or cooldown.
                        case 2:
                            Level sucess = entity.m_9236_();
                            if (sucess instanceof ServerLevel) {
                                ServerLevel level = (ServerLevel)sucess;
                                if (entity.f_19853_.m_46472_().equals(Level.f_46428_)) {
                                    boolean sucess2 = false;
                                    if (!level.m_46470_()) {
                                        level.m_8606_(0, 24000, true, true);
                                        sucess2 = true;
                                    }

                                    // Mastery, a cooldown of 3 (1 once mastered), the arm swing,
                                    // the sound and the weather_manipulation effect sent to
                                    // trackers and the holder all follow only a successful weather
                                    // change.
                                    if (sucess2) {
                                        this.addMasteryPoint(instance, entity);
                                        instance.setCoolDown(instance.isMastered(entity) ? 1 : 3);
                                        entity.m_21011_(InteractionHand.MAIN_HAND, true);
                                        level.m_6263_((Player)null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5F, 1.0F);
                                        TensuraNetwork.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> {
                                            return entity;
                                        }), new RequestFxSpawningPacket(new ResourceLocation("tensura:weather_manipulation"), entity.m_19879_(), 0.0, (double)entity.m_20192_(), 0.0, true));
                                    }
                                }
                            }
                            break;

                        // The wind sphere flies at speed 5.5 for 1200 damage with knock force 15
                        // and burn ticks -1. It is aimed by setPosAndShoot and then added to the
                        // level with m_7967_.
                        case 3:
                            if (!SkillHelper.outOfMagicule(entity, instance)) {
                                this.addMasteryPoint(instance, entity);
                                entity.m_21011_(InteractionHand.MAIN_HAND, true);
                                WindSphereProjectile windSphere = new WindSphereProjectile(entity.m_9236_(), entity);
                                windSphere.setSpeed(5.5F);
                                windSphere.setDamage((float)1200.0F);
                                windSphere.m_20242_(true);
                                windSphere.setKnockForce(15.0F);
                                windSphere.setBurnTicks(-1);
                                // In mode 1 with modeV 3, magiculeCost returns 0.0, so that is the
                                // MP cost the sphere carries.
                                windSphere.setMpCost(this.magiculeCost(entity, instance));
                                windSphere.setSkill(instance);
                                windSphere.setPosAndShoot(entity);
                                entity.m_9236_().m_7967_(windSphere);
                                entity.m_9236_()
                                        .m_6263_((Player)null,  entity.m_20185_(),  entity.m_20186_(),  entity.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6F, 1.0F);
                            }
                    }
                }

                break;

            case 3:
                SkillHelper.comingSoonMessage(entity, "§3Dragon Release");
                break;
        }

    }


}
