// Stand-in for Forge's FMLClientSetupEvent: shell, members not written yet.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
