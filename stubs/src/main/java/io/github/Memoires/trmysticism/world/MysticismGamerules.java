// Stand-in for TRMysticism's MysticismGamerules: shell, members not written yet.
package io.github.Memoires.trmysticism.world;

public class MysticismGamerules {
}
