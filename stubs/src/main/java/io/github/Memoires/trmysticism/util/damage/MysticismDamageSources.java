// Stand-in for TRMysticism's MysticismDamageSources: shell, members not written yet.
package io.github.Memoires.trmysticism.util.damage;

public class MysticismDamageSources {
}
