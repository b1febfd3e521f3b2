// Stand-in for Mojang's brigadier's Suggestions: the completions gathered for one position of the input.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> suggestions;

    public Suggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(new ArrayList<>()));
    }

    /**
     * Keeps the first suggestion of each text, in input order; brigadier's merge also sorts the
     * result, ignoring case.
     */
    public static Suggestions merge(List<Suggestions> all) {
        List<Suggestion> list = new ArrayList<>();
        all.forEach(s -> s.suggestions.stream().filter(x -> list.stream().noneMatch(y -> y.getText().equals(x.getText()))).forEach(list::add));
        return new Suggestions(list);
    }

    public boolean isEmpty() {
        return suggestions.isEmpty();
    }
}
