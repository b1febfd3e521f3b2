/*
 * Supplies an ultimate skill whose icon is animated. getSkillIcon picks one of eleven texture
 * frames from the client world's game time, so the icon cycles on its own without any stored
 * state.
 */
package io.github.mirarix.btrultima.main.ultimates_god;

import com.github.manasmods.tensura.ability.skill.Skill;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class BalanceSkill extends Skill {

    public BalanceSkill() {
        super(SkillType.ULTIMATE);
    }

    private static final ResourceLocation[] ICON_FRAMES = {
        new ResourceLocation("btrultima", "textures/skill/animated/balance_1.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_2.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_3.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_4.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_5.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_6.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_7.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_8.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_9.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_10.png"),
        new ResourceLocation("btrultima", "textures/skill/animated/balance_11.png")
    };

    public ResourceLocation getSkillIcon() {
        // With no client world loaded there is no game time to read, so the first frame is
        // returned.
        if (Minecraft.m_91087_().f_91073_ == null) {
            return ICON_FRAMES[0];
        }
        long gameTime = Minecraft.m_91087_().f_91073_.m_46467_();
        // Advance one icon frame every 5 game ticks
        int frame = (int)((gameTime / 5) % ICON_FRAMES.length);
        // Each frame lasts 5 ticks, so a full loop takes 55 ticks. For example, game time 57 gives
        // 57 / 5 = 11, and 11 % 11 = 0, which is balance_1 again. Game time 23 gives frame 4,
        // which is balance_5.
        return ICON_FRAMES[frame];
    }
}
