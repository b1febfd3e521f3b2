// Stand-in for Tensura's Concealment: shell, members not written yet.
package com.github.manasmods.tensura.effect.template;

public interface Concealment {
}
