package jalnolio.ffa.listener;

import jalnolio.ffa.FFA;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * While the game is playable, blocks can only be broken by players in FFA.build, and no one can
 * drop items.
 */
public class CancelListener implements Listener {

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if (FFA.playable && !FFA.build.contains(e.getPlayer().getName()))
            e.setCancelled(true);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if (FFA.playable)
            e.setCancelled(true);
    }
}
