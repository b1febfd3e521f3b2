// Stand-in for Tensura's TensuraSoundEvents: shell, members not written yet.
package com.github.manasmods.tensura.registry.sound;

public class TensuraSoundEvents {
}
