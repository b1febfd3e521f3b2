// Stand-in for TRMysticism's MysticismMobEffects: shell, members not written yet.
package io.github.Memoires.trmysticism.registry.effects;

public class MysticismMobEffects {
}
