// Stand-in for Forge's FMLDedicatedServerSetupEvent: shell, members not written yet.
package net.minecraftforge.fml.event.lifecycle;

public class FMLDedicatedServerSetupEvent {
}
