package org.bukkit.inventory;

/** Stand-in for Bukkit's PlayerInventory: 36 slots (0 to 8 the hotbar), four armor slots and the held slot. */
public class PlayerInventory extends Inventory {

    /** Stand-in only: helmet, chestplate, leggings, boots. */
    public final ItemStack[] armor = new ItemStack[4];
    /** Stand-in only: the hotbar slot in hand. */
    public int heldSlot;

    public PlayerInventory() {
        super("container.inventory", 36);
    }

    public void clear() {
        for (int i = 0; i < getSize(); i++) {
            setItem(i, null);
        }
        java.util.Arrays.fill(armor, null);
    }

    public ItemStack getItemInHand() {
        return getItem(heldSlot);
    }

    public void setHelmet(ItemStack helmet) {
        wear(0, helmet);
    }

    public void setChestplate(ItemStack chestplate) {
        wear(1, chestplate);
    }

    public void setLeggings(ItemStack leggings) {
        wear(2, leggings);
    }

    public void setBoots(ItemStack boots) {
        wear(3, boots);
    }

    private void wear(int index, ItemStack item) {
        armor[index] = item == null || item.getType() == org.bukkit.Material.AIR ? null : item;
    }
}
