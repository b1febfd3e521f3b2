// Stand-in for TRMysticism's UltimateSkills: shell, members not written yet.
package io.github.Memoires.trmysticism.registry.skill;

public class UltimateSkills {
}
