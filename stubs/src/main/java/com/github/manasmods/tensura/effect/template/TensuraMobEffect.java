// Stand-in for Tensura's TensuraMobEffect: shell, members not written yet.
package com.github.manasmods.tensura.effect.template;

public class TensuraMobEffect {
}
