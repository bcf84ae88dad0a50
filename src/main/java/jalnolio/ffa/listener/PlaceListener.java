/*
 * Limits and expires blocks placed during play. When FFA.playable is set, players named in
 * FFA.build place freely. Otherwise, placing while holding a barrier or chest is cancelled, and so
 * is placing above the current map's attackhigh height from maps.yml. Any other placed block gets
 * two delayed tasks on the server thread: one swaps it for a redstone block, and a later one sets
 * it to air.
 */
package jalnolio.ffa.listener;

import jalnolio.ffa.FFA;
import jalnolio.ffa.helpers.FileUtilities;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceListener implements Listener {

    private FFA main;

    public PlaceListener(FFA main) {
        this.main = main;
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if (FFA.playable) {
            Player p = e.getPlayer();
            Location loc = e.getBlockPlaced().getLocation();
            // This value is read from maps.yml before the build check, so even exempt players
            // trigger the lookup.
            double attackhigh = (double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".attackhigh", "maps.yml");

            if (FFA.build.contains(p.getName())) return;

            if (e.getPlayer().getItemInHand().getType().equals(Material.BARRIER) || e.getPlayer().getItemInHand().getType().equals(Material.CHEST)) {
                e.setCancelled(true);
                return;
            }

            // Only heights strictly above attackhigh are refused; with attackhigh 60.0, a block at
            // y 60 is allowed and one at y 61 is cancelled.
            if (loc.getY() > attackhigh) {
                e.setCancelled(true);
                return;
            }

            // placed block turns to redstone after 3 seconds and is removed after 5 seconds
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, () ->
                    Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc).setType(Material.REDSTONE_BLOCK), 60L);
            // Both delays count from the moment of placement, so removal follows the redstone swap
            // by 40 ticks. The location is captured when the block is placed, so whatever block
            // occupies it then is replaced.
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, () ->
                    Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc).setType(Material.AIR), 100L);
        }
    }
}
