/*
 * Grants the player one random skill taken from a configured list of skill names, spending one
 * unique slot the same way the random unique item does. Use forwards the held stack and player to
 * the static execute, which checks the remaining slots, resolves each configured name in the skill
 * registry, keeps only unique skills the player lacks, and learns one of them with a
 * NoMagiculeCost tag. Unlike the registry-wide variant, the candidates come only from
 * configuration and no skill is excluded by name. Each failure path sends a message and returns
 * before anything is learned or counted.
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

@Mod.EventBusSubscriber(
        modid = "btrultima",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class RandomVirtueItem extends Item {
    public RandomVirtueItem() {
        super(new Item.Properties()
                .m_41491_(TRUItemsTab.TAB_MISC)
                .m_41487_(1)
                .m_41497_(Rarity.EPIC));
    }

    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level world, @NotNull Player entity, @NotNull InteractionHand hand) {
        ItemStack itemstack = entity.m_21120_(hand);
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        execute(world, x, y, z, itemstack, entity);
        return InteractionResultHolder.m_19098_(itemstack);
    }

    public static void execute(LevelAccessor world, double x, double y, double z, ItemStack itemstack, Player entity) {
        if (world instanceof Level _level && !_level.f_46443_) {
            // Without the UNIQUE_SLOTS capability nothing runs and the player gets no feedback.
            entity.getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS).ifPresent(capability -> {
                IUniqueSlots uniqueSlots = capability;
                int remainingSlots = uniqueSlots.getRemainingSlots();
                if (remainingSlots <= 0) {
                    entity.m_5661_(Component.m_237115_("§eYou have §czero avaliable §eslots: " + remainingSlots), false);
                    return;
                }

                // The config value is cast unchecked to a list of strings; each entry is expected
                // to be a full registry id that new ResourceLocation can parse.
                List<String> virtueSkills = (List<String>) TRUltimaConfig.INSTANCE.truskillconfig.RandomVirtueList.get();

                // Any entry that does not resolve to a UNIQUE Skill the player lacks is dropped by
                // the filter. Duplicates are kept by toList, so a name listed twice is twice as
                // likely to be picked: with entries A, A, B, the pick is A in two of three
                // positions.
                List<TensuraSkill> availableSkills = virtueSkills.stream()
                        .map(skillName -> (TensuraSkill) SkillAPI.getSkillRegistry().getValue(new ResourceLocation(skillName)))
                        .filter(manasSkill -> manasSkill instanceof Skill skill &&
                                skill.getType() == Skill.SkillType.UNIQUE && !SkillUtils.hasSkill(entity, skill))
                        .toList();

                // An empty pool covers both a config list with no usable names and a player who
                // already has every listed skill.
                if (availableSkills.isEmpty()) {
                    entity.m_5661_(Component.m_237115_("btrultima.skill.ability.empty")
                            .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.BLUE)), false);
                    return;
                }

                // The index is bounded by the pool size, so only a skill that survived the filter
                // can be chosen.
                TensuraSkill randomVirtueSkill = availableSkills.get(entity.m_217043_().m_188503_(availableSkills.size()));
                TensuraSkillInstance instance = new TensuraSkillInstance(randomVirtueSkill);
                instance.getOrCreateTag().m_128379_("NoMagiculeCost", true);
                SkillUtils.learnSkill(entity, instance);
                entity.m_5661_(Component.m_237115_("§aYou have gotten a §bVirtue §1Skill: §r" + randomVirtueSkill.getName().getString()), false);
                int maxSlots = uniqueSlots.getUniqueSlots();
                int usedSlots = uniqueSlots.getUsedSlots();
                int newUsedSlots = usedSlots + 1;
                // Used slots are written only through getFrom here, not through the uniqueSlots
                // reference, and only the used count changes; the total stays as read into
                // maxSlots.
                TRUniqueSlotsCapability.getFrom(entity).ifPresent((givenSlots) -> {
                    givenSlots.setUsedSlots(newUsedSlots);
                });
                // Remaining slots are read after the write, so the message shows the updated
                // figure when getFrom yields the same capability object.
                var newRemainingSlots = uniqueSlots.getRemainingSlots();
                entity.m_5661_(Component.m_237115_("§eDecreased §cUnique §7Slots. §eYou have §c" + maxSlots + " §ein total and you have §4" + newRemainingSlots + " §eremaining."), false);
                itemstack.m_41774_(1);
                if (world.m_5776_()) {
                    Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
                }
            });
        }
    }
}
