/*
 * The tests run the plug-in on a Host server kept in a temporary folder, feed it console lines and
 * check both the printed output and the YAML files it writes. A started game is reached as on a
 * real server: startGame confirms /mffa start, which stores game-playable and stops the server,
 * and a later start loads the plug-in again into the game. Values written with host.set between
 * those two starts take effect on the restart. Most fight tests rely on the heights from
 * startGame: deathhigh 40, attackhigh 60 and the spawn at 64.
 */
package jalnolio.ffa;

import static jalnolio.ffa.Host.PREFIX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starting and stopping the game, and playing it: joins, chat, fights, deaths, blocks and the map rotation. */
class GameTest {

    /**
     * JUnit gives each test its own folder, so maps, stats and config never carry over from one
     * test to the next.
     */
    @TempDir
    File dir;

    @Test
    void startRefusesUntilTwoFinishedMapsThenRestartsIntoTheGame() throws Exception {
        Host host = new Host(dir);
        host.start();
        host.run("join Admin op", "chat Admin /mffa create one");
        // With one map the start is refused by the map count check, which comes before the confirm
        // prompt.
        assertTrue(host.run("chat Admin /mffa start").contains("You need to create atleast 2 maps!"));
        host.run("chat Admin /mffa create two");
        // Two maps now exist but neither is finished, so even the confirmed start stops at the
        // finish check and writes nothing.
        assertTrue(host.run("chat Admin /mffa start confirm").contains("You need to finish all of your maps before you can start!"));
        // While the game is not playable, forcemap and stop both answer with the start-first text.
        assertTrue(host.run("chat Admin /mffa forcemap").contains("You've to §e/mffa start §7to run this command!"));
        assertTrue(host.run("chat Admin /mffa stop").contains("You've to §e/mffa start §7to run this command!"));
        // None of the refused starts set game-playable to true.
        assertEquals(false, host.get("config.yml", "game-playable"));

        // A fresh subfolder is needed, because startGame creates maps named one and two again,
        // which this server's maps.yml would refuse as existing names.
        host = new Host(new File(dir, "game"));
        host.startGame();
        // The confirmed start shut the server down and left game-playable true for the next start.
        assertFalse(host.server.isRunning());
        assertEquals(true, host.get("config.yml", "game-playable"));

        // The restart comes up in the game and announces its first map, which start() records.
        String out = host.start();
        assertTrue(out.contains("[broadcast] §eExamplarFFA §8| §7New Map: §e" + host.map), out);
        out = host.run("join Admin op", "chat Admin /mffa start");
        // A second start is refused while the game runs.
        assertTrue(out.contains("The game is already set to started!"), out);
        // Map setup is locked while playable, so create asks for a stop first.
        assertTrue(host.run("chat Admin /mffa create three").contains("You've to §e/mffa stop §7to run this command!"));
    }

    @Test
    void startAndStopAskForAConfirmThenKickAndShutDown() throws Exception {
        Host host = new Host(dir);
        host.startGame();
        host.start();
        // Without confirm, stop only prompts: the chat text plus a clickable component whose click
        // command shows in the output.
        String out = host.run("join Admin op", "chat Admin /mffa stop");
        assertTrue(out.contains("[Admin] " + PREFIX + " §7Please confirm it by clicking on the below confirm or type §e/mffa stop confirm!"), out);
        assertTrue(out.contains("(click: /mffa stop confirm)"), out);
        // The prompt alone leaves the server running.
        assertTrue(host.server.isRunning());

        out = host.run("chat Admin /mffa stop confirm");
        // Confirming kicks the online player with the shutdown reason before the server stops.
        assertTrue(out.contains("[Admin] kicked: " + PREFIX + " §7The server is shutting down!"), out);
        assertFalse(host.server.isRunning());
        // game-playable is written back to false, so the next start is not playable.
        assertEquals(false, host.get("config.yml", "game-playable"));
    }

    @Test
    void startAsksForAConfirm() throws Exception {
        Host host = new Host(dir);
        host.start();
        host.run("join Admin op", "chat Admin /mffa create one", "chat Admin /mffa create two");
        // Start checks only the map count and the finish flags, so marking both maps finished is
        // enough here without any heights.
        host.set("maps.yml", "maplist.0.finish", true);
        host.set("maps.yml", "maplist.1.finish", true);
        String out = host.run("chat Admin /mffa start");
        assertTrue(out.contains("or type §e/mffa start confirm!"), out);
        assertTrue(out.contains("(click: /mffa start confirm)"), out);
        // Unlike the confirmed start, the bare start leaves the server up.
        assertTrue(host.server.isRunning());
    }

