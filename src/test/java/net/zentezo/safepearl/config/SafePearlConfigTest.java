/*
 * Saves and loads the config file across a restart made by hand: clearing the private static
 * INSTANCE by reflection makes the next get() read the file again. Changes carry over between
 * tests, since nothing is reset here.
 */
package net.zentezo.safepearl.config;

import static net.zentezo.safepearl.TestGame.CONFIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.zentezo.safepearl.TestGame;

class SafePearlConfigTest {

    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    /** As after a restart of the game: the next get() reads the file again. */
    private static SafePearlConfig restart() throws Exception {
        Field instance = SafePearlConfig.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Both nulls: no receiver for a static field, and the cleared value.
        instance.set(null, null);
        return SafePearlConfig.get();
    }

    @Test
    void valuesSurviveARestart() throws Exception {
        SafePearlConfig cfg = SafePearlConfig.get();
        cfg.maxTicks = 123;
        cfg.trailColorStart = 0xFF123456;
        cfg.save();

        SafePearlConfig again = restart();
        assertNotSame(cfg, again);
        assertEquals(123, again.maxTicks);
        assertEquals(0xFF123456, again.trailColorStart);
    }

    @Test
    void aBrokenOrNullFileGivesTheDefaultsAndIsRewritten() throws Exception {
        // Unparsable text and a JSON null must each give the defaults and a rewritten file; the
        // content doubles as the failure message.
        for (String content : new String[] {"{ not json", "null"}) {
            Files.writeString(CONFIG, content);
            SafePearlConfig cfg = restart();
            assertEquals(240, cfg.maxTicks);
            assertTrue(Files.readString(CONFIG).contains("\"maxTicks\": 240"), content);
        }
    }

    @Test
    void aFieldMissingFromTheFileKeepsItsDefault() throws Exception {
        // Only enabled is in the file, so dangerFallDistance keeps its 10.0.
        Files.writeString(CONFIG, "{\"enabled\": false}");
        SafePearlConfig cfg = restart();
        assertFalse(cfg.enabled);
        assertEquals(10.0, cfg.dangerFallDistance);
    }
}
