/*
 * Restricts damage to players: only melee hits from another player, with both standing below the
 * current map's attackhigh height from maps.yml, get through, and each such hit records the
 * attacker in FFA.lasthit. The victim's health is set to 20 inside the handler, before the event's
 * damage is applied. Damage to players from any other cause is cancelled.
 */
package jalnolio.ffa.listener;

import jalnolio.ffa.FFA;
import jalnolio.ffa.helpers.FileUtilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityHitEntityListener implements Listener {

	private FFA main;

	public EntityHitEntityListener(FFA main) {
		this.main = main;
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof Player) {
			if (e.getDamager() instanceof Player) {
				if (!FFA.playable)
					return;
				double attackhighy = (double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".attackhigh",
						"maps.yml");
				// Both players must be strictly below the height; with attackhigh 60, a victim at
				// y 58 hit by an attacker at y 61 has the hit cancelled.
				if (!(e.getEntity().getLocation().getY() < attackhighy && e.getDamager().getLocation().getY() < attackhighy)) {
					e.setCancelled(true);
					return;
				}
				if (FFA.lasthit.containsKey(e.getEntity().getName()))
					FFA.lasthit.remove(e.getEntity().getName());
				// Keyed by victim name, so only the latest attacker is kept.
				FFA.lasthit.put(e.getEntity().getName(), e.getDamager().getName());
				((Player) e.getEntity()).setHealth(20.0D);
			}
		}
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// EntityDamageByEntityEvent is a subclass of this event, so player hits pass through here
		// too; only ENTITY_ATTACK survives, and falls, projectiles, fire and the like are
		// cancelled.
		if (e.getEntity() instanceof Player)
			if (e.getCause() != EntityDamageEvent.DamageCause.ENTITY_ATTACK)
				e.setCancelled(true);
	}
}
