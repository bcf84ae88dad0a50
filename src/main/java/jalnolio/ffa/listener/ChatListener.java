/*
 * While FFA.playable is set, cancels each chat message and broadcasts the FFA.chatmsg template
 * instead, with %msg% and %player% filled in before & colour codes are translated, so codes typed
 * by players are translated too.
 */
package jalnolio.ffa.listener;

import jalnolio.ffa.FFA;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener{

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(FFA.playable) {
			String msg = e.getMessage();
			e.setCancelled(true);
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', FFA.chatmsg.replace("%msg%", msg).replace("%player%", p.getName())));
		}
	}
}
