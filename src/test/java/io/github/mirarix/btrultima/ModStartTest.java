package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Group 1 of the jobs: what the mod's start must do. */
class ModStartTest {
    @Test
    void declareModAndConstants() {
        new Session();
        assertTrue(Session.printed.stream().anyMatch(line -> line.startsWith("[start] mod btrultima (io.github.mirarix.btrultima.TRUltima)")),
                String.join("\n", Session.printed));
    }
}
