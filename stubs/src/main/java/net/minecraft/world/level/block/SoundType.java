// Stand-in for Minecraft's SoundType: a block's sound set (only its name is kept).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    public String toString() { return name; }
}
