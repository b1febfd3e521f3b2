// Stand-in for Tensura's TensuraMobEffects: shell, members not written yet.
package com.github.manasmods.tensura.registry.effects;

public class TensuraMobEffects {
}