    @Test
    void joinSeedsStatsAndKitAndQuitBelowAttackhighCosts() throws Exception {
        Host host = Host.playing(dir);
        // A first join broadcasts the join line, teleports to the current map's spawn and hands
        // out the kit: the stick in the held slot 0 and 16 sandstone in slot 1.
        String out = host.run("join Cleo", "show Cleo");
        assertTrue(out.contains("[broadcast] §8[§a+§8] §aCleo"), out);
        assertTrue(out.contains("[Cleo] teleported to " + host.spawn(host.map)), out);
        assertTrue(out.contains("[Cleo]   slot 0 (held) STICK:0 x1 '§eStick'"), out);
        assertTrue(out.contains("[Cleo]   slot 1 SANDSTONE:2 x16 '§eBlocks'"), out);
        assertTrue(out.contains("[Cleo]   sidebar §8• §e" + host.map), out);
        // Stats are seeded for a new player: 0 coins, the stick equipped, the armor not owned and
        // the chest in slot 8.
        assertEquals(0, host.get("stats.yml", "Cleo.coins"));
        assertEquals(true, host.get("stats.yml", "Cleo.sticks.stick.eq"));
        assertEquals(false, host.get("stats.yml", "Cleo.armor.money.owned"));
        assertEquals(8, host.get("stats.yml", "Cleo.slot.chest"));

        host.set("stats.yml", "Cleo.coins", 3);
        // Quitting at the spawn height, above attackhigh, costs nothing, so the coins stay at 3.
        out = host.run("quit Cleo");
        assertTrue(out.contains("[broadcast] §8[§c-§8] §cCleo"), out);
        assertEquals(3, host.get("stats.yml", "Cleo.coins"));
        // y 59 lies below attackhigh 60 and above deathhigh 40, so quitting there counts a death
        // and takes one coin, 3 to 2.
        host.run("join Cleo", "move Cleo 0 59 0", "quit Cleo");
        assertEquals(2, host.get("stats.yml", "Cleo.coins"));
        assertEquals(1, host.get("stats.yml", "Cleo.deaths"));
    }

    @Test
    void chatGoesThroughTheChatMessage() throws Exception {
        Host host = Host.playing(dir);
        // Plain chat comes out as a broadcast in the chat format.
        assertTrue(host.run("chat Bob hello all").contains("[broadcast] §eBob §8> §7hello all"));
    }

    @Test
    void hitsCountOnlyBelowAttackhighAndOtherDamageIsCancelled() throws Exception {
        Host host = Host.playing(dir);
        host.run("move Alex 0 50 0");
        // Bob still stands at the spawn, y 64, above attackhigh, so the hit is cancelled although
        // Alex is down at 50.
        assertTrue(host.run("hit Alex Bob").contains("hit Alex Bob -> cancelled"));
        host.run("move Bob 0 50 0");
        // Once both stand at 50, inside the fight area, the hit goes through.
        assertTrue(host.run("hit Alex Bob").contains("hit Alex Bob -> allowed"));
        // Only entity attacks deal damage; fall damage is cancelled even in the fight area.
        assertTrue(host.run("damage Bob FALL").contains("-> cancelled"));
        assertTrue(host.run("damage Bob ENTITY_ATTACK").contains("-> allowed"));
        // the last hitter gets the kill
        host.run("hit Bob Alex", "join Cleo", "move Cleo 0 50 0", "hit Cleo Alex", "move Alex 0 40 0", "tick 30");
        assertEquals(1, host.get("stats.yml", "Cleo.kills"));
        assertEquals(0, host.get("stats.yml", "Bob.kills"));
    }

    @Test
    void attackhighItselfCountsAsNeitherSafezoneNorFightArea() throws Exception {
        Host host = Host.playing(dir);
        // At exactly y 60 Alex is not in the fight area, so his hit on Bob at 50 is cancelled.
        assertTrue(host.run("move Alex 0 60 0", "move Bob 0 50 0", "hit Bob Alex").contains("-> cancelled"));
        // Yet y 60 is not in the safezone either, where placing is refused, so the block goes
        // down.
        assertTrue(host.run("hold Alex 1", "place Alex 3 60 3").contains("place Alex 3 60 3 -> allowed"));
        String out = host.run("tick 30", "hold Alex 8", "show Alex", "use Alex");
        // There slot 8 holds neither the chest nor the red Shop barrier but a barrier named
        // §cError, and using it opens nothing.
        assertTrue(out.contains("slot 8 (held) BARRIER:0 x1 '§cError'"), out);
        assertFalse(out.contains("opened"), out);
    }

