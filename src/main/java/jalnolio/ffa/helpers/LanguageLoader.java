/*
 * Holds every player-facing message as a public static string, so any class can read it without an
 * instance. The fields start with built-in English defaults. loadLang replaces them from
 * language.yml in the data folder, first copying the bundled default file if none exists. Each
 * value it loads gets the %prefix% token replaced by FFA.prefix and its & colour codes turned into
 * § codes. Other tokens such as %map%, %item% or %secs% stay in the text, and the code that sends
 * the message replaces them.
 */
package jalnolio.ffa.helpers;

import java.io.File;

import jalnolio.ffa.FFA;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageLoader {
	
	/**
	 * The plugin instance supplies the data folder and is the Plugin passed to loadResource.
	 */
	private FFA main;
	
	public LanguageLoader(FFA main) {
		this.main = main;
	}
	
	/**
	 * Reads every message key from language.yml and overwrites the matching static field.
	 * FFA.prefix must already hold its final value, because it is copied into each message here.
	 * Every key must be present in the file, since replace is called directly on what getString
	 * returns.
	 */
	public void loadLang() {
		File langfile = new File(main.getDataFolder(), "language.yml");
		// The file is copied only when missing, so text a server owner has changed is kept.
		if(!(langfile.exists()))
			FileUtilities.loadResource(main, "language.yml");
		// The configuration is loaded after the copy, so on first start it already holds the
		// default keys.
		YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(langfile);
		// Example: with prefix "[FFA]", the text "%prefix% &7No!" becomes "[FFA] §7No!".
		noperm = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("noperm").replace("%prefix%", FFA.prefix));
		unknowncmd = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("unknowncmd").replace("%prefix%", FFA.prefix));
		startFirst = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("startFirst").replace("%prefix%", FFA.prefix));
		stopFirst = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("stopFirst").replace("%prefix%", FFA.prefix));
		forcemapcd = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("forcemapcd").replace("%prefix%", FFA.prefix));
		builddeactive = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("builddeactive").replace("%prefix%", FFA.prefix));
		buildactive = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("buildactive").replace("%prefix%", FFA.prefix));
		finishmapsbefstart = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("finishmapsbefstart").replace("%prefix%", FFA.prefix));
		confirm = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("confirm").replace("%prefix%", FFA.prefix));
		createmoremaps = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("createmoremaps").replace("%prefix%", FFA.prefix));
		alrdystarted = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("alrdystarted").replace("%prefix%", FFA.prefix));
		createmaxmaps = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("createmaxmaps").replace("%prefix%", FFA.prefix));
		mapexistwithname = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("mapexistwithname").replace("%prefix%", FFA.prefix));
		mapcreated = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("mapcreated").replace("%prefix%", FFA.prefix));
		mapisfinished = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("mapisfinished").replace("%prefix%", FFA.prefix));
		mapsetting = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("mapsetting").replace("%prefix%", FFA.prefix));
		nomapfound = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("nomapfound").replace("%prefix%", FFA.prefix));
		mapfinished = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("mapfinished").replace("%prefix%", FFA.prefix));
		mapnotallset = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("mapnotallset").replace("%prefix%", FFA.prefix));
		mapedit = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("mapedit").replace("%prefix%", FFA.prefix));
		// Messages without %prefix%, such as listupdown or scoreboardtitle, pass through replace
		// unchanged and only get colour codes translated.
		shutdownreason = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("shutdownreason").replace("%prefix%", FFA.prefix));
		// The dashed banner is shown above and below a list or help output.
		listupdown = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("listupdown").replace("%prefix%", FFA.prefix));
		listpoint = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("listpoint").replace("%prefix%", FFA.prefix));
		mapswitch = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("mapswitch").replace("%prefix%", FFA.prefix));
		killed = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("killed").replace("%prefix%", FFA.prefix));
		diedbyplayer = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("diedbyplayer").replace("%prefix%", FFA.prefix));
		died = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("died").replace("%prefix%", FFA.prefix));
		// The scoreboard title keeps no prefix token, so only its colour codes change.
		scoreboardtitle = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("scoreboardtitle").replace("%prefix%", FFA.prefix));
		equipped = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("equipped").replace("%prefix%", FFA.prefix));
		alreadyequipped = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("alreadyequipped").replace("%prefix%", FFA.prefix));
		boughtitem = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("boughtitem").replace("%prefix%", FFA.prefix));
		notenoughbuy = ChatColor.translateAlternateColorCodes('&', yamlConfiguration.getString("notenoughbuy").replace("%prefix%", FFA.prefix));
	}
	
	//Permissions | Commands
	public static String noperm = "%prefix% §7You don't have permissions to use this command!";
	/**
	 * These defaults apply until loadLang runs; they already use § codes, and their %prefix% token
	 * is not yet replaced.
	 */
	public static String unknowncmd = "%prefix% §7Thats an unknown command. Please use §e/mffa §7to check all commands.";
	public static String startFirst = "%prefix% §7You've to §e/mffa start §7to run this command!";
	public static String stopFirst = "%prefix% §7You've to §e/mffa stop §7to run this command!";
	/**
	 * The sender replaces %time% with the remaining cooldown in minutes.
	 */
	public static String forcemapcd = "%prefix% §7You're still on cooldown for §c%time% §7minutes!";
	public static String builddeactive = "%prefix% §7Build mode deactivated!";
	public static String buildactive = "%prefix% §7Build mode activated!";
	public static String finishmapsbefstart = "%prefix% §7You need to finish all of your maps before you can start!";
	/**
	 * %cmd% is the command text the player can type to confirm instead of clicking.
	 */
	public static String confirm = "%prefix% §7Please confirm it by clicking on the below confirm or type §e%cmd%!";
	public static String createmoremaps = "%prefix% §7You need to create atleast 2 maps!";
	public static String alrdystarted = "%prefix% §7The game is already set to started!";
	/**
	 * The limit of 54 appears only as text here; no code in this class enforces it.
	 */
	public static String createmaxmaps = "%prefix% §7Sorry, but you can only create up to 54 maps!";
	public static String mapexistwithname = "%prefix% §7You already created a map with this name!";
	/**
	 * %map% is filled with the map name in this and the later map messages.
	 */
	public static String mapcreated = "%prefix% §7The Map §e%map%§7 was created, and the spawnpoint/respawnpoint was set to your location!";
	public static String mapisfinished = "%prefix% §7You already finished this map! §e/mffa edit %map% §7to edit this map!";
	/**
	 * %setting% names the map setting that was just stored.
	 */
	public static String mapsetting = "%prefix% §7You set the %setting% for that map!";
	public static String nomapfound = "%prefix% §7You didn't create a map with that name!";
	public static String mapfinished = "%prefix% §7You set that map to §efinished §7and the map is playable! Use §e/mffa edit %map%§7 to edit the map!";
	public static String mapnotallset = "%prefix% §7You didn't set all the settings for the map!";
	public static String mapedit = "%prefix% §7You set that map to §eedit §7and the map is not playable anymore! Use §e/mffa finish %map%§7 to finish the map again!";
	
	//Shutdown
	public static String shutdownreason = "%prefix% §7The server is shutting down!";
	
	//List | Help
	public static String listupdown = "§8§m-----§e§l JalnolioFFA §8§m-----";
	/**
	 * One line of a list; %point% is replaced with the entry text.
	 */
	public static String listpoint = "§8> %point%";
	
	//Maps
	public static String mapswitch = "%prefix% §7The map switches in §e%secs%§7 seconds!";
	
	//Messages
	public static String killed = "%prefix% §7You were killed by §e%killer%§7!";
	/**
	 * The killer receives this message, with %player% set to the victim's name.
	 */
	public static String diedbyplayer = "%prefix% §7You killed §e%player%§7!";
	public static String died = "%prefix% §7You died!";
	
	//Scoreboard
	public static String scoreboardtitle = "§eJalnolio§6FFA";
	
	//Shop
	public static String equipped = "%prefix% §7You equipped §e%item%§7!";
	/**
	 * %item% is the shop item's name in each of the shop messages.
	 */
	public static String alreadyequipped = "%prefix% §7You have already equipped §e%item%§7!";
	/**
	 * %price% is the cost that was paid for the item.
	 */
	public static String boughtitem = "%prefix% §7You bought §e%item% §7for §e%price%§7!";
	public static String notenoughbuy = "%prefix% §7You dont have enough §eCoins §7to buy §e%item%§7!";
}
