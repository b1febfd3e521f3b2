// Stand-in for Forge's FMLCommonSetupEvent: shell, members not written yet.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent {
}