    @Test
    void voidDeathByAKillerFillsTheNamesAndPaysTheKiller() throws Exception {
        Host host = Host.playing(dir);
        // Alex places one block, hits Bob and Bob takes an attack; Bob then drops to deathhigh 40,
        // so Alex counts as his killer.
        String out = host.run("move Alex 0 50 0", "move Bob 0 50 0", "hold Alex 1", "place Alex 1 50 1",
                "hit Alex Bob", "damage Bob ENTITY_ATTACK", "move Bob 0 40 0", "tick 30", "show Bob", "show Alex");
        assertTrue(out.contains("[Bob] " + PREFIX + " §7You were killed by §eAlex§7!"), out);
        assertTrue(out.contains("[Alex] " + PREFIX + " §7You killed §eBob§7!"), out);
        // The victim respawns at the map spawn with full health, 20.
        assertTrue(out.contains("[Bob] teleported to " + host.spawn(host.map)), out);
        assertTrue(out.contains("[Bob] at " + host.spawn(host.map) + ", health 20.0"), out);
        // Alex had 15 blocks after placing one; the kill restocks him to 16.
        assertTrue(out.contains("[Alex]   slot 1 (held) SANDSTONE:2 x16"), out);
        assertEquals(1, host.get("stats.yml", "Alex.kills"));
        // A kill pays 5 coins and counts one kill.
        assertEquals(5, host.get("stats.yml", "Alex.coins"));
        assertEquals(1, host.get("stats.yml", "Bob.deaths"));
        // coins never drop below zero
        assertEquals(0, host.get("stats.yml", "Bob.coins"));

        host.set("stats.yml", "Bob.coins", 3);
        // y 12 is far below deathhigh, and no hit has landed on Bob since his last death, so this
        // one has no killer and costs one coin, 3 to 2, while Alex stays at one kill.
        out = host.run("move Bob 0 12 0", "tick 30");
        assertTrue(out.contains("[Bob] " + PREFIX + " §7You died!"), out);
        assertEquals(2, host.get("stats.yml", "Bob.coins"));
        assertEquals(2, host.get("stats.yml", "Bob.deaths"));
        assertEquals(1, host.get("stats.yml", "Alex.kills"));
    }

    @Test
    void safezoneItemFollowsTheHeight() throws Exception {
        Host host = Host.playing(dir);
        // In the safezone, after 30 ticks, slot 8 holds the yellow Shop & Settings chest.
        assertTrue(host.run("tick 30", "show Alex").contains("slot 8 CHEST:0 x1 '§eShop & Settings'"));
        String out = host.run("move Alex 0 50 0", "tick 30", "hold Alex 8", "show Alex", "use Alex");
        // Below attackhigh the chest becomes a barrier with a red name, which
        // PlayerInteractListener ignores, so nothing opens.
        assertTrue(out.contains("slot 8 (held) BARRIER:0 x1 '§cShop & Settings'"), out);
        assertFalse(out.contains("opened"), out);
    }

    @Test
    void blocksAreRefusedInTheSafezoneAndDecayInTheFightArea() throws Exception {
        Host host = Host.playing(dir);
        host.run("tick 30", "hold Alex 1");
        // y 61 is above attackhigh 60, inside the safezone, so placing is refused and the spot
        // stays air.
        assertTrue(host.run("place Alex 2 61 2", "block 2 61 2").contains("-> cancelled\nblock AIR"));
        String out = host.run("place Alex 2 50 2", "block 2 50 2", "show Alex");
        assertTrue(out.contains("-> allowed\nblock SANDSTONE"), out);
        // A placed block takes one from the stack, 16 to 15.
        assertTrue(out.contains("slot 1 (held) SANDSTONE:2 x15"), out);
        assertTrue(host.run("tick 59", "block 2 50 2").contains("block SANDSTONE"));
        // The block stays sandstone for 59 ticks and turns into a redstone block on tick 60.
        assertTrue(host.run("tick 1", "block 2 50 2").contains("block REDSTONE_BLOCK"));
        // Another 40 ticks later, 100 after placing, it is gone.
        assertTrue(host.run("tick 40", "block 2 50 2").contains("block AIR"));
        // The barrier in slot 8 cannot be placed.
        assertTrue(host.run("hold Alex 8", "place Alex 3 50 3", "block 3 50 3").contains("-> cancelled\nblock AIR"));
    }

    @Test
    void buildModeLetsBlocksStayAndBreakAndProtectionOtherwise() throws Exception {
        Host host = Host.playing(dir);
        // Without build mode, breaking and dropping are cancelled while the game is playable.
        assertTrue(host.run("break Bob 5 64 5").contains("-> cancelled"));
        assertTrue(host.run("drop Bob").contains("-> cancelled"));
        // Alex joined as op, so he holds mffa.admin and can toggle build mode.
        assertTrue(host.run("chat Alex /mffa build").contains("[Alex] " + PREFIX + " §7Build mode activated!"));
        // In build mode the block goes down at y 70, in the safezone, and still stands after 120
        // ticks, longer than the 100 a fight-area block lasts.
        host.run("hold Alex 1", "place Alex 5 70 5", "tick 120");
        assertTrue(host.run("block 5 70 5").contains("block SANDSTONE"));
        assertTrue(host.run("break Alex 5 70 5", "block 5 70 5").contains("-> allowed\nblock AIR"));
        assertTrue(host.run("chat Alex /mffa build").contains("Build mode deactivated!"));
        // Leaving build mode cancels breaking again.
        assertTrue(host.run("break Alex 5 70 5").contains("-> cancelled"));
    }

