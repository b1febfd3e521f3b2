// Stand-in for the player's console: commands not written yet.
package host;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public final class PlayerCommands {
    private PlayerCommands() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    }
}
