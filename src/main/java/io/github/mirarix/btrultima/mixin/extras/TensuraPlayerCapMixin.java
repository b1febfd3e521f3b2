/*
 * After TensuraPlayerCapability.resetEverything finishes, clears this mod's own per-player state
 * on the server. Each skill in SkillOwnerData owned by the player's UUID is reset. Unique slots go
 * back to 2 with 0 used, and the raphael and michael names are blanked. Both capabilities are
 * synced afterwards.
 */
package io.github.mirarix.btrultima.mixin.extras;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;

import io.github.mirarix.btrultima.capability.ManasNames;
import io.github.mirarix.btrultima.capability.TRUniqueSlotsCapability;
import io.github.mirarix.btrultima.world.saveData.SkillOwnerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// TensuraPlayerCapability 被重置时，连同该玩家拥有的技能主人记录一起重置
@Mixin(TensuraPlayerCapability.class)
public class TensuraPlayerCapMixin {
    @Inject(method = "resetEverything", at = @At("TAIL"), remap = false)
    private static void btrultima$afterResetEverything(Player player, CallbackInfo ci) {
        // Only ServerPlayer instances go on; any other Player stops here.
        if (!(player instanceof ServerPlayer sp)) return;
        // A null m_7654_ returns before SkillOwnerData.get is reached.
        if (sp.f_19853_.m_7654_() == null) return;

        SkillOwnerData data = SkillOwnerData.get(sp.f_19853_);
        UUID pid = sp.m_20148_();

        // Keys are collected first and reset in a separate loop, so reset can change
        // skillStatusMap without disturbing the entry iteration.
        List<ResourceLocation> toReset = new ArrayList<>();
        for (Map.Entry<ResourceLocation, SkillOwnerData.SkillStatus> entry : data.skillStatusMap.entrySet()) {
            SkillOwnerData.SkillStatus status = entry.getValue();
            // With entries owned by A, B and A, and pid A, two skills are reset. Null statuses or
            // owners are skipped.
            if (status != null && status.owner != null && status.owner.equals(pid)) {
                toReset.add(entry.getKey());
            }
        }
        for (ResourceLocation skillId : toReset) {
            data.reset(skillId);
        }
        // m_77762_ is called even when no skill matched.
        data.m_77762_();

        TRUniqueSlotsCapability.getFrom(sp).ifPresent(cap -> {
            cap.setUniqueSlots(2); // 初始的独占技能栏数量，在这里重置成2
            cap.setUsedSlots(0);
        });

        // sync runs even if the slot capability was absent.
        TRUniqueSlotsCapability.sync(sp);

        ManasNames.getFrom(sp).ifPresent(cap -> {
            cap.setName(new ResourceLocation("btrultima", "raphael"), "");
            cap.setName(new ResourceLocation("btrultima", "michael"), "");
        });
        ManasNames.sync(sp);
    }
}
