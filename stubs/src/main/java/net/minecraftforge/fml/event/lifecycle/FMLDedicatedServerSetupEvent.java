// Stand-in for Forge's FMLDedicatedServerSetupEvent: the dedicated-server setup step on the mod bus; queued work runs at once.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLDedicatedServerSetupEvent extends Event {
    /**
     * This returns nothing, unlike Forge, which returns a CompletableFuture.
     */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
