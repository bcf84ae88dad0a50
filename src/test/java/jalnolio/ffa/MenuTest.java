/*
 * Plays a started FFA game through Host console lines and checks two things: what players are
 * shown, and the values Host reads back from stats.yml and maps.yml. The shops and the editor are
 * reached by using the held chest and then clicking slot numbers, so each expected message ties a
 * slot to an item. Coins and worn armor are seeded with host.set first, and two tests quit and
 * rejoin to check what comes back from stats.yml.
 */
package jalnolio.ffa;

import static jalnolio.ffa.Host.PREFIX;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Shop & Settings menu, the stick and armor shops, the layout editor and the forcemap menu. */
class MenuTest {

    /**
     * JUnit gives each test a new empty folder for Host, so nothing written by one test carries
     * over to another.
     */
    @TempDir
    File dir;
    Host host;

    /** A started game with Alex (op) and Bob in the safezone, the chest in slot 8. */
    @BeforeEach
    void playing() throws Exception {
        host = Host.playing(dir);
        host.run("tick 30", "hold Alex 8");
    }

    @Test
    void chestOpensTheMenuWhoseItemsOpenTheShopsAndTheEditor() {
        String out = host.run("use Alex");
        assertTrue(out.contains("[Alex] opened §eShop & Settings\n[Alex]   11 EMERALD:0 x1 '§eStickshop'"), out);
        assertTrue(out.contains("[Alex]   13 LEATHER_CHESTPLATE:0 x1 '§eArmorshop'"), out);
        assertTrue(out.contains("[Alex]   15 REDSTONE_COMPARATOR:0 x1 '§eInventory'"), out);
        // The right-click itself is cancelled by the plug-in, even though the menu opens.
        assertTrue(out.contains("use Alex -> cancelled"), out);
        assertTrue(host.run("click Alex 11").contains("[Alex] opened §eStickshop§8| §e0"));
        assertTrue(host.run("use Alex", "click Alex 13").contains("[Alex] opened §eArmorshop§8| §e0"));
        assertTrue(host.run("use Alex", "click Alex 15").contains("[Alex] opened §eInventory"));
        // Slot 12 holds none of the listed items, yet its click is still cancelled.
        assertTrue(host.run("use Alex", "click Alex 12").contains("click Alex 12 -> cancelled"));
    }

    @Test
    void stickShopBuysWithEnoughCoinsThenEquips() throws Exception {
        // 25 coins minus the Ghast Tear's price of 25 leaves the 0 checked next.
        host.set("stats.yml", "Alex.coins", 25);
        String out = host.run("use Alex", "click Alex 11", "click Alex 10");
        assertTrue(out.contains("[Alex] " + PREFIX + " §7You bought §eGhast Tear §7for §e25§7!"), out);
        assertEquals(0, host.get("stats.yml", "Alex.coins"));
        assertEquals(true, host.get("stats.yml", "Alex.sticks.ghasttear.owned"));
        // Buying does not equip, so the plain stick stays on.
        assertEquals(true, host.get("stats.yml", "Alex.sticks.stick.eq"));

        // Slot 10 is now owned, so clicking it equips instead of buying and puts the tear in
        // hotbar slot 0.
        out = host.run("use Alex", "click Alex 11", "click Alex 10", "show Alex");
        assertTrue(out.contains("[Alex] " + PREFIX + " §7You equipped §eGhast Tear§7!"), out);
        assertTrue(out.contains("[Alex]   slot 0 GHAST_TEAR:0 x1 '§eGhast Tear'"), out);
        assertEquals(false, host.get("stats.yml", "Alex.sticks.stick.eq"));

        // A third click only says the tear is already worn; slot 11, Gold Nugget, is refused at 0
        // coins and stays unowned.
        out = host.run("use Alex", "click Alex 11", "click Alex 10", "click Alex 11");
        assertTrue(out.contains("[Alex] " + PREFIX + " §7You have already equipped §eGhast Tear§7!"), out);
        assertTrue(out.contains("[Alex] " + PREFIX + " §7You dont have enough §eCoins §7to buy §eGold Nugget§7!"), out);
        assertEquals(false, host.get("stats.yml", "Alex.sticks.goldnugget.owned"));

        out = host.run("click Alex 4", "show Alex");
        assertTrue(out.contains("You equipped §eStick§7!"), out);
        assertTrue(out.contains("[Alex]   slot 0 STICK:0 x1"), out);
    }

    @Test
    void armorShopBuysEquipsKeepsOnRejoinAndUnequips() throws Exception {
        // 260 coins minus the 250 price leaves 10.
        host.set("stats.yml", "Alex.coins", 260);
        String out = host.run("use Alex", "click Alex 13", "click Alex 19");
        assertTrue(out.contains("[Alex] " + PREFIX + "§7You bought §eWither Skeleton Pack §7for §e250§7!"), out);
        assertEquals(10, host.get("stats.yml", "Alex.coins"));
        assertFalse(host.run("show Alex").contains("chestplate"));

        // The pack is bought at slot 19 but worn through slot 10, giving a skull helmet and
        // leather dyed 32,32,32.
        out = host.run("use Alex", "click Alex 13", "click Alex 10", "show Alex");
        assertTrue(out.contains("You equipped §eWither Skeleton Pack§7!"), out);
        assertTrue(out.contains("[Alex]   helmet SKULL_ITEM:1 x1 '§eWither Skeleton Pack'"), out);
        assertTrue(out.contains("[Alex]   chestplate LEATHER_CHESTPLATE:0 x1 '§eWither Skeleton Pack' unbreakable dyed 32,32,32"), out);

        // Rejoining shows that the worn pack is put back on join.
        out = host.run("quit Alex", "join Alex op", "show Alex");
        assertTrue(out.contains("[Alex]   boots LEATHER_BOOTS:0 x1 '§eWither Skeleton Pack'"), out);
        // With 10 coins, one click names the worn pack as already equipped and the other is
        // refused the Diamond Steve Pack.
        out = host.run("tick 30", "hold Alex 8", "use Alex", "click Alex 13", "click Alex 28", "click Alex 12");
        assertTrue(out.contains("You have already equipped §eWither Skeleton Pack§7!"), out);
        assertTrue(out.contains("You dont have enough §eCoins §7to buy §eDiamond Steve Pack§7!"), out);

        // Slot 4 takes all armor off and clears the pack's eq flag.
        out = host.run("click Alex 4", "show Alex");
        assertTrue(out.contains("[Alex] " + PREFIX + "§7You unequipped your armor!"), out);
        assertFalse(out.contains("helmet"), out);
        assertEquals(false, host.get("stats.yml", "Alex.armor.wither.eq"));
    }