    @Test
    void scoreboardShowsCoinsOnlineMapAndForcemapCooldownForItsHolders() throws Exception {
        Host host = Host.playing(dir);
        String out = host.run("show Alex", "show Bob");
        // Right after joining, Alex sees 0 coins and 1 of 20 online, the count from when he joined
        // alone.
        assertTrue(out.contains("[Alex]   sidebar §8➥ §60"), out);
        assertTrue(out.contains("[Alex]   sidebar §8» §e1§6/§e20"), out);
        assertTrue(out.contains("[Alex]   sidebar §8• §e" + host.map), out);
        // Only Alex, joined as op, gets the forcemap cooldown lines; with no forcemap used yet
        // they read 00:00.
        assertTrue(out.contains("[Alex]   sidebar §7Forcemap-CD:"), out);
        assertTrue(out.contains("[Alex]   sidebar §8➢ §e00:00"), out);
        assertFalse(out.contains("[Bob]   sidebar §7Forcemap-CD:"), out);
        host.set("stats.yml", "Alex.coins", 7);
        // Within 20 ticks the sidebar refreshes, picking up the 7 coins written to stats.yml and
        // Bob as the second player online.
        out = host.run("tick 20", "show Alex");
        assertTrue(out.contains("[Alex]   sidebar §8➥ §e7"), out);
        assertTrue(out.contains("[Alex]   sidebar §8» §e2§6/§e20"), out);
    }

    @Test
    void mapRotatesToAnotherMapWithWarningsAndCountdown() throws Exception {
        Host host = new Host(dir);
        host.startGame();
        // The interval is written between startGame and the restart, so the restarted server
        // switches every minute.
        host.set("config.yml", "minutes-change-map", 1);
        host.start();
        host.run("join Alex");
        String out = host.run("tick 5", "show Alex");
        assertTrue(out.contains("[broadcast] " + PREFIX + " §7The map switches in §e60§7 seconds!"), out);
        // The countdown shows in chat and as level 60 for Alex.
        assertTrue(out.contains("level 60"), out);
        String map = host.map;
        // 1200 ticks make one minute at 20 ticks per second, so each round covers exactly one
        // switch.
        for (int i = 0; i < 5; i++) {
            out = host.run("tick 1200");
            for (int secs : new int[] {30, 10, 5, 3, 2}) {
                assertTrue(out.contains("The map switches in §e" + secs + "§7 seconds!"), out);
            }
            // Warnings come at 30, 10, 5, 3 and 2 seconds but not at 1.
            assertFalse(out.contains("§e1§7 seconds"), out);
            // With only two maps, each switch goes to the other one.
            map = map.equals("one") ? "two" : "one";
            assertTrue(out.contains("New Map: §e" + map), out);
            // Alex is moved to the new map's spawn.
            assertTrue(out.contains("[Alex] teleported to " + host.spawn(map)), out);
        }
    }

    @Test
    void editedTextsAndSettingsApplyAfterARestart() throws Exception {
        Host host = new Host(dir);
        host.startGame();
        // Texts and settings are changed in the files while the server is stopped.
        host.set("language.yml", "noperm", "%prefix% &cNot for you!");
        host.set("config.yml", "prefix", "&bKB &7");
        host.set("config.yml", "chat-msg", "&7%player%: %msg%");
        host.set("config.yml", "blocks", 4);
        host.set("language.yml", "scoreboardtitle", "&bKB Arena");
        host.start();
        String out = host.run("join Bob", "chat Bob /mffa", "chat Bob hi", "show Bob");
        // Bob is not an op, so /mffa gives noperm, with & codes turned into § and %prefix%
        // replaced by the configured prefix.
        assertTrue(out.contains("[Bob] §bKB §7 §cNot for you!"), out);
        assertTrue(out.contains("[broadcast] §7Bob: hi"), out);
        // blocks 4 sets the size of the sandstone stack in the kit.
        assertTrue(out.contains("slot 1 SANDSTONE:2 x4"), out);
        // The trailing newline makes sure the title is the whole sidebar line.
        assertTrue(out.contains("[Bob]   sidebar §bKB Arena\n"), out);
    }
}
