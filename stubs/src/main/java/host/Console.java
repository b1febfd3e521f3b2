// Stand-in for the player's hands and eyes: registers the host's own console commands beside the mod's.
package host;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public final class Console {
    private Console() {
    }

    static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        WorldCommands.register(dispatcher);
        PlayerCommands.register(dispatcher);
        TensuraCommands.register(dispatcher);
        StatusCommand.register(dispatcher);
    }
}
