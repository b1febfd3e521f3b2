// Stand-in for Mojang's DataFixerUpper's Pair: shell, members not written yet.
package com.mojang.datafixers.util;

public class Pair<T0, T1> {
}
