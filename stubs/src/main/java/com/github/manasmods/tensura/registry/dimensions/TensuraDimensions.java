// Stand-in for Tensura's TensuraDimensions: shell, members not written yet.
package com.github.manasmods.tensura.registry.dimensions;

public class TensuraDimensions {
}
