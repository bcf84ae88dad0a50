package jalnolio.ffa.listener;

import jalnolio.ffa.helpers.Inventorys;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Opens the Shop & Settings menu when a player right clicks with the chest item.
 */
public class PlayerInteractListener implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getItem() != null) {
            // Only the yellow chest handed out in the safezone matches. The red barrier variants
            // below attackhigh carry "§c" names and do nothing.
            if (e.getItem().hasItemMeta() && "§eShop & Settings".equals(e.getItem().getItemMeta().getDisplayName())) {
                e.setCancelled(true);
                e.getPlayer().openInventory(Inventorys.ShopAndSettings());
            }
        }
    }
}
