// Stand-in for Minecraft's User: the signed-in account (name and id) of this client.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

public class User {
    private final String name;
    private final UUID id;

    public User(String name, UUID id) {
        this.name = name;
        this.id = id;
    }

    public GameProfile m_92548_() {
        return new GameProfile(id, name);
    }
}
