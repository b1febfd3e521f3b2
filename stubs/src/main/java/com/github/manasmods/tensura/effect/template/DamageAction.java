// Stand-in for Tensura's DamageAction: shell, members not written yet.
package com.github.manasmods.tensura.effect.template;

public interface DamageAction {
}
