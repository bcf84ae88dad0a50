/*
 * Builds a sidebar scoreboard for each player showing coins, online count and current map, plus a
 * force-map cooldown row for players with mffa.forcemap, and refreshes those values once per
 * second. setScoreBoard creates the board and registers named teams whose prefixes carry the
 * changing text; each team holds one entry made only of two colour codes, which shows no text of
 * its own, so that row displays just the prefix. updateScoreBoard looks those teams up by name and
 * only rewrites prefixes, so setScoreBoard must run for a player first. startSched drives the
 * refresh for all online players.
 */
package jalnolio.ffa.helpers;

import jalnolio.ffa.FFA;
import jalnolio.ffa.command.MffaCommand;
import jalnolio.ffa.stats.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreboardAPI {

	private FFA main;

	public ScoreboardAPI(FFA main) {
		this.main = main;
	}

	public void setScoreBoard(Player player) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("§eArena§6FFA", "dummy");
		obj.setDisplayName(LanguageLoader.scoreboardtitle);
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Scores count down from 16; higher scores sit higher in the sidebar, so these numbers fix
		// the row order, and blank spacer rows use different colour codes because each entry must
		// be unique.
		obj.getScore("§a").setScore(16);
		Score coinsName = obj.getScore(ChatColor.GRAY + "§7Coins:");
		coinsName.setScore(15);
		Team coins = board.registerNewTeam("coins");
		coins.addEntry(ChatColor.BLACK + "" + ChatColor.WHITE);
		coins.setPrefix("§8➥ §6" + new StatsAPI(main).getCoins(player));
		// This entry string must match the team entry exactly for the coins prefix to show on this
		// row.
		obj.getScore(ChatColor.BLACK + "" + ChatColor.WHITE).setScore(14);
		obj.getScore("§c").setScore(13);
		Score on = obj.getScore(ChatColor.GRAY + "Online:");
		on.setScore(12);
		Team onCount = board.registerNewTeam("onCount");
		onCount.addEntry(ChatColor.RED + "" + ChatColor.WHITE);
		onCount.setPrefix("§8» §e" + Bukkit.getOnlinePlayers().size() + "§6/§e"
				+ Bukkit.getServer().getMaxPlayers());
		obj.getScore(ChatColor.RED + "" + ChatColor.WHITE).setScore(11);
		obj.getScore("§4").setScore(10);
		Score currentmap = obj.getScore(ChatColor.GRAY + "Map:");
		currentmap.setScore(9);
		Team map = board.registerNewTeam("currentmap");
		map.addEntry(ChatColor.BLUE + "" + ChatColor.YELLOW);
		// A team prefix holds at most 16 characters, so a long map name is cut to fit.
		map.setPrefix(String.format("%.16s", "§8• §e" + FFA.currentmap));
		obj.getScore(ChatColor.BLUE + "" + ChatColor.YELLOW).setScore(8);
		obj.getScore("§e").setScore(7);
		// The cooldown rows are only built for permitted players; updateScoreBoard relies on the
		// forcemapcd team existing for them.
		if (player.hasPermission("mffa.forcemap")) {
			Score cd = obj.getScore(ChatColor.GRAY + "Forcemap-CD:");
			cd.setScore(6);
			if (MffaCommand.forcemapcooldown.containsKey(player.getName())) {
				long now = System.currentTimeMillis();
				long forced = MffaCommand.forcemapcooldown.get(player.getName());
				// Remaining cooldown in milliseconds is the forced time plus forcemapcdmin minutes
				// minus now; with forcemapcdmin 5 and a force 100 s ago, 300000 - 100000 = 200000
				// ms, giving min 3, sec 20 and the text 03:20.
				int rest = (int) (forced + FFA.forcemapcdmin * 1000 * 60 - now);
				if (rest > 0) {
					int min = rest / 1000 / 60;
					rest = rest - min * 1000 * 60;
					int sec = rest / 1000;
					Team forcemapcd = board.registerNewTeam("forcemapcd");
					forcemapcd.addEntry(ChatColor.DARK_GRAY + "" + ChatColor.GREEN);
					// Single digits get a leading zero so the time always reads as mm:ss.
					forcemapcd.setPrefix("§8➢ §e" + ((min <= 9) ? "0" + min : min) + ":" + ((sec <= 9) ? "0" + sec : sec));
					obj.getScore(ChatColor.DARK_GRAY + "" + ChatColor.GREEN).setScore(5);
				} else {
					// An expired cooldown is dropped from the shared map, and the row shows 00:00.
					MffaCommand.forcemapcooldown.remove(player.getName());
					// the cooldown team must exist, otherwise the update kicks the player
					Team forcemapcd = board.registerNewTeam("forcemapcd");
					forcemapcd.addEntry(ChatColor.DARK_GRAY + "" + ChatColor.GREEN);
					forcemapcd.setPrefix("§8➢ §e" + "00:00");
					obj.getScore(ChatColor.DARK_GRAY + "" + ChatColor.GREEN).setScore(5);
				}
			} else {
				// No cooldown recorded for this player, so zero is shown.
				Team forcemapcd = board.registerNewTeam("forcemapcd");
				forcemapcd.addEntry(ChatColor.DARK_GRAY + "" + ChatColor.GREEN);
				forcemapcd.setPrefix("§8➢ §e" + "00:00");
				obj.getScore(ChatColor.DARK_GRAY + "" + ChatColor.GREEN).setScore(5);
			}
			obj.getScore("§f").setScore(4);
		}

		player.setScoreboard(board);
	}

	/**
	 * Expects the board made by setScoreBoard, since the coins, onCount and currentmap teams are
	 * fetched and used without a null check.
	 */
	public void updateScoreBoard(Player player) {
		if(player.getScoreboard() == null)
			return;
		Scoreboard board = player.getScoreboard();
		board.getTeam("onCount")
				.setPrefix("§8» §e" + Bukkit.getOnlinePlayers().size() + "§6/§e" + Bukkit.getServer().getMaxPlayers());
		board.getTeam("coins").setPrefix("§8➥ §e" + new StatsAPI(main).getCoins(player));
		board.getTeam("currentmap").setPrefix(String.format("%.16s", "§8• §e" + FFA.currentmap));
		if (player.hasPermission("mffa.forcemap")) {
			// This team is absent when the board was built while the player lacked mffa.forcemap;
			// the player is then kicked rather than having the board rebuilt.
			if (board.getTeam("forcemapcd") != null) {
				if (MffaCommand.forcemapcooldown.containsKey(player.getName())) {
					long now = System.currentTimeMillis();
					long forced = MffaCommand.forcemapcooldown.get(player.getName());
					int rest = (int) (forced + FFA.forcemapcdmin * 1000 * 60 - now);
					if (rest > 0) {
						int min = rest / 1000 / 60;
						rest = rest - min * 1000 * 60;
						int sec = rest / 1000;
						board.getTeam("forcemapcd")
								.setPrefix("§8➢ §e" + ((min <= 9) ? "0" + min : min) + ":" + ((sec <= 9) ? "0" + sec : sec));
					} else
						board.getTeam("forcemapcd").setPrefix("§8➢ §e" + "00:00");
				} else
					board.getTeam("forcemapcd").setPrefix("§8➢ §e" + "00:00");
			} else
				player.kickPlayer(FFA.prefix + "Because your permissions changed, you have to rejoin so no errors appear!");
		}
	}
	
	public void startSched() {
		// Runs on the main thread with no initial delay and a period of 20 ticks, about one second
		// at the normal tick rate.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(main,  () -> {
			for(Player all : Bukkit.getOnlinePlayers())
			{
				updateScoreBoard(all);
			}
		}, 0, 20);
	}
}
