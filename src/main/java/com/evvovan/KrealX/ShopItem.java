/*
 * Holds one store item's product id, whether it is consumable, and a purchase count; the
 * package-private constructor starts it at an empty id, non-consumable, with zero purchases.
 */
package com.evvovan.KrealX;

public class ShopItem {
	
	ShopItem() {
		setId("");
		setConsumable(false);
		setPurchased(0);
	}
	
	public boolean isConsumable() {
		return consumable;
	}
	public void setConsumable(boolean consumable) {
		this.consumable = consumable;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public int getPurchased() {
		return purchased;
	}
	public void setPurchased(int purchased) {
		this.purchased = purchased;
	}

	private boolean consumable;
	private String id;
	private int purchased;
}
