// Stand-in for Tensura's LightningBolt: shell, members not written yet.
package com.github.manasmods.tensura.entity.magic.lightning;

public class LightningBolt {
}
