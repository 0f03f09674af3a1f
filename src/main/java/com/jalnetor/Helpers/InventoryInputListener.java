/*
 * Equips the inventory item at a fixed index when its button is touched, then removes that item
 * from the inventory.
 */
package com.jalnetor.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class InventoryInputListener extends InputListener{

	/**
	 * Index into BirdManager's inventory list.
	 */
	private int src;
	
	public InventoryInputListener(int src) {
		this.src = src;
	}
	
	@Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		Gdx.app.debug("Inventory", "Button: "+src);
		// The size check ignores buttons past the end of the list.
		if(!BirdManager.getInstance().getInventory().isEmpty())
		if(BirdManager.getInstance().getInventory().size()>src) {
			BirdManager.getInstance().addItem(BirdManager.getInstance().getInventory().get(src));
			BirdManager.getInstance().removeItemFromInventory(src);
		}
		// Returning false means no matching touchUp follows.
		return false;
	}
	
}
