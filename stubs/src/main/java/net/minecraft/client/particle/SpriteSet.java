// Stand-in for Minecraft's SpriteSet: the sprites handed to a particle provider (no textures are loaded here).
package net.minecraft.client.particle;

/**
 * Empty in this stub, unlike Minecraft, where it hands out sprites.
 */
public interface SpriteSet {
}
