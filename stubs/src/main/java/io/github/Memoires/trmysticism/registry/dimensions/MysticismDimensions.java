// Stand-in for TRMysticism's MysticismDimensions: shell, members not written yet.
package io.github.Memoires.trmysticism.registry.dimensions;

public class MysticismDimensions {
}
