// Stand-in for Mojang's brigadier's CommandSyntaxException: shell, members not written yet.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException {
}
