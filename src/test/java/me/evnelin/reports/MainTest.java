/*
 * Runs the plug-in against the Bukkit stub and checks what each sender is shown. Each test deletes
 * config.yml, loads the plug-in and joins Alice, Mod (holding reports.notify) and Bob. run feeds
 * command lines to the stub and returns everything printed in the meantime. The tests cover report
 * messages and errors, the cooldown countdown, and a reload after config.yml is rewritten by hand.
 */
package me.evnelin.reports;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
    private final File config = new File("target/plugins/Reports/config.yml");
    private final String spam = "Alice report Bob spam";

    @Before
    public void load() throws Exception {
        // Deleting the file makes every test start from the default config, so the one-second
        // cooldown written by enableAndReload cannot leak into the others.
        config.delete();
        Bukkit.load(new File("target/plugins"));
        run("join Alice", "join Mod reports.notify", "join Bob");
    }

    private static String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        for (String line : lines) Bukkit.dispatch(line);
        System.setOut(out);
        // A colour code reads as &, a raw & as ?
        return bytes.toString("UTF-8").replace('&', '?').replace('\u00a7', '&');
    }

    @Test
    public void report() throws Exception {
        // The YAML escape \n in the template becomes a real line break, the message keeps a
        // leading space per word, and the player's own &a reaches chat as a colour code.
        assertEquals("[Alice] &cYou have just reported &eBob &cfor \n&e fly &ahack\n"
                + "[Mod] &eAlice &cjust reported &eBob &cfor \n&e fly &ahack\n", run("Alice report Bob fly &ahack"));
        // With too few arguments onCommand returns false, so the stub sends the usage text from
        // plugin.yml.
        assertEquals("[Bob] &c/report [player] [reason]\n", run("Bob report Alice"));
        assertEquals("[Bob] &cError: Player &eZed&c is not online\n", run("Bob report Zed spam"));
        assertEquals("[console] &cJUST BAN HIM UR CONSOLE.\n", run("console report Bob spam"));
    }

    @Test
    public void cooldown() throws Exception {
        run(spam);
        // The repeated report is refused and Mod gets nothing, so only Alice's line is printed.
        assertEquals("[Alice] &cYou must wait for &e120&c more seconds.\n", run(spam));
        Thread.sleep(1500);
        assertEquals("[Alice] &cYou must wait for &e119&c more seconds.\n", run(spam));
    }

    @Test
    public void enableAndReload() throws Exception {
        assertEquals("Messages:\n  Notify: \"&e{reporter} &cjust reported &e{reported} &cfor \\n&e{message}\"\n"
                + "  Reporter: \"&cYou have just reported &e{reported} &cfor \\n&e{message}\"\nCooldown: 120\n",
                new String(Files.readAllBytes(config.toPath()), "UTF-8"));
        // Writes a flow-style config with a one-second cooldown and bare templates, so the reload
        // can be seen in the next reports.
        Files.write(config.toPath(), "Cooldown: 1\nMessages: {Notify: '{reporter}>{message}', Reporter: '{reported}:{message}'}"
                .getBytes("UTF-8"));
        // Alice lacks the reload permission and gets only the usage text, while the console gets a
        // null permission list in the stub and may reload.
        assertEquals("[Alice] /rlreports\n", run("Alice rlreports"));
        assertEquals("[console] &a&lConfiguration reloaded.\n", run("console rlreports"));
        // '{reported}:{message}' with the message " spam" yields "Bob: spam".
        String report = "[Alice] Bob: spam\n[Mod] Alice> spam\n";
        assertEquals(report, run(spam));
        assertEquals("[Alice] &cYou must wait for &e1&c more seconds.\n", run(spam));
        Thread.sleep(1500);
        // Once the 1.5 s wait has passed the one-second cooldown, the same report is accepted
        // again.
        assertEquals(report, run(spam));
    }
}
