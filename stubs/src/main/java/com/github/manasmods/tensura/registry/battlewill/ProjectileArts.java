// Stand-in for Tensura's ProjectileArts: shell, members not written yet.
package com.github.manasmods.tensura.registry.battlewill;

public class ProjectileArts {
}
