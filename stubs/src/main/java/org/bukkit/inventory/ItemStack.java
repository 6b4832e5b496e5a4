// Stand-in for the Bukkit API (not the real one): a stack of items with a damage value and a meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** Tools stack one at a time, everything else up to 64. */
	public int getMaxStackSize() {
		return type.name().endsWith("_PICKAXE") ? 1 : 64;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy: changes reach the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta != null ? meta.copy() : type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.copy();
	}

	/** The same item but for the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && damage == other.damage && getItemMeta().equals(other.getItemMeta());
	}

	public ItemStack copy(int amount) {
		ItemStack copy = new ItemStack(type, amount, damage);
		copy.meta = meta;
		return copy;
	}

	@Override
	public String toString() {
		return type + " x" + amount + " damage " + damage + (meta == null ? "" : meta.toString());
	}
}
