/*
 * Raises the player's total number of unique slots by one per use, up to a cap of 10. Use forwards
 * the held stack, player and position to the static execute, which reads the UNIQUE_SLOTS
 * capability, refuses at the cap, and otherwise writes the new total through
 * TRUniqueSlotsCapability.getFrom. After that it reports the new totals and plays the totem sound
 * at the player's coordinates. The used-slot count is never changed here, so each successful use
 * also adds one to the remaining slots.
 */
package io.github.mirarix.btrultima.main.items;

import io.github.mirarix.btrultima.capability.IUniqueSlots;
import io.github.mirarix.btrultima.capability.TRUniqueSlotsCapability;
import io.github.mirarix.btrultima.util.TRUItemsTab;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

@Mod.EventBusSubscriber(
        modid = "btrultima",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class UniqueSlotsItem extends Item {
    public UniqueSlotsItem() {
        super(
                new Properties()
                        .m_41491_(TRUItemsTab.TAB_MISC)
                        .m_41487_(1)
                        .m_41497_(Rarity.EPIC)
        );
    }

    @NotNull
    @Override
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
            // A player without the capability gets no effect and no message.
            entity.getCapability(TRUniqueSlotsCapability.UNIQUE_SLOTS).ifPresent(capability -> {
                IUniqueSlots uniqueSlots = capability;
                int maxSlots = uniqueSlots.getUniqueSlots();
                // The cap is checked on the total, not on remaining: at 9 a use raises it to 10,
                // and the next use is refused here with nothing spent.
                if (maxSlots >= 10) {
                    entity.m_5661_(Component.m_237115_("§eYou have the §cmax §aamount §eof slots, which is " + maxSlots),false);
                    return;
                }
                int newMaxSlots = maxSlots + 1;
                // The new total is an absolute value, computed once from maxSlots, so a repeated
                // write through getFrom cannot raise it twice.
                TRUniqueSlotsCapability.getFrom(entity).ifPresent((givenSlots) -> {
                    givenSlots.setUniqueSlots(newMaxSlots);
                });

                // Read after the write, this shows one more free slot than before when getFrom
                // yields the same capability object.
                var remainingSlots = uniqueSlots.getRemainingSlots();
                entity.m_5661_(Component.m_237115_("§eIncreased §cUnique §7Slots §efrom §c" + maxSlots + " §eto §4" +
                        newMaxSlots + ". §eYou have§c " + remainingSlots + " §eremaining."), false);
                // The sound is looked up by id in Forge's sound registry; requireNonNull throws
                // NullPointerException if the lookup returns null rather than passing null on.
                if (!_level.f_46443_) {
                    _level.m_5594_(null,
                            new BlockPos(x, y, z),
                            Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.totem.use"))),
                            SoundSource.PLAYERS, 0.6F, 0.475F);
                } else {
                    _level.m_7785_(x, y, z, Objects.requireNonNull(
                                    ForgeRegistries.SOUND_EVENTS.getValue(
                                            new ResourceLocation("item.totem.use"))),
                            SoundSource.PLAYERS, 0.6F, 0.475F, false);
                }

                itemstack.m_41774_(1);
                if (world.m_5776_()) {
                    Minecraft.m_91087_().f_91063_.m_109113_(itemstack);
                }
            });
        }
    }
}