    @Test
    void layoutEditorSavesTheSlotsOnCloseAndLeavesNoStaleCopies() throws Exception {
        // The pack is seeded as worn so the test can show that closing the editor keeps it on.
        host.set("stats.yml", "Alex.armor.wither.eq", true);
        host.run("quit Alex", "join Alex op", "tick 30", "hold Alex 8");
        // Clicks pick up and then put down: 0 to 5 moves the stick, and 8 to 0 moves the chest;
        // closing saves the layout.
        String out = host.run("use Alex", "click Alex 15", "click Alex 0", "click Alex 5", "click Alex 8", "click Alex 0", "close Alex", "show Alex");
        // Editor clicks are allowed, unlike menu clicks, so the items really move.
        assertTrue(out.contains("click Alex 0 -> allowed"), out);
        assertTrue(out.contains("[Alex] " + PREFIX + "§7Inventory saved!"), out);
        assertEquals(5, host.get("stats.yml", "Alex.slot.stick"));
        assertEquals(1, host.get("stats.yml", "Alex.slot.blocks"));
        assertEquals(0, host.get("stats.yml", "Alex.slot.chest"));
        assertTrue(out.contains("[Alex]   slot 5 STICK:0 x1 '§eStick'"), out);
        // One match splits the text into two pieces, so length − 1 = 1 means a single stick and no
        // stale copy.
        assertEquals(1, out.split("slot \\d STICK").length - 1, out);
        assertTrue(out.contains("[Alex]   helmet SKULL_ITEM:1 x1 '§eWither Skeleton Pack'"), out);
        out = host.run("tick 30", "show Alex");
        assertTrue(out.contains("[Alex]   slot 0 CHEST:0 x1 '§eShop & Settings'"), out);
        assertEquals(1, out.split("slot \\d CHEST").length - 1, out);
    }

    @Test
    void forcemapSwitchesEveryoneAndStartsTheCooldown() throws Exception {
        // The other map is picked so that the forcemap really moves everyone.
        String other = host.map.equals("one") ? "two" : "one";
        int slot = other.equals("one") ? 0 : 1;
        String out = host.run("chat Alex /mffa forcemap");
        assertTrue(out.contains("[Alex] opened §eForcemap\n[Alex]   0 PAPER:0 x1 '§eone'\n[Alex]   1 PAPER:0 x1 '§etwo'"), out);
        // The map is renamed after the menu opened, so the broadcast shows the name is read from
        // maps.yml at click time.
        host.set("maps.yml", "maplist." + slot + ".name", "skyfortress");
        out = host.run("click Alex " + slot);
        assertTrue(out.contains("[Alex] teleported to " + host.spawn(other)), out);
        assertTrue(out.contains("[Bob] teleported to " + host.spawn(other)), out);
        assertTrue(out.contains("[broadcast] " + PREFIX + "§eAlex §7has forcemap to: §eskyfortress"), out);

        out = host.run("chat Alex /mffa forcemap");
        // The cooldown shows ten minutes; the pattern allows 10:00 or 09:50 to 09:59 as time
        // passes, with the prefix's '|' escaped.
        assertTrue(out.matches("(?s).*\\[Alex\\] " + PREFIX.replace("|", "\\|") + " §7You're still on cooldown for §c(09:5\\d|10:00) §7minutes!.*"), out);
        out = host.run("tick 20", "join Cleo", "show Alex", "show Cleo");
        assertTrue(out.matches("(?s).*\\[Alex\\]   sidebar §8➢ §e(09:5\\d|10:00).*"), out);
        // 'skyfortres' is ten of the name's eleven letters, and Cleo sees it too although she
        // joined after the switch.
        assertTrue(out.contains("[Alex]   sidebar §8• §eskyfortres§9"), out);
        assertTrue(out.contains("[Cleo]   sidebar §8• §eskyfortres§9"), out);
    }

    @Test
    void aForcedMapLeavesOnlyItsOwnMoveTaskRunning() {
        // the first move task runs at ticks 1, 31, 61...; the one the forcemap starts at 15, 45...
        host.run("tick 14", "chat Alex /mffa forcemap", "click Alex 0", "tick 2", "move Bob 0 30 0");
        // 14 + 2 ticks put Bob at height 30 after tick 16; 15 more reach tick 31, a tick of the
        // first task only, and no death follows.
        assertFalse(host.run("tick 15").contains("You died"));
        // 14 more ticks reach tick 45, a tick of the new task, and Bob dies.
        assertTrue(host.run("tick 14").contains("[Bob] " + PREFIX + " §7You died!"));
    }
}
