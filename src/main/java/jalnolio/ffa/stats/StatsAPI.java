/*
 * Tracks per-player kills, deaths and coins in stats.yml, keyed by the player's name plus a stat
 * suffix. Getters read values through FileUtilities.getObject. Add and remove methods first read
 * the current value, then write the new total with setThing.
 */
package jalnolio.ffa.stats;

import jalnolio.ffa.FFA;
import jalnolio.ffa.helpers.FileUtilities;

import org.bukkit.entity.Player;

public class StatsAPI {

    private FFA main;

    public StatsAPI(FFA main) {
        this.main = main;
    }

    // Methods to add value
    public void addKills(Player p, int amount) {
        // The new total builds on the value getKills reads, e.g. 3 stored kills plus 2 writes 5.
        FileUtilities.setThing(main, p.getName() + ".kills", "stats.yml", getKills(p) + amount);
    }

    public void addDeaths(Player p, int amount) {
        FileUtilities.setThing(main, p.getName() + ".deaths", "stats.yml", getDeaths(p) + amount);
    }

    public void addCoins(Player p, int amount) {
        FileUtilities.setThing(main, p.getName() + ".coins", "stats.yml", getCoins(p) + amount);
    }

    // Methods to remove

    public void remCoins(Player p, int amount) {
        int coinsnow = getCoins(p) - amount;
        // Coins never go below zero, e.g. 5 coins minus 8 gives -3, which is stored as 0.
        if(coinsnow < 0) coinsnow = 0;
        FileUtilities.setThing(main, p.getName() + ".coins", "stats.yml", coinsnow);
    }

    // Methods to set

    public void setCoins(Player p, int amount) {
        // Overwrites the stored value directly, with no floor at zero.
        FileUtilities.setThing(main, p.getName() + ".coins", "stats.yml", amount);
    }

    // Methods to get

    public int getKills(Player p) {
        return (int) FileUtilities.getObject(main, p.getName()+".kills", "stats.yml");
    }

    public int getDeaths(Player p) {
        return (int) FileUtilities.getObject(main, p.getName()+".deaths", "stats.yml");
    }

    public int getCoins(Player p) {
        return (int) FileUtilities.getObject(main, p.getName()+".coins", "stats.yml");
    }

}
