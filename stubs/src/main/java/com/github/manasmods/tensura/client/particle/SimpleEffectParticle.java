// Stand-in for Tensura's SimpleEffectParticle: shell, members not written yet.
package com.github.manasmods.tensura.client.particle;

public class SimpleEffectParticle {
}
