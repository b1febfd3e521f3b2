// Stand-in for Forge's FMLEnvironment: the side this run is; the host sets it at start.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * This field is writable here, while Forge's is final.
     */
    public static Dist dist = Dist.CLIENT;
}
