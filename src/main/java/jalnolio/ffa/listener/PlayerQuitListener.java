/*
 * Handles a player leaving during play: it sets the custom quit message and, if the player is
 * below the current map's attackhigh height, records a death and deducts FFA.losecoinspd coins
 * through StatsAPI.
 */
package jalnolio.ffa.listener;

import jalnolio.ffa.FFA;
import jalnolio.ffa.helpers.FileUtilities;
import jalnolio.ffa.stats.StatsAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    private FFA main;

    public PlayerQuitListener(FFA main) {
        this.main = main;
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        Player p = e.getPlayer();

        if (FFA.playable) {

            e.setQuitMessage(FFA.quitmsg.replace("%player%", p.getName()));
            double attackhigh = (double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".attackhigh", "maps.yml");

            // The comparison is strict: at exactly attackhigh no death or coin loss is recorded,
            // and with attackhigh 60.0 a quit at y 59.5 is charged.
            if (p.getLocation().getY() < attackhigh) {
                StatsAPI api = new StatsAPI(main);

                api.remCoins(p, FFA.losecoinspd);
                api.addDeaths(p, 1);
            }
        }
    }
}
