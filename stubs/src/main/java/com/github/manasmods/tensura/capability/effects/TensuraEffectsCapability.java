// Stand-in for Tensura's TensuraEffectsCapability: shell, members not written yet.
package com.github.manasmods.tensura.capability.effects;

public class TensuraEffectsCapability {
}
