// Stand-in for Tensura's MagicInterferenceEffect: shell, members not written yet.
package com.github.manasmods.tensura.effect.skill.debuff;

public class MagicInterferenceEffect {
}
