/*
 * Builds Host on an empty temp folder and starts it without playing, then sends /mffa through chat
 * and tab lines as an op (Alex) and a non-op (Bob). Each reply text is paired with the value left
 * in maps.yml or config.yml, so a refused command is shown to change nothing. Map setup is walked
 * in its required order: create stores the spawn, set adds deathhigh and attackhigh, finish needs
 * all three, and edit reopens a finished map.
 */
package jalnolio.ffa;

import static jalnolio.ffa.Host.PREFIX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Enable, disable, help and the map setup through /mffa before the game is started. */
class SetupTest {

    @TempDir
    File dir;

    @Test
    void enableCopiesTheFilesAndGivesJoinersTheSetupNoticeOnly() throws Exception {
        Host host = new Host(dir);
        String out = host.start();
        assertTrue(out.contains("ExamplarFFA Version 1.0 by Examplar successfully loaded!"), out);
        for (String name : new String[] {"config.yml", "language.yml", "maps.yml", "stats.yml"}) {
            assertTrue(host.file(name).isFile(), name);
        }
        // A fresh install has zero maps and an unplayable game, which is why the join below gets
        // only the setup notice.
        assertEquals(0, host.get("maps.yml", "maps"));
        assertEquals(false, host.get("config.yml", "game-playable"));

        out = host.run("join Alex");
        assertTrue(out.contains("[Alex] §cYou need to create at least 2 maps to §4/mffa start§c!"), out);
        assertTrue(out.contains("[broadcast] §eAlex joined the game"), out);
        // There is no teleport and no stats.yml entry; the joiner is only told to make maps.
        assertFalse(out.contains("teleported"), out);
        assertEquals(null, host.get("stats.yml", "Alex"));
    }

    @Test
    void disablePrintsTheDeactivatedLine() throws Exception {
        Host host = new Host(dir);
        host.start();
        assertTrue(host.run("stop").contains("ExamplarFFA Version 1.0 by Examplar successfully deactivated!"));
    }

    @Test
    void helpUnknownCommandAndNoPermission() throws Exception {
        Host host = new Host(dir);
        host.start();
        // The op flag on join lets Alex run the commands that Bob is refused.
        String out = host.run("join Alex op", "join Bob", "chat Alex /mffa");
        assertTrue(out.contains("[Alex] §8§m-----§e§l JalnolioFFA §8§m-----"), out);
        assertTrue(out.contains("[Alex] §8> §e/mffa create <name>"), out);
        assertTrue(host.run("chat Alex /mffa nonsense").contains("[Alex] " + PREFIX + " §7Thats an unknown command."));
        // create without a name is answered as unknown, not with a usage line.
        assertTrue(host.run("chat Alex /mffa create").contains("Thats an unknown command."));
        assertTrue(host.run("chat Bob /mffa create x").contains("[Bob] " + PREFIX + " §7You don't have permissions"));
        assertTrue(host.run("chat Bob /mffa forcemap").contains("[Bob] " + PREFIX + " §7You don't have permissions"));
        // Bob's refused create left the map count at 0.
        assertEquals(0, host.get("maps.yml", "maps"));
    }

    @Test
    void createStoresTheMapAtThePlayersLocation() throws Exception {
        Host host = new Host(dir);
        host.start();
        // The map is stored at Alex's position; y 70 comes back as 70.0 because coordinates are
        // saved as doubles.
        String out = host.run("join Alex op", "move Alex 3.5 70 -4.25", "chat Alex /mffa create lava");
        assertTrue(out.contains("[Alex] " + PREFIX + " §7The Map §elava§7 was created"), out);
        assertEquals(1, host.get("maps.yml", "maps"));
        assertEquals("lava", host.get("maps.yml", "maplist.0.name"));
        assertEquals(false, host.get("maps.yml", "maplist.0.finish"));
        assertEquals("world", host.get("maps.yml", "maplist.0.spawn.world"));
        assertEquals(3.5, host.get("maps.yml", "maplist.0.spawn.x"));
        assertEquals(70.0, host.get("maps.yml", "maplist.0.spawn.y"));
        assertEquals(-4.25, host.get("maps.yml", "maplist.0.spawn.z"));

        assertTrue(host.run("chat Alex /mffa create lava").contains("You already created a map with this name!"));
        // Writing 54 straight into the count reaches the cap with only one real entry, so ice is
        // refused and the count is unchanged.
        host.set("maps.yml", "maps", 54);
        assertTrue(host.run("chat Alex /mffa create ice").contains("you can only create up to 54 maps!"));
        assertEquals(54, host.get("maps.yml", "maps"));
    }

