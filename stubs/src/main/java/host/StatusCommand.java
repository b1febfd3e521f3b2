// Stand-in for the player's console: commands not written yet.
package host;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public final class StatusCommand {
    private StatusCommand() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    }
}
