// Stand-in for Mojang's brigadier's IntegerArgumentType: shell, members not written yet.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType {
}
