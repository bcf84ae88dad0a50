package org.bukkit.inventory.meta;

/** Stand-in for Bukkit's SkullMeta: a head with an owner. */
public class SkullMeta extends ItemMeta {

    private String owner;

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + (owner == null ? "" : " owner " + owner);
    }
}
