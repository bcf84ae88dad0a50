package jalnolio.ffa.helpers;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Builds an ItemStack step by step. Each setter changes the meta taken in the constructor and
 * returns this builder, so calls can be chained before build().
 */
public class ItemBuilder {
	
	private ItemStack item;
	private ItemMeta meta;
	
	public ItemBuilder(Material material, int amount, short data) {
		item = new ItemStack(material, amount, data);
		meta = item.getItemMeta();
	}
	
	public ItemBuilder setDisplayName(String name) {
		meta.setDisplayName(name);
		return this;
	}
	
	public ItemBuilder setLore(List<String> lore) {
		meta.setLore(lore);
		return this;
	}
	
	// Ignores the enchantment's normal level limit, so any level can be given.
	public ItemBuilder addEnch(Enchantment ench, int level) {
		meta.addEnchant(ench, level, true);
		return this;
	}
	
	public ItemBuilder hideEnchs() {
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		return this;
	}
	
	// Only for leather armor, whose meta is a LeatherArmorMeta. Other materials make the cast throw.
	public ItemBuilder dyeLeather(int r, int g, int b) {
		((LeatherArmorMeta) meta).setColor(Color.fromRGB(r, g, b));
		return this;
	}
	
	public ItemBuilder setUnbreakable() {
		meta.spigot().setUnbreakable(true);
		return this;
	}
	
	public ItemStack build() {
		// AIR has no meta, so an AIR stack is returned as it is.
		if(meta != null)
			item.setItemMeta(meta);
		return item;
	}

}
