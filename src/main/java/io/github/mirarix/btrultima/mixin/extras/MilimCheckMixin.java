/*
 * Lets players pass Tensura's stat and skill check permission tests without holding the node. Both
 * head injections on PermissionHelper resolve the source to a ServerPlayer, match the node name
 * against four exact names, and force true when the player has MILIM_EYE in a slot or INVESTIGATOR
 * toggled. In every other case they return without a value and the original logic decides, so
 * these hooks can only widen access.
 */
package io.github.mirarix.btrultima.mixin.extras;

import com.github.manasmods.tensura.ability.SkillUtils;
import com.github.manasmods.tensura.capability.skill.TensuraSkillCapability;
import com.github.manasmods.tensura.util.PermissionHelper;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.mirarix.btrultima.registry.main.TRUltimaSkills;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.permission.nodes.PermissionNode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// ================== 允许 milim_eye 在 !stat check / !skill check 中生效 ==================
@Mixin(value = PermissionHelper.class, remap = false)
public class MilimCheckMixin {

    /**
     * 入口：hasPermissonAndIsPlayer(CommandSourceStack, PermissionNode<Boolean>)
     * 在方法一开始判定是否为“检查类命令(stat|skill)”，且玩家拥有对应技能时直接返回 true。
     */
    @Inject(method = "hasPermissonAndIsPlayer", at = @At("HEAD"), cancellable = true)
    private static void skillBypassPlayerOnly(CommandSourceStack sourceStack, PermissionNode<Boolean> node, CallbackInfoReturnable<Boolean> cir) {
        final ServerPlayer player;
        try {
            // The player is resolved before the node test, so a non-player source leaves without
            // the node name being read.
            player = sourceStack.m_81375_(); // 保证执行者是玩家
        } catch (CommandSyntaxException ex) {
            return; // 不是玩家 → 交给原逻辑
        }
        // "tensura.skill.check" passes, while "tensura.skill.check.x" or "skill.Check" fails,
        // because matching is exact and case sensitive.
        if (!isTensuraCheckNode(node)) return;

        if (hasYourSkillForChecking(player)) {
            // Setting the return value cancels the original method, so its own permission test is
            // skipped for this player.
            cir.setReturnValue(true);
        }
    }

    /**
     * 入口：hasPermissionOrIsConsole(CommandSourceStack, PermissionNode<Boolean>)
     * 同样在方法头拦截，只对拥有对应技能的玩家放行。
     */
    @Inject(method = "hasPermissionOrIsConsole", at = @At("HEAD"), cancellable = true)
    private static void skillBypassConsoleOk(CommandSourceStack sourceStack, PermissionNode<Boolean> node, CallbackInfoReturnable<Boolean> cir) {
        final ServerPlayer player;
        try {
            player = sourceStack.m_81375_();
        } catch (CommandSyntaxException ex) {
            return; // 控制台情况由原逻辑控制
        }
        // Uses the same order as the player-only hook: source, then node, then skills. A player
        // without the skills falls back to the original, which may still allow the command.
        if (!isTensuraCheckNode(node)) return;

        if (hasYourSkillForChecking(player)) {
            cir.setReturnValue(true);
        }
    }

    // ---------- 工具方法 ----------

    /** 判断是否为 Tensura 的检查权限点 */
    @Unique
    private static boolean isTensuraCheckNode(PermissionNode<Boolean> node) {
        String name = node.getNodeName();
        // A null name counts as no match, so such nodes never trigger the bypass.
        if (name == null) return false;
        // 兼容 “stat.check” / “skill.check” 或带前缀的形式
        return name.equals("stat.check") ||
                name.equals("skill.check") ||
                name.equals("tensura.stat.check") ||
                name.equals("tensura.skill.check");
    }

    /** 自定义条件：milim_eye 在技能栏中，或 investigator 已开启 */
    @Unique
    private static boolean hasYourSkillForChecking(ServerPlayer player) {
        // Either condition is enough. MILIM_EYE is tested by slot, and INVESTIGATOR by its toggle
        // state.
        return TensuraSkillCapability.isSkillInSlot(player, TRUltimaSkills.MILIM_EYE.get()) || SkillUtils.isSkillToggled(player, TRUltimaSkills.INVESTIGATOR.get());
    }
}
