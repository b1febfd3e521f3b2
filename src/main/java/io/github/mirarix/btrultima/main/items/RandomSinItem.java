/*
 * A right-click item that grants a random unique skill from the configured sin list, at the cost
 * of one unique slot. The use handler passes the held stack and player to the static execute.
 * execute runs only on the server and only when the unique-slots capability exists. It rejects the
 * use when no slots remain or every listed skill is already owned or not unique. Otherwise it
 * teaches the chosen skill as a TensuraSkillInstance, adds one used slot, reports totals and
 * shrinks the stack by one.
 */
package io.github.mirarix.btrultima.main.items;

import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.ability.TensuraSkill;
import com.github.manasmods.tensura.ability.TensuraSkillInstance;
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
public class RandomSinItem extends Item {
    public RandomSinItem() {
        // The item sits in the misc tab, stacks to 1 and is epic rarity.
        super(new Item.Properties().m_41491_(TRUItemsTab.TAB_MISC).m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, @NotNull Player entity, @NotNull InteractionHand hand) {
        // The coordinates are forwarded to execute but play no part in its logic.
        ItemStack itemstack = entity.m_21120_(hand);
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        execute(world, x, y, z, itemstack, entity);
        return InteractionResultHolder.m_19098_(itemstack);

    }
    public static void execute(LevelAccessor world, double x, double y, double z, ItemStack itemstack, Player entity) {
        // The whole grant is gated to the server side so slot counts and the stack change only
        // once per use.
        if (world instanceof Level level && !level.f_46443_) {
            entity.getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS).ifPresent(cap -> {
                IUniqueSlots uniqueSlots = cap;
                int slotsLeft = uniqueSlots.getRemainingSlots();

                // With zero or fewer slots left, the player gets a message and keeps the item.
                if (slotsLeft <= 0) {
                    entity.m_5661_(Component.m_237115_("§eYou have §czero avaliable §eslots: " + slotsLeft), false);
                    return;
                }
                // Entries from the sin list config are treated as skill registry names.
                List<String> sinSkills = (List<String>) TRUltimaConfig.INSTANCE.truskillconfig.RandomSinList.get();
                // A name passes only if it resolves to a Skill of UNIQUE type the player lacks;
                // unregistered names and other skill types are filtered out.
                List<TensuraSkill> availableSkills = sinSkills.stream()
                        .map(skillName -> (TensuraSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation(skillName)))
                        .filter(manasSkill -> manasSkill instanceof Skill skill &&
                                skill.getType() == Skill.SkillType.UNIQUE &&
                                !SkillUtils.hasSkill(entity, skill))
                        .toList();
                // An empty candidate list consumes nothing and changes no slots.
                if (availableSkills.isEmpty()) {
                    entity.m_5661_((Component.m_237115_("btrultima.skill.ability.empty").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.BLUE))), false);
                    return;
                } else {
                    // The choice is uniform over the candidates, for example index 0 to 3 when
                    // four remain.
                    TensuraSkill randomSinSkill = availableSkills.get(entity.m_217043_().m_188503_(availableSkills.size()));
                    TensuraSkillInstance instance = new TensuraSkillInstance(randomSinSkill);
                    // The NoMagiculeCost flag is set on the new instance's tag before learnSkill
                    // receives it.
                    instance.getOrCreateTag().m_128379_("NoMagiculeCost", true);
                    SkillUtils.learnSkill(entity, instance);
                    entity.m_5661_(Component.m_237115_("§aYou have gotten a §cSin §4Skill: §r" + randomSinSkill.getName().getString()), false);
                    int maxSlots = uniqueSlots.getUniqueSlots();
                    int usedSlots = uniqueSlots.getUsedSlots();
                    // The used-slot count rises by one; with 4 of 6 used, it becomes 5.
                    int lessSlots = usedSlots + 1;
                    TRUniqueSlotsCapability.getFrom(entity).ifPresent(slotCap -> {
                        slotCap.setUsedSlots(lessSlots);
                    });
                    // Remaining slots are queried after the update so the message reports the
                    // reduced value.
                    int remainingSlots = uniqueSlots.getRemainingSlots();
                    entity.m_5661_(Component.m_237115_("§eDecreased §cUnique §7Slots. §eYou have §c" + maxSlots + " §ein total and you have §4" + remainingSlots + " §eremaining."), false);
                    // The stack shrinks by one only after a skill has been learned.
                    itemstack.m_41774_(1);
                    if (world.m_5776_()) {
                        Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
                    }
                }
            });
        }
    }
}
