// Stand-in for Tensura's DamageAction: marker for effects that act on damage events.
package com.github.manasmods.tensura.effect.template;

public interface DamageAction {
}
