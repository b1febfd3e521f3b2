// Stand-in for Minecraft's ServerData: a multiplayer server entry (name and address).
package net.minecraft.client.multiplayer;

public class ServerData {
    public String f_105362_;
    public String f_105363_;

    /**
     * The lan flag is dropped, unlike Minecraft's ServerData, which keeps it.
     */
    public ServerData(String name, String ip, boolean lan) {
        this.f_105362_ = name;
        this.f_105363_ = ip;
    }
}
