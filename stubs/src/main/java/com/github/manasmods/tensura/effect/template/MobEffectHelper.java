// Stand-in for Tensura's MobEffectHelper: shell, members not written yet.
package com.github.manasmods.tensura.effect.template;

public class MobEffectHelper {
}
