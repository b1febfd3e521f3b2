// Stand-in for Mojang authlib's GameProfile: a player's account id and name.
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;

    /**
     * Accepts a null id with a blank name, which authlib rejects.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof GameProfile p && Objects.equals(id, p.id) && Objects.equals(name, p.name);
    }

    public int hashCode() {
        return Objects.hash(id, name);
    }

    public String toString() {
        return "GameProfile[id=" + id + ", name=" + name + "]";
    }
}
