package net.cyrirex.finesoundcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Runs the stand-in client of stubs/ with the mod, as a player would, and reads what it prints.
 */
class StandInClientTest {
    /**
     * JUnit makes a new empty folder for each test and each CSV row, so the runs inside one test
     * share it.
     */
    @TempDir
    Path gameDir;

    private List<String> run(String loader, String join, String target, String... input) throws Exception {
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Launcher", loader, "--gameDir", gameDir.toString(), join, target)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Closing the pipe ends the client's read loop; without it the client would wait for more
        // input and waitFor would never return.
        try (Writer writer = client.outputWriter()) {
            writer.write(String.join("\n", input) + "\n");
        }
        List<String> output = client.inputReader().lines().toList();
        // An exception that leaves the client's main gives a nonzero exit code, which fails the
        // test here.
        assertEquals(0, client.waitFor());
        return output;
    }

    /**
     * Each row gives the loader, the join option, its target and the file the table must land in;
     * the server file keeps the address's colon.
     */
    @ParameterizedTest
    @CsvSource({"neoforge, --quickPlaySingleplayer, New World (1), saves/New World (1)/finesoundcontrol.json",
            "fabric, --quickPlayMultiplayer, localhost:25565, config/finesoundcontrol/multiplayer/localhost:25565.json"})
    void commandsRunAndTheTableIsReadBackOnTheNextStart(String loader, String join, String target, String file) throws Exception {
        Files.writeString(Files.createDirectories(gameDir.resolve("config/finesoundcontrol")).resolve("global.json"), "");
        List<String> output = run(loader, join, target, "/fsc help", "/fsc listen", "ambient.cave", "ambient.cave", "/fsc mute ambient.cave");
        assertTrue(output.get(0).startsWith("[FSC] Commands"), output.get(0));
        // listen reports ambient.cave only once, although the sound plays twice in a row.
        assertEquals(1, output.stream().filter("[FSC] ■ ambient.cave"::equals).count());
        // The short id given to mute is stored under its full minecraft: form, with volume 0.0.
        assertTrue(Files.readString(gameDir.resolve(file)).contains("\"minecraft:ambient.cave\": 0.0"));
        // A second run on the same folder lists the entry, so the saved table is loaded on start.
        assertTrue(run(loader, join, target, "/fsc list").contains("[FSC] ■ minecraft:ambient.cave 0.0"));
    }

    @Test
    void tablesChangeTheVolumesThatPlayUnlessDisabled() throws Exception {
        // Mute skips the cave at 0 and the global 0.5 lowers the creeper; disable plays both at
        // 1.0, enable brings back 0 and 0.5, and reset returns the cave to 1.0.
        List<String> output = run("fabric", "--quickPlaySingleplayer", "a", "/fsc mute ambient.cave", "ambient.cave",
                "/fsc set entity.creeper.primed 0.5 global", "entity.creeper.primed", "/fsc disable", "ambient.cave", "entity.creeper.primed",
                "/fsc enable", "ambient.cave", "entity.creeper.primed", "/fsc reset ambient.cave", "ambient.cave");
        assertEquals(List.of("minecraft:ambient.cave skipped at volume 0", "minecraft:entity.creeper.primed plays at volume 0.5",
                "minecraft:ambient.cave plays at volume 1.0", "minecraft:entity.creeper.primed plays at volume 1.0",
                "minecraft:ambient.cave skipped at volume 0", "minecraft:entity.creeper.primed plays at volume 0.5",
                "minecraft:ambient.cave plays at volume 1.0"), sounds(output));
        // World b holds a broken table, yet the creeper keeps the global 0.5 set in world a, even
        // under the other loader.
        Files.writeString(Files.createDirectories(gameDir.resolve("saves/b")).resolve("finesoundcontrol.json"), "{");
        assertEquals(List.of("minecraft:entity.creeper.primed plays at volume 0.5"), sounds(run("neoforge", "--quickPlaySingleplayer", "b", "entity.creeper.primed")));
    }

    @Test
    void localEntriesComeFirstAndBadInputIsRefused() throws Exception {
        Files.createDirectories(gameDir.resolve("config/finesoundcontrol"));
        // The entry with a malformed id is left out of the list below, so loading drops it.
        Files.writeString(gameDir.resolve("config/finesoundcontrol/global.json"), "{\"minecraft:ambient.cave\": 0.5, \"Not An Id\": 0}");
        // A set with no scope goes to this world's table and wins over the global 0.5. The first
        // reset brings 0.5 back and a second finds nothing to reset. An unknown sound and a volume
        // above 1 are refused, and clear runs only with confirm.
        List<String> output = run("neoforge", "--quickPlaySingleplayer", "a", "/fsc list", "/fsc set ambient.cave 0.2", "ambient.cave",
                "/fsc reset ambient.cave", "ambient.cave", "/fsc reset ambient.cave", "/fsc mute no.such.sound", "/fsc set ambient.cave 2",
                "/fsc clear global", "/fsc clear global confirm", "ambient.cave");
        assertEquals(List.of("[FSC] Global volumes:", "[FSC] ■ minecraft:ambient.cave 0.5", "[FSC] Volumes of this world or server:", "[FSC] none",
                "[FSC] Set the volume of ambient.cave 0.2", "[sound] minecraft:ambient.cave plays at volume 0.2",
                "[FSC] Reset ambient.cave", "[sound] minecraft:ambient.cave plays at volume 0.5",
                "[FSC] No volume is set for ambient.cave", "[failure] Unknown sound: no.such.sound",
                "[failure] Float must not be more than 1.0, found 2.0",
                "[FSC] This removes every volume of the table. To do it, run /fsc clear global confirm", "[FSC] Volumes removed: 1",
                "[sound] minecraft:ambient.cave plays at volume 1.0"), output);
    }

    private static List<String> sounds(List<String> output) {
        return output.stream().filter(line -> line.startsWith("[sound] ")).map(line -> line.substring(8)).toList();
    }
}
