// Stand-in for Minecraft's PathNavigation: a mob's path following (no pathfinding here).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) { this.f_26494_ = mob; this.f_26495_ = level; }

    public void m_7008_(boolean canFloat) { this.canFloat = canFloat; }
}
