/*
 * Enemy is a scrolling obstacle with health, contact damage, experience, a possible item drop and
 * a limited number of respawns. It takes damage three ways: getAttacked settles a melee contact in
 * one go, while projectileHit and beamHit subtract per hit, and each marks it destroyed at zero.
 * reset moves it respawn_distance past a given x and restores hp, speed, height and freeze state
 * while using up a respawn. A frozen enemy falls under gravity to the bird's ground line and then
 * slides at a fixed speed, taking more projectile damage and dealing less melee damage.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.Helpers.BirdManager;

import java.util.Random;

public class Enemy extends Scrollable {
	
	public static final int FROZEN_SCROLL_SPEED = -59;
	public static final float FROZEN_DMG_SCALING = 0.5f;
	
	protected float hp;
	protected float dmg;
	protected float current_hp;
	protected Rectangle hitbox;
	protected TextureRegion model;
	
	//animation
	protected Animation<TextureRegion> animation;
	protected boolean animated;

	protected float reset_y;
	protected boolean destroyed;
	protected float scrollSpeed_original;
	
	protected int respawn_distance;
	protected int respawns;
	
	protected boolean completed;
	
	protected int exp;

	protected Item item;
	protected boolean item_dropped;
	protected boolean display_item;
	protected float drop_chance;
	
	protected boolean frozen;
	protected boolean frozen_flag;
	
	protected EnemyType enemy_type;
	protected Vector2 accelerationY;
	
	
	public enum EnemyType {
		NORMAL, CHARGE, FIREBALL, SLEEPING
	}
	
	public Enemy(float x, float y, int width, int height, float scrollSpeed, int hp, int dmg, int exp,
					int respawn_distance, int respawns, TextureRegion model, Item item, float drop_chance) {
		super(x, y, width, height, scrollSpeed);
		this.reset_y = y;
		hitbox = new Rectangle();
		destroyed = false;
		scrollSpeed_original = scrollSpeed;
		this.hp = hp;
		this.dmg = dmg;
		current_hp = hp;
		this.respawn_distance = respawn_distance;
		this.respawns = respawns;
		completed = false;
		this.model = model;
		this.exp = exp;
		this.item = item;
		this.drop_chance = drop_chance;
		item_dropped = false;
		display_item = false;
		animated = false;
		frozen = false;
		frozen_flag = false;
		enemy_type = EnemyType.NORMAL;
		accelerationY = new Vector2(0, 460);
	}
	
	@Override
	public void update(float delta) {
		//frozen
		if (frozen && !frozen_flag) {
			float speed_scaling = 1f;
			if (BirdManager.getInstance().getBird().isSlowmoActive()) {
				speed_scaling = Bird.BIRD_SLOWMO_SLOW;
			}

			// Falls until its bottom reaches the bird's ground line, with gravity scaled by 0.2
			// during slowmo. On landing it stops falling and slides at FROZEN_SCROLL_SPEED, and
			// frozen_flag keeps this from running again until reset.
			if (this.position.y < BirdManager.getInstance().getBird().getGround() - height) {
				velocity.add(accelerationY.cpy().scl(delta * speed_scaling));
			} else {
				velocity.y = 0;
				scrollSpeed = FROZEN_SCROLL_SPEED;
				this.setVelocityX(FROZEN_SCROLL_SPEED*speed_scaling);
				frozen_flag = true;
			}
		}
		
		super.update(delta);
		// Hitbox is synced after the base class has moved the position.
		hitbox.set(position.x, position.y, width, height);
	}

	@Override
	public void reset(float newX) {
		// Respawns respawn_distance beyond newX; speed and y are restored after the base reset.
		// item_dropped is not cleared, so an item drops at most once over all respawns.
		super.reset(respawn_distance + newX);
		destroyed = false;
		current_hp = hp;
		respawns--;
		display_item = false;
		frozen = false;
		this.velocity.x = scrollSpeed_original;
		scrollSpeed = scrollSpeed_original;
		position.y = reset_y;
		frozen_flag = false;
	}
	
	public void setPosX(float x) {
		// Goes through the base reset only, skipping the hp, respawn count and freeze reset above.
		super.reset(x);
	}

	public Rectangle getHitBox() {
		return hitbox;
	}

	public boolean collides(Bird bird) {
		if (position.x < bird.getX() + bird.getWidth()) {
			return (Intersector.overlaps(bird.getBoundingCircle(), hitbox));
		}
		return false;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
	
	public void setDestroyed(boolean destroyed) {
		this.destroyed = destroyed;
	}

	public float getAttacked(float dmg) {
		// Counts how many of the bird's hits it takes to kill, with the enemy striking back on
		// every hit but the last: hp 100 and bird dmg 30 give 4 turns, so an enemy dmg of 10
		// returns 30 (15 if frozen). dmg must be positive for the loop to end, and an enemy
		// already at 0 hp returns 0.
		int turns = 0; //bird go for many hits
		while (this.current_hp > 0) {
			current_hp -= dmg;
			turns++;
		}
		destroyed = true;
		
		float total_dmg;
		if(frozen) {
			total_dmg = this.dmg*FROZEN_DMG_SCALING * (turns-1);
		} else {
			total_dmg = this.dmg * (turns-1);
		}
		if(total_dmg > 0)
			return total_dmg;
		else
			return 0;
	}

	public void projectileHit(float dmg) {
		if(frozen) {
			// Frozen enemies take ten times projectile damage; beamHit has no such multiplier.
			dmg *= 10;
		}
		current_hp -= dmg;
		if (current_hp <= 0) {
			destroyed = true;
			current_hp = 0;
		}
	}

	public void beamHit(float dmg) {
		current_hp -= dmg;
		if (current_hp <= 0) {
			destroyed = true;
			current_hp = 0;
		}
	}
	
	public float getHP() {
		return hp;
	}
	
	public float getCurrHP() {
		return current_hp;
	}

	public void setRespawnDistance(int dist) {
		respawn_distance = dist;
	}

	public int getRespawns() {
		return respawns;
	}
	
	public void setCompleted(boolean completed) {
		// stop() is called whatever the flag value.
		stop();
		this.completed = completed;
	}

	public boolean getCompleted() {
		return completed;
	}
	
	public TextureRegion getModel() {
		return model;
	}

	public int getExp() {
		return exp;
	}

	public Item dropItem() {
		// nextFloat is in [0,1), so a drop_chance of 1 always drops; once dropped, later calls
		// return null.
		if (item_dropped || item == null)
			return null;
		
		Random r = new Random();
		if (r.nextFloat() <= drop_chance) {
			item_dropped = true;
			display_item = true;
			return item;
		}
		
		return null;
	}
	
	public boolean isItemDropped() {
		return item_dropped;
	}
	
	public boolean isItemToDisplay() {
		return display_item;
	}
	
	public Item getItem() {
		return item;
	}
	
	public void setAnimated(boolean anim) {
		animated = anim;
	}
	
	public boolean isAnimated() {
		return animated;
	}
	
	public void setAnimation(Animation<TextureRegion> anim) {
		animation = anim;
	}
	
	public Animation<TextureRegion> getAnimation() {
		return animation;
	}
	
	public void setEnemyType(EnemyType type) {
		enemy_type = type;
	}
	
	public EnemyType getEnemyType() {
		return enemy_type;
	}
	
	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}
	
	public boolean isFrozen() {
		return frozen;
	}

}
