// Stand-in for the player's console: commands not written yet.
package host;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public final class TensuraCommands {
    private TensuraCommands() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    }
}
