/*
 * Builds the plugin's chest menus for a player: a fixed hub menu, a stick shop, a hotbar layout
 * menu and an armor shop, plus static getters for their base titles. The per-player menus read
 * ownership flags, equip flags and slot numbers from stats.yml through FileUtilities, and the coin
 * balance through StatsAPI. They turn this data into ItemBuilder or PlayerHead items whose lore
 * shows each price and its buy or equip state. Every lookup goes through the static main field,
 * which only the constructor sets, so an Inventorys must be constructed before Shop, Settings,
 * ArmorShop or getStickType run. The stick and armor shop titles add the balance to the base name,
 * so they begin with getShopName() or getArmorShopName() but do not equal them.
 */
package jalnolio.ffa.helpers;

import java.util.Arrays;

import jalnolio.ffa.FFA;
import jalnolio.ffa.stats.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Inventorys {

	/**
	 * Static so that getStickType, which runs without an instance, can reach the plugin. Each
	 * constructor call replaces it for every caller, and it stays null until the first constructor
	 * call.
	 */
	private static FFA main;
	
	public Inventorys(FFA main){
		Inventorys.main = main; 
	}
	
	/**
	 * Hub menu of three rows of nine slots. It reads no player data, so it does not depend on
	 * main. Its entries sit at slots 11, 13 and 15, which are columns 2, 4 and 6 of the middle row
	 * (11 = 1*9 + 2).
	 */
	public static Inventory ShopAndSettings(){
		Inventory inv = Bukkit.createInventory(null, 9*3, getShopAndSettingsName());
		
		inv.setItem(11, new ItemBuilder(Material.EMERALD, 1, (short)0).setDisplayName("§eStickshop").setLore(Arrays.asList("§8§m-----", "§8> §7Click to open the stickshop!")).build());
		inv.setItem(13, new ItemBuilder(Material.LEATHER_CHESTPLATE, 1, (short)0).setDisplayName("§eArmorshop").setLore(Arrays.asList("§8§m-----", "§8> §7Click to open the shop!")).dyeLeather(25, 62, 247).build());
		inv.setItem(15, new ItemBuilder(Material.REDSTONE_COMPARATOR, 1, (short)0).setDisplayName("§eInventory").setLore(Arrays.asList("§8§m-----", "§8> §7Click to change your inventory!")).build());
		
		return inv;
	}
	
	/**
	 * Title of the hub menu; unlike the shop titles, nothing is appended to it.
	 */
	public static String getShopAndSettingsName(){
		return "§eShop & Settings";
	}
	
	/**
	 * Stick shop for one player. All flags and the balance are read once up front, so the lore
	 * shows a single snapshot. Each getObject result is cast to boolean, which unboxes it and
	 * throws if the value is null or not a Boolean.
	 */
	public Inventory Shop(Player p){
		
		StatsAPI api = new StatsAPI(main);
		int currentcoins = api.getCoins(p);
		
		// Owned flags for the six paid sticks. The plain stick has no owned flag read here and is
		// listed at 0 Coins.
		boolean tear = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.ghasttear.owned", "stats.yml");
		boolean nugget = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.goldnugget.owned", "stats.yml");
		boolean eye = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.spidereye.owned", "stats.yml");
		boolean feather = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.feather.owned", "stats.yml");
		boolean bone = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.bone.owned", "stats.yml");
		boolean rod = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.blazerod.owned", "stats.yml");
		
		// Equip flags, one for every stick including the plain one. An unowned item shows a BUY
		// label, so its equip flag has no effect on its lore.
		boolean eqstick = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.stick.eq", "stats.yml");
		boolean eqtear = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.ghasttear.eq", "stats.yml");
		boolean eqnugget = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.goldnugget.eq", "stats.yml");
		boolean eqeye = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.spidereye.eq", "stats.yml");
		boolean eqfeather = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.feather.eq", "stats.yml");
		boolean eqbone = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.bone.eq", "stats.yml");
		boolean eqrod = (boolean) FileUtilities.getObject(main, p.getName()+".sticks.blazerod.eq", "stats.yml");
		
		// The title is the base shop name, a separator and the balance; for example, a balance of
		// 250 makes the title end in 250.
		Inventory inv = Bukkit.createInventory(null, 9*3, getShopName() + "§8| §e" + currentcoins);
		
		// Slot 4 is the centre of the top row. Every stick item, here and in Settings, gets
		// Knockback level 1 through addEnch, followed by hideEnchs.
		inv.setItem(4, new ItemBuilder(Material.STICK, 1, (short)0)
				.setDisplayName("§eStick")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to equip §eStick",
			            "§8§m-----",
			            "§e§l0 Coins",
			            (eqstick) ? "§d§lEQUIPPED" : "§5§lEQUIP"
			            ))
				.addEnch(Enchantment.KNOCKBACK, 1)
				.hideEnchs()
				.build());
		
		// The last lore line picks one of four labels: EQUIPPED when owned and equipped, EQUIP
		// when owned only, or one of two BUY variants chosen by currentcoins >= FFA.ghastprice.
		// With 300 coins and a price of 300, the affordable variant is shown because equality
		// passes; with 299 coins the other variant is shown.
		inv.setItem(10, new ItemBuilder(Material.GHAST_TEAR, 1, (short)0)
				.setDisplayName("§eGhast Tear")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((tear) ? "equip" : "buy") + " §eGhast Tear!",
			            "§8§m-----",
			            "§e§l" + FFA.ghastprice + " Coins",
			            (tear) ? (eqtear ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.ghastprice) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.addEnch(Enchantment.KNOCKBACK, 1)
				.hideEnchs()
				.build());
		
		inv.setItem(11, new ItemBuilder(Material.GOLD_NUGGET, 1, (short)0)
				.setDisplayName("§eGold Nugget")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((nugget) ? "equip" : "buy") + " §eGold Nugget!",
			            "§8§m-----",
			            "§e§l" + FFA.nuggetprice + " Coins",
			            (nugget) ? (eqnugget ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.nuggetprice) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.addEnch(Enchantment.KNOCKBACK, 1)
				.hideEnchs()
				.build());
		
		inv.setItem(12, new ItemBuilder(Material.SPIDER_EYE, 1, (short)0)
				.setDisplayName("§eSpider Eye")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " +  ((eye) ? "equip" : "buy") + " §eSpider Eye!",
			            "§8§m-----",
			            "§e§l" + FFA.eyeprice + " Coins",
			            (eye) ? (eqeye ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.eyeprice) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.addEnch(Enchantment.KNOCKBACK, 1)
				.hideEnchs()
				.build());
		
		// Slot 13 is left empty, so the six paid sticks form two groups of three on either side of
		// the middle row's centre. Each item repeats the same label rule with its own price
		// constant.
		inv.setItem(14, new ItemBuilder(Material.FEATHER, 1, (short)0)
				.setDisplayName("§eFeather")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " +  ((feather) ? "equip" : "buy") + " §eFeather!",
			            "§8§m-----",
			            "§e§l" + FFA.featherprice + " Coins",
			            (feather) ? (eqfeather ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.featherprice) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.addEnch(Enchantment.KNOCKBACK, 1)
				.hideEnchs()
				.build());
		
		inv.setItem(15, new ItemBuilder(Material.BONE, 1, (short)0)
				.setDisplayName("§eBone")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " +  ((bone) ? "equip" : "buy") + " §eBone!",
			            "§8§m-----",
			            "§e§l" + FFA.boneprice + " Coins",
			            (bone) ? (eqbone ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.boneprice) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.addEnch(Enchantment.KNOCKBACK, 1)
				.hideEnchs()
				.build());
		
		inv.setItem(16, new ItemBuilder(Material.BLAZE_ROD, 1, (short)0)
				.setDisplayName("§eBlaze Rod")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " +  ((rod) ? "equip" : "buy") + " §eBlaze Rod!",
			            "§8§m-----",
			            "§e§l" + FFA.blazeprice + " Coins",
			            (rod) ? (eqrod ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.blazeprice) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.addEnch(Enchantment.KNOCKBACK, 1)
				.hideEnchs()
				.build());
		
		return inv;
	}
	
	/**
	 * Base of the stick shop title; the title Shop builds also carries the balance.
	 */
	public static String getShopName(){
		return "§eStickshop";
	}
	
	/**
	 * A one-row menu of 9 slots that mirrors the player's saved hotbar layout, placing each item
	 * at the slot number stored for it. The int casts unbox the returned values, so they must be
	 * Integers. Items are set in the order stick, blocks, chest, so if two stored slots are equal
	 * only the later item remains; stick and chest both at 0 shows just the chest.
	 */
	public Inventory Settings(Player p){
		Inventory inv = Bukkit.createInventory(null, 9, getSettingsName());
		
		int stickslot = (int) FileUtilities.getObject(main, p.getName()+".slot.stick", "stats.yml");
		int blockslot = (int) FileUtilities.getObject(main, p.getName()+".slot.blocks", "stats.yml");
		int chestslot = (int) FileUtilities.getObject(main, p.getName()+".slot.chest", "stats.yml");
		
		// Shows whichever stick is equipped. If none is, getStickType returns BARRIER, so the slot
		// still holds an item.
		inv.setItem(stickslot, new ItemBuilder(Inventorys.getStickType(p), 1, (short)0)
				.setDisplayName("§eStick")
				.addEnch(Enchantment.KNOCKBACK, 1)
				.hideEnchs()
				.build());
		
		// The stack size comes from the shared FFA.blocks value, not from a per-player stored
		// setting.
		inv.setItem(blockslot, new ItemBuilder(Material.SANDSTONE, FFA.blocks, (short)2)
				.setDisplayName("§eBlocks")
				.build());
		
		// Carries the same text as the hub menu title, but that text is written out here instead
		// of taken from getShopAndSettingsName().
		inv.setItem(chestslot, new ItemBuilder(Material.CHEST, 1, (short)0)
				.setDisplayName("§eShop & Settings")
				.build());
		
		return inv;
	}
	
	/**
	 * Title of the layout menu; nothing is appended to it.
	 */
	public static String getSettingsName(){
		return "§eInventory";
	}
	
	// Material of the currently equipped stick; BARRIER if none is equipped
	public static Material getStickType(Player player){
		// The checks run in a fixed order and the first true equip flag wins. If stats.yml marks
		// several sticks as equipped, the plain stick beats the ghast tear, which beats the gold
		// nugget, and so on down to the blaze rod. Each branch reads the file again, and a value
		// that is not a Boolean stops the chain with an exception.
		if((boolean) FileUtilities.getObject(main, player.getName()+".sticks.stick.eq", "stats.yml")){
			return Material.STICK;
		} else if((boolean) FileUtilities.getObject(main, player.getName()+".sticks.ghasttear.eq", "stats.yml")){
			return Material.GHAST_TEAR;
		} else if((boolean) FileUtilities.getObject(main, player.getName()+".sticks.goldnugget.eq", "stats.yml")){
			return Material.GOLD_NUGGET;
		} else if((boolean) FileUtilities.getObject(main, player.getName()+".sticks.spidereye.eq", "stats.yml")){
			return Material.SPIDER_EYE;
		} else if((boolean) FileUtilities.getObject(main, player.getName()+".sticks.feather.eq", "stats.yml")){
			return Material.FEATHER;
		} else if((boolean) FileUtilities.getObject(main, player.getName()+".sticks.bone.eq", "stats.yml")){
			return Material.BONE;
		} else if((boolean) FileUtilities.getObject(main, player.getName()+".sticks.blazerod.eq", "stats.yml")){
			return Material.BLAZE_ROD;
		}		
		return Material.BARRIER;
	}
	
	/**
	 * Six-row armor shop of 54 slots. Each of the four packs fills one column: a head in row 1,
	 * with the chestplate, leggings and boots 9, 18 and 27 slots below it. For example, the Beacon
	 * Pack uses slots 14, 23, 32 and 41. All four items of a pack carry the same lore, so every
	 * piece reports the same price and state.
	 */
	public Inventory ArmorShop(Player p){
		// An owned flag and an equip flag are read for each pack, all before the balance.
		boolean witherskel = (boolean) FileUtilities.getObject(main, p.getName()+".armor.wither.owned", "stats.yml");
		boolean eqwitherskel = (boolean) FileUtilities.getObject(main, p.getName()+".armor.wither.eq", "stats.yml");
		
		boolean diasteve = (boolean) FileUtilities.getObject(main, p.getName()+".armor.steve.owned", "stats.yml");
		boolean eqdiasteve = (boolean) FileUtilities.getObject(main, p.getName()+".armor.steve.eq", "stats.yml");
		
		boolean beacon = (boolean) FileUtilities.getObject(main, p.getName()+".armor.beacon.owned", "stats.yml");
		boolean eqbeacon = (boolean) FileUtilities.getObject(main, p.getName()+".armor.beacon.eq", "stats.yml");
		
		boolean money = (boolean) FileUtilities.getObject(main, p.getName()+".armor.money.owned", "stats.yml");
		boolean eqmoney = (boolean) FileUtilities.getObject(main, p.getName()+".armor.money.eq", "stats.yml");
		
		StatsAPI api = new StatsAPI(main);
		int currentcoins = api.getCoins(p);
		// As in Shop, the title is the base armor shop name followed by the balance.
		Inventory inv = Bukkit.createInventory(null, 9*6, getArmorShopName() + "§8| §e" + currentcoins);
		
		// The head comes from PlayerHead.getHead with the lore built inline. Its last line follows
		// the same four-way rule as the stick shop, compared against FFA.witherskelpack.
		ItemStack witherskelhead = PlayerHead.getHead(null, "§eWither Skeleton Pack", Arrays.asList(
		            "§8§m-----",
		            "§8> §7Click to " + ((witherskel) ? "equip" : "buy") + "§e Wither Skeleton Pack§7!",
		            "§8§m-----",
		            "§e§l" + FFA.witherskelpack + " Coins",
		            (witherskel) ? (eqwitherskel ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.witherskelpack) ? "§a§lBUY" : "§c§lBUY")
		            )
				, (byte) 1);
		inv.setItem(10, witherskelhead);
		
		// The three Wither Skeleton leather pieces are all dyed RGB 32, 32, 32, so they match.
		inv.setItem(19, new ItemBuilder(Material.LEATHER_CHESTPLATE, 1, (short)0)
				.setDisplayName("§eWither Skeleton Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((witherskel) ? "equip" : "buy") + "§e Wither Skeleton Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.witherskelpack + " Coins",
			            (witherskel) ? (eqwitherskel ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.witherskelpack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.dyeLeather(32, 32, 32)
				.build());
		
		inv.setItem(28, new ItemBuilder(Material.LEATHER_LEGGINGS, 1, (short)0)
				.setDisplayName("§eWither Skeleton Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((witherskel) ? "equip" : "buy") + "§e Wither Skeleton Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.witherskelpack + " Coins",
			            (witherskel) ? (eqwitherskel ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.witherskelpack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.dyeLeather(32, 32, 32)
				.build());
		
		inv.setItem(37, new ItemBuilder(Material.LEATHER_BOOTS, 1, (short)0)
				.setDisplayName("§eWither Skeleton Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((witherskel) ? "equip" : "buy") + "§e Wither Skeleton Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.witherskelpack + " Coins",
			            (witherskel) ? (eqwitherskel ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.witherskelpack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.dyeLeather(32, 32, 32)
				.build());
		
		ItemStack stevehead = PlayerHead.getHead("SkinOwnerAlpha", "§eDiamond Steve Pack", Arrays.asList(
		            "§8§m-----",
		            "§8> §7Click to " + ((diasteve) ? "equip" : "buy") + "§e Diamond Steve Pack§7!",
		            "§8§m-----",
		            "§e§l" + FFA.diastevepack + " Coins",
		            (diasteve) ? (eqdiasteve ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.diastevepack) ? "§a§lBUY" : "§c§lBUY")
		            )
				, (byte) 3);
		inv.setItem(12, stevehead);
		
		// The Diamond Steve pieces are diamond armor, so they get no dye call, unlike the leather
		// pieces of the other packs.
		inv.setItem(21, new ItemBuilder(Material.DIAMOND_CHESTPLATE, 1, (short)0)
				.setDisplayName("§eDiamond Steve Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((diasteve) ? "equip" : "buy") + "§e Diamond Steve Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.diastevepack + " Coins",
			            (diasteve) ? (eqdiasteve ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.diastevepack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.build());

		inv.setItem(30, new ItemBuilder(Material.DIAMOND_LEGGINGS, 1, (short)0)
				.setDisplayName("§eDiamond Steve Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((diasteve) ? "equip" : "buy") + "§e Diamond Steve Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.diastevepack + " Coins",
			            (diasteve) ? (eqdiasteve ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.diastevepack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.build());

		inv.setItem(39, new ItemBuilder(Material.DIAMOND_BOOTS, 1, (short)0)
				.setDisplayName("§eDiamond Steve Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((diasteve) ? "equip" : "buy") + "§e Diamond Steve Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.diastevepack + " Coins",
			            (diasteve) ? (eqdiasteve ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.diastevepack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.build());
		
		ItemStack beaconhead = PlayerHead.getHead("MFH_Beacon", "§eBeacon Pack", Arrays.asList(
		            "§8§m-----",
		            "§8> §7Click to " + ((beacon) ? "equip" : "buy") + "§e Beacon Pack§7!",
		            "§8§m-----",
		            "§e§l" + FFA.beaconpack + " Coins",
		            (beacon) ? (eqbeacon ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.beaconpack) ? "§a§lBUY" : "§c§lBUY")
		            )
				, (byte) 3);
		inv.setItem(14, beaconhead);
		
		// Every Beacon Pack leather piece is dyed RGB 0, 204, 204.
		inv.setItem(23, new ItemBuilder(Material.LEATHER_CHESTPLATE, 1, (short)0)
				.setDisplayName("§eBeacon Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((beacon) ? "equip" : "buy") + "§e Beacon Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.beaconpack + " Coins",
			            (beacon) ? (eqbeacon ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.beaconpack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.dyeLeather(0, 204, 204)
				.build());
		
		inv.setItem(32, new ItemBuilder(Material.LEATHER_LEGGINGS, 1, (short)0)
				.setDisplayName("§eBeacon Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((beacon) ? "equip" : "buy") + "§e Beacon Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.beaconpack + " Coins",
			            (beacon) ? (eqbeacon ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.beaconpack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.dyeLeather(0, 204, 204)
				.build());

		inv.setItem(41, new ItemBuilder(Material.LEATHER_BOOTS, 1, (short)0)
				.setDisplayName("§eBeacon Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((beacon) ? "equip" : "buy") + "§e Beacon Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.beaconpack + " Coins",
			            (beacon) ? (eqbeacon ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.beaconpack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.dyeLeather(0, 204, 204)
				.build());
		
		ItemStack moneybaghead = PlayerHead.getHead("SkinOwnerBeta", "§eMoney Bag Pack", Arrays.asList(
		            "§8§m-----",
		            "§8> §7Click to " + ((money) ? "equip" : "buy") + "§e Money Bag Pack§7!",
		            "§8§m-----",
		            "§e§l" + FFA.moneybagpack + " Coins",
		            (money) ? (eqmoney ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.moneybagpack) ? "§a§lBUY" : "§c§lBUY")
		            )
				, (byte) 3);
		inv.setItem(16, moneybaghead);
		
		// Every Money Bag Pack leather piece is dyed RGB 204, 204, 0.
		inv.setItem(25, new ItemBuilder(Material.LEATHER_CHESTPLATE, 1, (short)0)
				.setDisplayName("§eMoney Bag Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((money) ? "equip" : "buy") + "§e Money Bag Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.moneybagpack + " Coins",
			            (money) ? (eqmoney ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.moneybagpack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.dyeLeather(204, 204, 0)
				.build());
		
		inv.setItem(34, new ItemBuilder(Material.LEATHER_LEGGINGS, 1, (short)0)
				.setDisplayName("§eMoney Bag Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((money) ? "equip" : "buy") + "§e Money Bag Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.moneybagpack + " Coins",
			            (money) ? (eqmoney ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.moneybagpack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.dyeLeather(204, 204, 0)
				.build());
		
		inv.setItem(43, new ItemBuilder(Material.LEATHER_BOOTS, 1, (short)0)
				.setDisplayName("§eMoney Bag Pack")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to " + ((money) ? "equip" : "buy") + "§e Money Bag Pack§7!",
			            "§8§m-----",
			            "§e§l" + FFA.moneybagpack + " Coins",
			            (money) ? (eqmoney ? "§d§lEQUIPPED" : "§5§lEQUIP") : ((currentcoins >= FFA.moneybagpack) ? "§a§lBUY" : "§c§lBUY")
			            ))
				.dyeLeather(204, 204, 0)
				.build());
		
		// Slot 4, the centre of the top row, holds the unequip entry. It has no price or state
		// line because no pack or flag is read for it.
		inv.setItem(4, new ItemBuilder(Material.BARRIER, 1, (short)0)
				.setDisplayName("§eUnequip Armor")
				.setLore(Arrays.asList(
			            "§8§m-----",
			            "§8> §7Click to unequip your" + "currently armor!"
			            ))
				.build());
		
		
		
		return inv;
		
	}
	
	/**
	 * Base of the armor shop title; the title ArmorShop builds also carries the balance.
	 */
	public static String getArmorShopName(){
		return "§eArmorshop";
	}
	
}