    @Test
    void settingsFinishAndEdit() throws Exception {
        Host host = new Host(dir);
        host.start();
        host.run("join Alex op", "chat Alex /mffa create lava");
        assertTrue(host.run("chat Alex /mffa set ice spawn").contains("You didn't create a map with that name!"));
        // create sets only the spawn, so finish is refused until deathhigh and attackhigh exist.
        assertTrue(host.run("chat Alex /mffa finish lava").contains("You didn't set all the settings for the map!"));

        // Each setting takes the player's position: spawn gets 7.5, 80, 1.5, and deathhigh gets
        // only the y, 30.
        String out = host.run("move Alex 7.5 80 1.5", "chat Alex /mffa set lava spawn", "move Alex 0 30 0", "chat Alex /mffa set lava deathhigh");
        assertTrue(out.contains("[Alex] " + PREFIX + " §7You set the spawn for that map!"), out);
        assertTrue(out.contains("You set the deathhigh for that map!"), out);
        assertEquals(7.5, host.get("maps.yml", "maplist.0.spawn.x"));
        assertEquals(80.0, host.get("maps.yml", "maplist.0.spawn.y"));
        assertEquals(30.0, host.get("maps.yml", "maplist.0.deathhigh"));
        // Finish is still refused because attackhigh is missing.
        assertTrue(host.run("chat Alex /mffa finish lava").contains("You didn't set all the settings for the map!"));

        out = host.run("move Alex 0 50 0", "chat Alex /mffa set lava attackhigh", "chat Alex /mffa finish lava");
        assertEquals(50.0, host.get("maps.yml", "maplist.0.attackhigh"));
        assertTrue(out.contains("You set that map to §efinished"), out);
        assertEquals(true, host.get("maps.yml", "maplist.0.finish"));
        // Once a map is finished, set and finish are blocked and the reply points to edit.
        assertTrue(host.run("chat Alex /mffa set lava spawn").contains("You already finished this map! §e/mffa edit lava"));
        assertTrue(host.run("chat Alex /mffa finish lava").contains("You already finished this map!"));

        // edit clears the finish flag but keeps the stored values, such as spawn y 80.
        assertTrue(host.run("chat Alex /mffa edit lava").contains("You set that map to §eedit"));
        assertEquals(false, host.get("maps.yml", "maplist.0.finish"));
        assertEquals(80.0, host.get("maps.yml", "maplist.0.spawn.y"));
    }

    @Test
    void tabCompletesSubcommandsMapsAndSettings() throws Exception {
        Host host = new Host(dir);
        host.start();
        host.run("join Alex op", "chat Alex /mffa create lava", "chat Alex /mffa create ice");
        // Completions keep a fixed order: set, start, stop for 's'.
        assertTrue(host.run("tab Alex /mffa s").contains("tab: [set, start, stop]"));
        // Maps are offered in creation order, and the next check filters them by the typed prefix
        // 'i'.
        assertTrue(host.run("tab Alex /mffa finish ").contains("tab: [lava, ice]"));
        assertTrue(host.run("tab Alex /mffa edit i").contains("tab: [ice]"));
        // The trailing space leaves an empty last argument, so all three settings are offered.
        assertTrue(host.run("tab Alex /mffa set lava ").contains("tab: [spawn, deathhigh, attackhigh]"));
        // start takes no argument, so nothing is offered.
        assertTrue(host.run("tab Alex /mffa start ").contains("tab: []"));
    }
}
