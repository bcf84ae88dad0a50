/*
 * Runs a once-per-second countdown to the next map change. Each second it shows the remaining
 * seconds as every player's XP level and broadcasts a warning at 60, 30, 10, 5, 3 and 2. At zero
 * it resets the count and calls randomMap with the current map.
 */
package jalnolio.ffa.helpers;

import jalnolio.ffa.FFA;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MapSwitch {
	
	private int task;
	/**
	 * The countdown is static, so resetmapsecs restarts it from any class.
	 */
	private static int changemapsecs = FFA.changemapmins * 60;
	private FFA main;
	
	public MapSwitch(FFA main) {
		this.main = main;
	}
	
	public void startMapSwitching() {
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(main, () -> {
			if(changemapsecs == 0) {
				changemapsecs = FFA.changemapmins * 60;
				if(FFA.currentmap != null) {
					main.randomMap(FFA.currentmap);
				} else {
					main.randomMap(null);
				}
			} else {
				if(changemapsecs == 3 || changemapsecs == 5 || changemapsecs == 10 || changemapsecs == 30 || changemapsecs == 60 || changemapsecs == 2) {
					Bukkit.broadcastMessage(LanguageLoader.mapswitch.replace("%secs%", "" + changemapsecs));
				}
			}
			for(Player all : Bukkit.getOnlinePlayers()) {
				all.setLevel(changemapsecs);
			}
			changemapsecs--;
		}, 5, 20);
	}
	
	public static void resetmapsecs() {
		changemapsecs = FFA.changemapmins * 60;
	}
}
