// Stand-in for Forge's FMLEnvironment: shell, members not written yet.
package net.minecraftforge.fml.loading;

public class FMLEnvironment {
}
