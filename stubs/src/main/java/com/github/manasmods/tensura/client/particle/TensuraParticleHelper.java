// Stand-in for Tensura's TensuraParticleHelper: shell, members not written yet.
package com.github.manasmods.tensura.client.particle;

public class TensuraParticleHelper {
}
