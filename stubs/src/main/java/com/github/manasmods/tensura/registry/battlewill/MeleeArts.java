// Stand-in for Tensura's MeleeArts: shell, members not written yet.
package com.github.manasmods.tensura.registry.battlewill;

public class MeleeArts {
}
