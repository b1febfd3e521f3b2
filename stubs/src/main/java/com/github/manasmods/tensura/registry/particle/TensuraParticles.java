// Stand-in for Tensura's TensuraParticles: shell, members not written yet.
package com.github.manasmods.tensura.registry.particle;

public class TensuraParticles {
}
