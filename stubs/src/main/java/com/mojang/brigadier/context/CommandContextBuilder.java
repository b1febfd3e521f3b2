// Stand-in for Mojang's brigadier's CommandContextBuilder: the context being assembled while the dispatcher parses.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandContextBuilder<S> {
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private final List<ParsedCommandNode<S>> nodes = new ArrayList<>();
    private final S source;
    private final CommandNode<S> rootNode;
    private Command<S> command;
    private int rangeStart;
    private int rangeEnd;

    public CommandContextBuilder(S source, CommandNode<S> rootNode, int start) {
        this.source = source;
        this.rootNode = rootNode;
        this.rangeStart = start;
        this.rangeEnd = start;
    }

    public S getSource() {
        return source;
    }

    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
        arguments.put(name, argument);
        return this;
    }

    public Map<String, ParsedArgument<S, ?>> getArguments() {
        return arguments;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandContextBuilder<S> withNode(CommandNode<S> node, int start, int end) {
        nodes.add(new ParsedCommandNode<>(node, start, end));
        rangeStart = Math.min(rangeStart, start);
        rangeEnd = Math.max(rangeEnd, end);
        return this;
    }

    public boolean isRangeEmpty() {
        return rangeStart == rangeEnd;
    }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, rootNode, rangeStart);
        copy.command = command;
        copy.rangeEnd = rangeEnd;
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        return copy;
    }

    /**
     * Builds a context from only the source, a copy of the arguments and the command; the parsed
     * nodes and range stay behind, whereas brigadier's context carries them along with the input.
     */
    public CommandContext<S> build() {
        return new CommandContext<>(source, new LinkedHashMap<>(arguments), command);
    }
}
