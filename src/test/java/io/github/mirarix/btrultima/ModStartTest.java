package io.github.mirarix.btrultima;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Group 1 of the jobs: what the mod's start must do. */
class ModStartTest {
    @Test
    void declareModAndConstants() {
        new Session();
        assertTrue(Session.printed.contains("[start] mod btrultima (io.github.mirarix.btrultima.TRUltima), 42 event subscribers"), String.join("\n", Session.printed));
    }
}
