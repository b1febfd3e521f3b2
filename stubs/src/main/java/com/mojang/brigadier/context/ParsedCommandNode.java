// Stand-in for Mojang's brigadier's ParsedCommandNode: a node the parser passed and the input span it matched.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

public class ParsedCommandNode<S> {
    private final CommandNode<S> node;
    private final int start;
    private final int end;

    public ParsedCommandNode(CommandNode<S> node, int start, int end) {
        this.node = node;
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }
}
