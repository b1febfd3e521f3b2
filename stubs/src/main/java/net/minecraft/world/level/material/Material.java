// Stand-in for Minecraft's Material: whether a block blocks motion and is solid.
package net.minecraft.world.level.material;

public class Material {
    public static final Material f_76296_ = new Material(false);
    public static final Material f_76278_ = new Material(true);
    public static final Material f_76300_ = new Material(false);
    public static final Material LAVA = new Material(false);

    private final boolean blocksMotion;

    public Material(boolean blocksMotion) {
        this.blocksMotion = blocksMotion;
    }

    public boolean m_76334_() { return blocksMotion; }
}
