// Stand-in for Tensura's PermissionHelper: command permission checks (operator level 2 stands in for the node).
package com.github.manasmods.tensura.util;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionHelper {
    public static boolean hasPermissonAndIsPlayer(CommandSourceStack source, PermissionNode<Boolean> node) {
        return source.m_81373_() instanceof Player && source.m_6761_(2);
    }

    public static boolean hasPermissionOrIsConsole(CommandSourceStack source, PermissionNode<Boolean> node) {
        return !(source.m_81373_() instanceof Player) || source.m_6761_(2);
    }
}
