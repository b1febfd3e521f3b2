// Stand-in for Mojang's brigadier's StringArgumentType: shell, members not written yet.
package com.mojang.brigadier.arguments;

public class StringArgumentType {
}
