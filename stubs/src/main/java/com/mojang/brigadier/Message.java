// Stand-in for Mojang's brigadier's Message: a piece of text shown to the user (errors, tooltips).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
