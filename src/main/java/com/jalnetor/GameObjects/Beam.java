/*
 * Beam is a hitbox pinned to the bird's right edge that can fire from up to three equipped items
 * (weapon, helmet, ring) at the same time. beamStart fills an item's slot with the item, a damage
 * value and an active flag. update then drains the energy of active slots each tick, recharges
 * idle ones and switches a slot off when its energy reaches zero. getDmg and getAnimation both
 * depend on how many slots are active, so stacking beams raises damage and changes the sprite, and
 * collides tests the shared hitbox against an enemy.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;

public class Beam extends Scrollable {
	
	private Rectangle hitbox;
	private boolean weapon_active, helmet_active, ring_active;
	private float beam_dmg_weapon, beam_dmg_helmet, beam_dmg_ring;
	private Item weapon, helmet, ring;
	
	public Beam(int x, int y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
		hitbox = new Rectangle();
	}

	@Override
	public void update(float delta) {
		// Re-anchored every tick, 6 units below the bird's y and flush with its right edge, so the
		// hitbox set just after follows the bird.
		position.y = BirdManager.getInstance().getBird().getY() + 6;
		position.x = BirdManager.getInstance().getBird().getX()
				+ BirdManager.getInstance().getBird().getWidth();

		hitbox.set(position.x, position.y, width, height);
		
		
		
		for (int i = 0; i < 3; i++) {
			Item item;
			boolean beam_active;
			
			switch (i) {
				case 0:
					item = weapon;
					beam_active = weapon_active;
					break;
				case 1:
					item = helmet;
					beam_active = helmet_active;
					break;
				case 2:
					item = ring;
					beam_active = ring_active;
					break;
				default:
					item = null;
					beam_active = false;
					break;
			}

			if (item != null) {
				// beam_active was copied before the drain, so on the tick the energy runs out the
				// slot is switched off but is not recharged until the next tick.
				if (beam_active) {
					item.setEnergyLeft(item.getEnergyLeft() - delta);
					
					if (item.getEnergyLeft() <= 0) { // leftover = 0
						item.setEnergyLeft(0);
						
						switch (i) {
						case 0:
							beam_dmg_weapon = 0;
							weapon_active = false;
							break;
						case 1:
							beam_dmg_helmet = 0;
							helmet_active = false;
							break;
						case 2:
							beam_dmg_ring = 0;
							ring_active = false;
							break;
						}
					}
				}
				
				if (beam_active == false && item != null) {
					// Recharge snaps to full once within one delta of full and otherwise gains
					// only delta/2: energy 3, left 1, delta 0.02 gives 1.01.
					if (item.getEnergyLeft() < item.getEnergy()) {
						// recharge beam gun
						if (item.getEnergyLeft() + delta >= item.getEnergy())
							item.setEnergyLeft(item.getEnergy());
						else
							item.setEnergyLeft(item.getEnergyLeft() + delta/2);
					}
				}
			}
			
		}
	}
	
	public boolean collides(Enemy enemy) {
		// Cheap x test first: an enemy whose right edge is at or left of the beam's x cannot
		// overlap, so the rectangle test is skipped.
		if (position.x < enemy.getX() + enemy.getWidth()) {
			return (Intersector.overlaps(enemy.getHitBox(), hitbox));
		}
		return false;
	}
	
	public void beamStart(Item item) {
		switch (item.getType()) {
		case WEAPON:
			// Each beam deals a quarter of its item's attack; the item reference is kept after
			// beamStop, so update goes on recharging that slot.
			beam_dmg_weapon = item.getAtk()/4f;
			weapon = item;
			weapon_active = true;
			break;
		case HELMET:
			beam_dmg_helmet = item.getAtk()/4f;
			helmet = item;
			helmet_active = true;
			break;
		case RING:
			beam_dmg_ring = item.getAtk()/4f;
			ring = item;
			ring_active = true;
			break;
		}
	}

	public void beamStop(Item item) {
		switch (item.getType()) {
		case WEAPON:
			beam_dmg_weapon = 0;
			weapon_active = false;
			break;
		case HELMET:
			beam_dmg_helmet = 0;
			helmet_active = false;
			break;
		case RING:
			beam_dmg_ring = 0;
			ring_active = false;
			break;
		}
	}
	
	public float getDmg() {
		// Per-slot damage is summed, then scaled by how many slots are on: with attack 40 per item
		// each gives 10, so two active give 20*1.5=30 and three give 30*2=60.
		int beam_count = (weapon_active ? 1 : 0) + (helmet_active ? 1 : 0) + (ring_active ? 1 : 0);
		float dmg = beam_dmg_helmet + beam_dmg_ring + beam_dmg_weapon;
		switch (beam_count) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				dmg = dmg*1.5f;
				break;
			case 3:
				dmg = dmg*2f;
				break;
		}
		return dmg;
	}
	
	public boolean isBeamActive() {
		return weapon_active || helmet_active || ring_active;
	}
	
	public Animation<TextureRegion> getAnimation() {
		int beam_count = (weapon_active ? 1 : 0) + (helmet_active ? 1 : 0) + (ring_active ? 1 : 0);
		// The sprite depends only on the count: none or one use the base beam, two the purple one,
		// three the orange one.
		switch (beam_count) {
			case 0:
				return AssetLoader.beamAnimation;
			case 1:
				return AssetLoader.beamAnimation;
			case 2:
				return AssetLoader.beamPurpleAnimation;
			case 3:
				return AssetLoader.beamOrangeAnimation;
			default:
				return AssetLoader.beamAnimation;
		}
	}
	
	
	
}
