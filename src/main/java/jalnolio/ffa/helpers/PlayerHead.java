/*
 * Builds a skull item stack with a display name, lore and skull type.
 */
package jalnolio.ffa.helpers;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PlayerHead {
	
	public static ItemStack getHead(String owner, String displayname, List<String> lore, byte skulltype) {
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) skulltype);
		SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
		// The owner is applied only when skulltype is 3; for any other type it is ignored.
		if(skulltype == 3)
		skullMeta.setOwner(owner);
		skullMeta.setDisplayName(displayname);
		skullMeta.setLore(lore);
		skull.setItemMeta(skullMeta);
		return skull;
	}
}
