package jalnolio.ffa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Test helper: the stand-in server in-process on a folder, with the plug-in from the test
 * classpath, driven by console lines. Each start loads the plug-in afresh, as a restart does.
 */
class Host {

    /** FFA.prefix; the texts of language.yml follow it with a space. */
    static final String PREFIX = "§eExamplarFFA §8| §7";

    final File folder;
    Server server;
    /** The map the last start drew. */
    String map;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    Host(File folder) {
        this.folder = folder;
    }

    /** Starts the server and returns what it printed, the plug-in's own lines included. */
    String start() throws Exception {
        PrintStream out = new PrintStream(bytes, true, "UTF-8");
        System.setOut(out);
        server = new Server(folder, out);
        server.load(new File(Host.class.getResource("/plugin.yml").toURI()).getParentFile());
        server.enable();
        String printed = run();
        map = printed.contains("New Map: §eone") ? "one" : "two";
        return printed;
    }

    /** Runs the console lines and returns what they printed. */
    String run(String... lines) {
        for (String line : lines) {
            server.console(line);
        }
        String printed = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        bytes.reset();
        return printed;
    }

    /**
     * Sets up two finished maps, "one" spawning at 0.5 64 0.5 and "two" at 100.5 64 100.5, both
     * with deathhigh 40 and attackhigh 60, and confirms the start, which stops the server.
     */
    void startGame() throws Exception {
        start();
        run("join Admin op", "chat Admin /mffa create one",
                "move Admin 0 40 0", "chat Admin /mffa set one deathhigh", "move Admin 0 60 0", "chat Admin /mffa set one attackhigh",
                "move Admin 100.5 64 100.5", "chat Admin /mffa create two",
                "move Admin 0 40 0", "chat Admin /mffa set two deathhigh", "move Admin 0 60 0", "chat Admin /mffa set two attackhigh",
                "chat Admin /mffa finish one", "chat Admin /mffa finish two", "chat Admin /mffa start confirm");
    }

    /** A started game after the restart, with the op Alex and Bob joined in the safezone. */
    static Host playing(File folder) throws Exception {
        Host host = new Host(folder);
        host.startGame();
        host.start();
        host.run("join Alex op", "join Bob");
        return host;
    }

    String spawn(String map) {
        return map.equals("one") ? "world 0.5 64.0 0.5" : "world 100.5 64.0 100.5";
    }

    File file(String name) {
        return new File(folder, "plugins/ExamplarFFA/" + name);
    }

    Object get(String file, String path) {
        return YamlConfiguration.loadConfiguration(file(file)).get(path);
    }

    void set(String file, String path, Object value) throws IOException {
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file(file));
        configuration.set(path, value);
        configuration.save(file(file));
    }
}
