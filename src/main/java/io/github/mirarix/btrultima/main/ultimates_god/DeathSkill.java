/*
 * A toggleable ultimate skill that, for a server player passing isInSlot, changes weather settings
 * in the overworld and hides the player from other clients. onToggleOn and onToggleOff work as a
 * pair through the server's PlayerList broadcast. Toggling on sends a REMOVE_PLAYER info packet
 * and a leave message. Toggling off sends an ADD_PLAYER packet for the same player, so the list
 * entry returns with no join message.
 */
package io.github.mirarix.btrultima.main.ultimates_god;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.tensura.ability.skill.Skill;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class DeathSkill extends Skill {
    public DeathSkill() {
        super(SkillType.ULTIMATE);
    }

    @Override
    public ResourceLocation getSkillIcon() {
        return new ResourceLocation("btrultima","textures/skill/ultimate/death.png");
    }

    @Override
    public boolean canBeToggled(@NotNull ManasSkillInstance instance, @NotNull LivingEntity living) {
        return true;
    }

    @Override
    public void onToggleOn(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // Non-player entities and players failing isInSlot get nothing: the weather change and the
        // hiding are both skipped.
        if (entity instanceof ServerPlayer player && isInSlot(entity)) {
            // The weather change applies only in a ServerLevel whose dimension key equals
            // Level.f_46428_, but the hiding below still runs in any dimension.
            if (entity.f_19853_ instanceof ServerLevel level && entity.f_19853_.m_46472_().equals(Level.f_46428_)) {
                // Set the overworld weather parameters: clear time, weather time, no rain, no thunder
                level.m_8606_(24000, 18000, false, false);
            }
            // Remove the player from everyone's player list and announce a leave message
            PlayerList playerList = Objects.requireNonNull(player.m_20194_()).m_6846_();
            ClientboundPlayerInfoPacket clientboundPlayerInfoPacket = new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.REMOVE_PLAYER, player);
            playerList.m_11268_(clientboundPlayerInfoPacket);
            // The message reuses the translation key multiplayer.player.left with the player's
            // display name in yellow, so other players see an ordinary leave line.
            Component component = Component.m_237110_("multiplayer.player.left", player.m_5446_()).m_6270_(Style.f_131099_.m_131140_(ChatFormatting.YELLOW));
            playerList.m_240416_(component, false);
        }
    }

    @Override
    public void onToggleOff(@NotNull ManasSkillInstance instance, @NotNull LivingEntity entity) {
        // This step checks only that the entity is a ServerPlayer, with no isInSlot test.
        if (entity instanceof ServerPlayer player) {
            PlayerList playerList = Objects.requireNonNull(player.m_20194_()).m_6846_();
            ClientboundPlayerInfoPacket clientboundPlayerInfoPacket = new ClientboundPlayerInfoPacket(ClientboundPlayerInfoPacket.Action.ADD_PLAYER, player);
            playerList.m_11268_(clientboundPlayerInfoPacket);
        }
    }



}
