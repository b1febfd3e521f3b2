/*
 * A right-click item that grants a random unique skill from a configured list and uses up one of
 * the player's unique slots. The use handler passes the level, the position and the held stack to
 * the static execute. execute works only on the server and only when the unique-slots capability
 * is present. It stops early when no slots remain or no listed skill qualifies. Otherwise it
 * teaches one chosen skill, increases the used-slot count by one, reports the slot totals and
 * consumes the stack.
 */
package io.github.mirarix.btrultima.main.items;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.skill.Skill;

import io.github.mirarix.btrultima.capability.IUniqueSlots;
import io.github.mirarix.btrultima.capability.TRUniqueSlotsCapability;
import io.github.mirarix.btrultima.config.TRUltimaConfig;
import io.github.mirarix.btrultima.util.TRUItemsTab;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RandomConfigItem extends Item {
    public RandomConfigItem() {
        // The item goes in the misc tab, stacks to 1 and has epic rarity.
        super(new Item.Properties().m_41491_(TRUItemsTab.TAB_MISC).m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, @NotNull Player entity, @NotNull InteractionHand hand) {
        // The position is read only to pass it to execute, which never uses it.
        ItemStack itemstack = entity.m_21120_(hand);
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        execute(world, x, y, z, itemstack, entity);
        return InteractionResultHolder.m_19098_(itemstack);

    }
    /**
     * Client-side levels skip everything, so learning the skill, updating slots and consuming the
     * stack happen once, on the server.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, ItemStack itemstack, Player entity) {
        if (world instanceof Level level && !level.f_46443_) {
            entity.getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS).ifPresent(cap -> {
                IUniqueSlots uniqueSlots = cap;
                int slotsLeft = uniqueSlots.getRemainingSlots();

                // Zero or negative remaining slots stop the use, and the item is not consumed.
                if (slotsLeft <= 0) {
                    entity.m_5661_(Component.m_237115_("§eYou have §czero avaliable §eslots: " + slotsLeft), false);
                    return;
                }
                // Each config entry is read as a resource location string naming a registered
                // skill.
                List<String> configSkills = (List<String>) TRUltimaConfig.INSTANCE.truskillconfig.RandomConfigList.get();
                // Entries are kept only when they resolve to a Skill of type UNIQUE that the
                // player does not already have. Names with no registered skill fail the instanceof
                // test and are dropped.
                List<TensuraSkill> availableSkills = configSkills.stream()
                        .map(skillName -> (TensuraSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation(skillName)))
                        .filter(manasSkill -> manasSkill instanceof Skill skill &&
                                skill.getType() == Skill.SkillType.UNIQUE &&
                                !SkillUtils.hasSkill(entity, skill))
                        .toList();
                // An empty result, whether from an empty config or from owning every listed skill,
                // sends a blue message and leaves the item and slots unchanged.
                if (availableSkills.isEmpty()) {
                    entity.m_5661_((Component.m_237115_("btrultima.skill.ability.empty").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.BLUE))), false);
                    return;
                } else {
                    // The index is drawn from the player's random source in the range 0 to size
                    // minus 1, so with 3 candidates it is 0, 1 or 2, each equally likely.
                    TensuraSkill randomConfigSkill = availableSkills.get(entity.m_217043_().m_188503_(availableSkills.size()));
                    ManasSkillInstance instance = new ManasSkillInstance(randomConfigSkill);
                    // The granted instance carries a NoMagiculeCost flag in its tag before it is
                    // learned.
                    instance.getOrCreateTag().m_128379_("NoMagiculeCost", true);
                    SkillUtils.learnSkill(entity, instance);
                    entity.m_5661_(Component.m_237115_("§aYou have gotten a new §1Skill: §r" + ((TensuraSkill)randomConfigSkill).getName().getString()), false);
                    int maxSlots = uniqueSlots.getUniqueSlots();
                    int usedSlots = uniqueSlots.getUsedSlots();
                    // Exactly one slot is used per skill granted; with 2 of 5 used, the count
                    // becomes 3.
                    int lessSlots = usedSlots + 1;
                    TRUniqueSlotsCapability.getFrom(entity).ifPresent(slotCap -> {
                        slotCap.setUsedSlots(lessSlots);
                    });
                    // The remaining count is read again after the update so the message shows the
                    // new figure.
                    int remainingSlots = uniqueSlots.getRemainingSlots();
                    entity.m_5661_(Component.m_237115_("§eDecreased §cUnique §7Slots. §eYou have §c" + maxSlots + " §ein total and you have §4" + remainingSlots + " §eremaining."), false);
                    // One item is removed from the held stack only after the skill has been
                    // granted.
                    itemstack.m_41774_(1);
                    if (world.m_5776_()) {
                        Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
                    }
                }
            });
        }
    }
}
