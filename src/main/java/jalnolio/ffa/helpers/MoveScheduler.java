/*
 * Runs a repeating sync task for one named map. On each run it reloads that map's death and attack
 * heights from maps.yml. Players at or below the death height are sent back to the map spawn,
 * refilled and charged a death. The last hitter recorded in FFA.lasthit, if online, gets the kill,
 * coins and a refilled block stack. When an attack height is set, each player's shop slot holds a
 * chest above it and a barrier below it.
 */
package jalnolio.ffa.helpers;

import java.util.Arrays;

import jalnolio.ffa.FFA;
import jalnolio.ffa.listener.JoinListener;
import jalnolio.ffa.stats.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class MoveScheduler {
	
	/**
	 * Static, so stopSched cancels only the most recently started task.
	 */
	private static int task;
	private FFA main;
	/**
	 * Shared static heights; a value of 0 switches that check off.
	 */
	public static double deathhigh, attackhigh;
	
	public MoveScheduler(FFA main) {
		this.main = main;
	}
	
	public void startSched(String mapname) {
		// The delay is 0 and the period is FFA.ticksupdate ticks.
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(main, () -> {
			
			// Heights are refreshed only while the active map id still carries this name;
			// otherwise the last loaded values are kept.
			if(FileUtilities.getObject(main, "maplist." + FFA.mapid + ".name", "maps.yml").equals(mapname)) {
				// Casting the Object to double unboxes it, so the stored value must be a Double.
				deathhigh = (double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".deathhigh", "maps.yml");
				attackhigh = (double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".attackhigh", "maps.yml");
			}
			
			if(deathhigh != 0) {
				for(Player all : Bukkit.getOnlinePlayers()) {
					// A new StatsAPI is created for each player checked.
					StatsAPI api = new StatsAPI(main);
					double y = all.getLocation().getY();
					// Example: with deathhigh 40, a player at y 39.5 or 40 is respawned, and one
					// at 40.1 is not.
					if(y <= deathhigh) {
						Location loc = new Location(Bukkit.getWorld((String) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".spawn.world", "maps.yml")),
								(double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".spawn.x", "maps.yml"),
								(double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".spawn.y", "maps.yml"),
								(double) FileUtilities.getObject(main, "maplist." + FFA.mapid + ".spawn.z", "maps.yml"));
						all.teleport(loc);
						new JoinListener(main).updateInventory(all);
						all.setHealth(20);
						all.setFoodLevel(20);
						api.remCoins(all, FFA.losecoinspd);
						api.addDeaths(all, 1);
						all.playSound(all.getLocation(), Sound.HURT_FLESH, 1, 1);
						// lasthit maps a victim's name to the name of the player who last hit
						// them.
						if(FFA.lasthit.containsKey(all.getName())) {
							Player killer = Bukkit.getPlayer(FFA.lasthit.get(all.getName()));
							if(killer != null) {
								all.sendMessage(LanguageLoader.killed.replace("%killer%", killer.getName()));
								killer.sendMessage(LanguageLoader.diedbyplayer.replace("%player%", all.getName()));
								killer.playSound(killer.getLocation(), Sound.LEVEL_UP, 1, 1);
								// The block stack is replaced in the slot stored for the killer in
								// stats.yml, refilled to FFA.blocks blocks.
								int blockslot = (int) FileUtilities.getObject(main, killer.getName() + ".slot.blocks", "stats.yml");
								killer.getInventory().setItem(blockslot, new ItemBuilder(Material.SANDSTONE, FFA.blocks, (short) 2).setDisplayName("§eBlocks").setLore(Arrays.asList("§8§m-----", "§8> §7You can build with this blocks in the fight area", "§7but they will disappear after 5 seconds.")).build());
								api.addKills(killer, 1);
								api.addCoins(killer, FFA.coinspk);
								// The entry is cleared so the same hitter cannot be credited again
								// for a later fall.
								FFA.lasthit.remove(all.getName());
								continue;
							} else {
								all.sendMessage(LanguageLoader.died);
							}
						} else {
							all.sendMessage(LanguageLoader.died);
						}
					}
				}
			}
			if(attackhigh != 0) {
				for(Player all : Bukkit.getOnlinePlayers()) {
					int chestslot = (int) FileUtilities.getObject(main, all.getName() + ".slot.chest", "stats.yml");
					// Example: with attackhigh 60, y 61 gives the chest, y 59 the red barrier, and
					// exactly 60 the "Error" barrier.
					if(all.getLocation().getY() > attackhigh) {
						all.getInventory().setItem(chestslot, new ItemBuilder(Material.CHEST, 1, (short) 0).setDisplayName("§eShop & Settings").setLore(Arrays.asList("§8§m-----", "§8> §7Right click to open your settings or the shop.", "§c§l! §7The things from the shop does not make you better!")).build());
					} else if(all.getLocation().getY() < attackhigh) {
						all.getInventory().setItem(chestslot, new ItemBuilder(Material.BARRIER, 1, (short) 0).setDisplayName("§cShop & Settings").setLore(Arrays.asList("§8§m-----", "§8> §7Go in the safezone to open Shop & Settings.")).build());
					} else {
						all.getInventory().setItem(chestslot, new ItemBuilder(Material.BARRIER, 1, (short) 0).setDisplayName("§cError").setLore(Arrays.asList("§8§m-----", "§8> §7Go in the safezone to open Shop & Settings.")).build());
					}
				}
			}
			
		}, 0, FFA.ticksupdate);
	}
	
	public void stopSched() {
		Bukkit.getScheduler().cancelTask(task);
	}

}
