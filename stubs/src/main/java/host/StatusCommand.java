// Stand-in for the player's eyes: /status [target] prints an entity's state, the mod's capabilities and, on the client, its tab list, the entities and player frame it last drew and the stat screen's preview.
package host;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.capability.ep.TensuraEPCapability;
import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.registry.attribute.TensuraAttributeRegistry;
import com.github.manasmods.tensura.registry.effects.TensuraMobEffects;
import com.mojang.brigadier.CommandDispatcher;

import io.github.mirarix.btrultima.capability.ManasNames;
import io.github.mirarix.btrultima.capability.TRUniqueSlotsCapability;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class StatusCommand {
    private StatusCommand() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("status")
                .executes(context -> show(List.of(context.getSource().m_81373_())))
                .then(Commands.m_82129_("target", EntityArgument.m_91460_())
                        .executes(context -> show(EntityArgument.m_91461_(context, "target")))));
    }

    private static int show(Collection<? extends Entity> targets) {
        for (Entity entity : targets) {
            if (entity == null) continue;
            ResourceLocation type = EntityType.m_20613_(entity.m_6095_());
            line("entity " + entity.m_5446_().getString() + " (" + (type != null ? type : entity.m_6095_().m_20675_()) + ")"
                    + (entity.m_213877_() ? " removed" : ""));
            LivingEntity living = entity instanceof LivingEntity l ? l : null;
            Player player = entity instanceof Player p ? p : null;
            if (living != null) line("health " + living.m_21223_() + "/" + living.m_21233_());
            line(String.format("position %.2f %.2f %.2f", entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
            line("dimension " + entity.m_9236_().m_46472_().m_135782_());
            if (player != null) player(player);
            if (living != null) living(living);
            data(entity);
            if (player != null) {
                inventory(player);
                modCapabilities("", player);
                if (!Game.dedicated) client(player);
            } else if (living != null) {
                equipment(living);
            }
        }
        return targets.size();
    }

    private static void line(String text) {
        Game.emit("[status] " + text);
    }

    private static void living(LivingEntity living) {
        line("EP " + round(TensuraEPCapability.getEP(living)) + " (current " + round(TensuraEPCapability.getCurrentEP(living)) + ")");
        if (living instanceof Player player) TensuraPlayerCapability.getFrom(player).ifPresent(cap -> {
            line("MP " + round(cap.getMagicule()) + "/" + round(attribute(player, TensuraAttributeRegistry.MAX_MAGICULE.get())) + " (base " + round(cap.getBaseMagicule()) + ")");
            line("AP " + round(cap.getAura()) + "/" + round(attribute(player, TensuraAttributeRegistry.MAX_AURA.get())) + " (base " + round(cap.getBaseAura()) + ")");
        });
        line("SHP " + round(TensuraEPCapability.getSpiritualHealth(living)) + "/" + round(attribute(living, TensuraAttributeRegistry.MAX_SPIRITUAL_HEALTH.get())));
        if (living instanceof Player player) line("souls " + TensuraPlayerCapability.getSoulPoints(player));
        Collection<MobEffectInstance> effects = living.m_21220_();
        if (effects.isEmpty()) line("effects none");
        for (MobEffectInstance effect : effects) {
            line("effect " + ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()) + " amplifier " + effect.m_19564_() + " time " + effect.m_19557_() + " ticks");
        }
        Collection<ManasSkillInstance> skills = SkillAPI.getSkillsFrom(living).getLearnedSkills();
        if (skills.isEmpty()) line("skills none");
        for (ManasSkillInstance skill : skills) {
            line("skill " + skill.getSkill().getRegistryName() + " mode " + skill.getMode() + " mastery " + skill.getMastery() + "/" + skill.getMaxMastery()
                    + " toggled " + skill.isToggled() + " cooldown " + skill.getCoolDown() + (skill.isTemporarySkill() ? " temporary" : "")
                    + " slot " + slot(living, skill.getSkill()));
        }
    }

    private static void player(Player player) {
        if (player instanceof ServerPlayer server) line("game mode " + server.f_8941_.m_9290_().name().toLowerCase());
        Abilities abilities = player.m_150110_();
        line("abilities mayfly " + abilities.f_35936_ + ", flying " + abilities.f_35935_);
        line("race " + race(player));
        if (player.f_36096_ != null) line("menu " + (player.f_36096_.getClass().isAnonymousClass() ? player.f_36096_.getClass().getSuperclass() : player.f_36096_.getClass()).getSimpleName()
                + " with " + player.f_36096_.f_38839_.size() + " slots" + player.f_36096_.f_38839_.stream().filter(slot -> !slot.m_7993_().m_41619_())
                .map(slot -> ", " + slot.m_7993_()).collect(java.util.stream.Collectors.joining()));
        TensuraSkillCapability.getFrom(player).ifPresent(cap -> line("analysis level " + cap.getAnalysisLevel() + " distance " + cap.getAnalysisDistance()
                + " mode " + cap.getAnalysisMode()));
    }

    private static void data(Entity entity) {
        CompoundTag data = entity.getPersistentData();
        if (data.m_128456_()) line("data none");
        for (String key : data.m_128431_()) line("data " + key + " " + data.m_128423_(key));
    }

    private static void inventory(Player player) {
        Inventory inventory = player.m_150109_();
        boolean any = false;
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (stack.m_41619_()) continue;
            any = true;
            line("slot " + slot + " " + item(stack) + (slot == inventory.f_35977_ ? " (held)" : ""));
        }
        if (!any) line("inventory empty");
    }

    private static void equipment(LivingEntity living) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = living.m_6844_(slot);
            if (!stack.m_41619_()) line("equipment " + slot.name().toLowerCase() + " " + item(stack));
        }
    }

    /** The mod's own player capabilities, read through its classes; prefix "client " for the client copy's view. */
    private static void modCapabilities(String prefix, Player player) {
        TRUniqueSlotsCapability.getFrom(player).ifPresent(slots ->
                line(prefix + "unique slots " + slots.getUsedSlots() + "/" + slots.getUniqueSlots() + " used, " + slots.getRemainingSlots() + " remaining"));
        ManasNames.getFrom(player).ifPresent(names -> {
            CompoundTag all = names.serializeNBT().m_128469_("Names");
            if (all.m_128456_()) line(prefix + "manas names none");
            for (String id : all.m_128431_()) line(prefix + "manas name " + id + " " + names.getName(new ResourceLocation(id)));
        });
    }

    private static void client(Player player) {
        LocalPlayer copy = Game.clientCopies.get(player.m_20148_());
        if (copy == null) return;
        if (player == Game.player) {
            line("client game time " + copy.m_9236_().m_46467_());
            line("client race " + race(copy));
            modCapabilities("client ", copy);
            line("client tab list " + String.join(", ", ClientFrame.tabList.values()));
            line("client level stages drew " + ClientFrame.lastStageCubes + " cubes");
            if (copy.m_21023_(TensuraMobEffects.AUDITORY_SENSE.get())) line("client hears " + ClientFrame.lastHeard);
            for (String drew : ClientFrame.lastEntities) line("drew " + drew);
        }
        line("stat screen preview drew " + ClientFrame.preview(copy) + " cubes");
        ClientFrame.Frame frame = ClientFrame.lastFrames.get(player.m_20148_());
        if (frame == null) {
            line("frame none drawn yet");
            return;
        }
        line("frame " + frame.tick() + ": body " + frame.bodyCubes() + " cubes, " + frame.layersDrawn() + " of " + frame.layerCount() + " layers drew"
                + (frame.poseBalanced() ? "" : ", pose stack left unbalanced"));
        for (Map.Entry<String, Integer> layer : frame.layers().entrySet()) line("layer " + layer.getKey() + " " + layer.getValue() + " cubes");
    }

    private static String race(Player player) {
        Object race = TensuraPlayerCapability.getRace(player);
        return race == null ? "none" : race.toString();
    }

    private static String slot(LivingEntity living, ManasSkill skill) {
        if (!(living instanceof Player player)) return "-";
        return TensuraSkillCapability.getFrom(player).map(cap -> {
            for (int i = 0; i < 3; i++) if (cap.getSkillInSlot(i) == skill) return Integer.toString(i);
            return "-";
        }).orElse("-");
    }

    private static double attribute(LivingEntity living, Attribute attribute) {
        return living.m_21204_().m_22171_(attribute) ? living.m_21133_(attribute) : 0.0;
    }

    private static String item(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_();
    }

    private static String round(double value) {
        return String.format("%.1f", value);
    }
}
