/*
 * Bird holds the player's physics, health and item powers, and update advances it once per frame
 * unless paused. Gravity pulls y toward ground (larger y is lower), jump and fly set velocity,
 * dash holds the position still briefly, and a fly turns into a stomp that slides the bird back to
 * its start x. Item actions (fly, port, heal) put a cooldown on the item's slot, which update
 * counts down and copies into the item. An optional avatar Bird is driven from here: it copies
 * jumps and flies, is launched ahead by port, and is then walked back and hidden, with its update
 * called from this one.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;

public class Bird {

	public Vector2 position;
	public Vector2 velocity;
	private Vector2 acceleration;

	private Circle boundingCircle;
	private int width;
	private int height;
	private float rotation;
	
	/**
	 * Second Bird steered by this one; this update calls its update, and port requires it to be
	 * set.
	 */
	private Bird avatar;

	private int ground;
	private boolean ground_touched;
	private boolean dashed;
	private boolean fly;
	private boolean stomp;
	private boolean slowmo_active;
	private boolean visible;
	private boolean sound_on;

	private GameWorld world;

	private float dash_time;
	private float dash_cd;

	private float cd_weapon, cd_helmet, cd_ring;

	private float kakaport_time;

	private float hp;
	private float current_hp;
	private float dmg;

	private boolean dead;
	private boolean paused;
	private float initial_pos_x;

	private Item weapon, helmet, ring, slowmo_item;
	private float warrior_heal, timer_warrior_heal;

	public static final float BIRD_DASH_CD = 2.0f;
	public static final float BIRD_DASH_TIME = 0.09f;
	public static final float BIRD_SLOWMO_SLOW = 0.2f;
	public static final float BIRD_KAKAPORT_TIME = 0.2f;
	public static final float WARRIOR_HEAL_INTERVALS = 0.5f;

	public Bird(float x, float y, int width, int height, GameWorld world) {
		this.width = width;
		this.height = height;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		// Gravity of 460 on y; positive y points down toward ground, which is why jump uses a
		// negative y velocity.
		acceleration = new Vector2(0, 460);
		boundingCircle = new Circle();
		ground = 0;
		ground_touched = true;
		dashed = false;
		this.world = world;
		dash_time = 0;
		dash_cd = 0;
		initial_pos_x = x;
		hp = BirdManager.getInstance().getHP();
		current_hp = BirdManager.getInstance().getHP();
		dmg = BirdManager.getInstance().getAtk();
		dead = false;
		paused = false;
		cd_helmet = 0;
		cd_weapon = 0;
		cd_ring = 0;
		kakaport_time = 0;
		warrior_heal = 0;
		timer_warrior_heal = 0;
		fly = false;
		stomp = false;
		slowmo_active = false;
		visible = true;
		avatar = null;
		sound_on = Gdx.app.getPreferences("Settings").getBoolean("soundOn", true);

		weapon = BirdManager.getInstance().getWeapon();
		helmet = BirdManager.getInstance().getHelmet();
		ring = BirdManager.getInstance().getRing();
		
		checkItemSets();
	}
	
	/**
	 * Adds HP/100 to the periodic heal for each equipped WARRIOR-set item whose set counter is at
	 * least 1; a helmet with 50 HP adds 0.5.
	 */
	private void checkItemSets() {
		if (weapon != null && weapon.getItemSet() == Item.ItemSet.WARRIOR && weapon.getSetCounter() >= 1) {
			warrior_heal += weapon.getHP() / 100.0f;
		}
		if (helmet != null && helmet.getItemSet() == Item.ItemSet.WARRIOR && helmet.getSetCounter() >= 1) {
			warrior_heal += helmet.getHP() / 100.0f;
		}
		if (ring != null && ring.getItemSet() == Item.ItemSet.WARRIOR && ring.getSetCounter() >= 1) {
			warrior_heal += ring.getHP() / 100.0f;
		}
	}

	public void update(float delta) {

		if (paused == false) {
			if (warrior_heal > 0) {
				timer_warrior_heal += delta;
				// A heal fires once the timer passes 0.5 s; resetting to 0 drops any overshoot,
				// and current_hp is capped at hp.
				if (timer_warrior_heal > WARRIOR_HEAL_INTERVALS) {
					timer_warrior_heal = 0;
					if (current_hp + warrior_heal >= hp)
						current_hp = hp;
					else
						current_hp += warrior_heal;
				}
			}

			velocity.add(acceleration.cpy().scl(delta));
			
			// Terminal fall speed of 200.
			if (velocity.y > 200) {
				velocity.y = 200;
			}

			// Once a fly starts falling it becomes a stomp: forward motion stops and the fall
			// speed is 500 for this frame's move, then the 200 cap pulls it back on the next
			// frame.
			if (fly && velocity.y > 0) { // falling
				stomp = true;
				fly = false;
				velocity.x = 0;
				velocity.y = 500;
			}

			// While dash_time runs the position is not advanced at all.
			if (dash_time <= 0) {
				position.add(velocity.cpy().scl(delta));
			}

			// dash
			if (dash_time > 0) {
				dash_time -= delta;
				rotation = 45;
				if (dash_time <= 0) {
					rotation = 0;
					// The 2 s cooldown starts only when the dash ends, and dashed is cleared only
					// when that cooldown runs out, so dash() is locked for dash time plus
					// cooldown.
					dash_cd = BIRD_DASH_CD;
				}
			}

			if (dash_cd > 0) {
				dash_cd -= delta;
				if (dash_cd <= 0) {
					dashed = false;
				}
			}

			// power up cd
			if (cd_weapon > 0) {
				// Each slot's cooldown counts down and is copied into its item so the item reports
				// the time left.
				cd_weapon -= delta;
				weapon.setCdLeft(cd_weapon);
			}
			if (cd_helmet > 0) {
				cd_helmet -= delta;
				helmet.setCdLeft(cd_helmet);
			}
			if (cd_ring > 0) {
				cd_ring -= delta;
				ring.setCdLeft(cd_ring);
			}
			

			// Circle of radius 6.5 centred at the position plus 8 on each axis.
			boundingCircle.set(position.x + 8, position.y + 8, 6.5f);

			if (velocity.y < 0) {
				// While rising, rotation drops at 600 per second, floored at -20.
				rotation -= 600 * delta;
				if (rotation < -20) {
					rotation = -20;
				}
			}
			
			// After a stomp lands the bird moves at the scroll speed (or -11.8 during slowmo)
			// until x is back at the start x, where it is clamped and the stomp ends; this runs
			// before the ground clamp below, so it also fires on the frame the bird passes ground.
			if (position.y >= ground && stomp == true) { // on the ground
				if (slowmo_active)
					velocity.x = -11.8f;
				else	
					velocity.x = ScrollHandler.SCROLL_SPEED;
				if (position.x < initial_pos_x) {
					position.x = initial_pos_x;
					stomp = false;
					velocity.x = 0;
				}
			}

			// Ground clamp; it also resets rotation and re-enables jump.
			if (position.y > ground) {
				position.y = ground;
				rotation = 0;
				ground_touched = true;
			}

			// kakaport
			if (avatar != null) {
				// During a port the avatar is pushed ahead at 250; afterwards it moves with the
				// scroll while ahead of the bird, and once level or behind it is snapped onto the
				// bird, matched in speed and hidden.
				if (kakaport_time > 0) {
					kakaport_time -= delta;
					avatar.velocity.x = 250.0f;
					if (kakaport_time <= 0)
						kakaport_time = 0;
				} else {
					if (avatar.position.x > position.x) {
						if (slowmo_active == true) {
							avatar.velocity.x = -11.8f;
						} else {
							avatar.velocity.x = ScrollHandler.SCROLL_SPEED;
						}
					} else {
						avatar.position.x = position.x;
						
						avatar.velocity.x = velocity.x;
						avatar.setVisible(false);
					}
				}
				avatar.update(delta);
			}
			
			//slowmo
			if (slowmo_active  && slowmo_item != null) {
				// Slowmo drains its item's energy by one unit per second; at zero it ends and the
				// scroller speed is restored.
				slowmo_item.setEnergyLeft(slowmo_item.getEnergyLeft() - delta);
				if (slowmo_item.getEnergyLeft() <= 0) {
					slowmo_item.setEnergyLeft(0);
					slowmo_active = false;
					world.getScroller().restoreVelocity();
				}
			}
			
			
			
			// Recharge runs only once some item has started slowmo. Each of ring, helmet and
			// weapon carrying the SLOWMO special gains delta/3, or snaps full within one delta of
			// full; continue skips slots without it, and slowmo_item ends as the last match, so
			// weapon wins over helmet over ring.
			if (slowmo_active == false && slowmo_item != null) {
				
				for (int i = 0; i < 3; i++) {
					switch (i) {
						case 0:
							if (ring != null && ring.getSpecialType() == Item.SpecialType.SLOWMO) {
								slowmo_item = ring;
							} else
								continue;
							break;
				
						case 1:
							if (helmet != null && helmet.getSpecialType() == Item.SpecialType.SLOWMO) {
								slowmo_item = helmet;
							} else
								continue;
							break;
				
						case 2:
							if (weapon != null && weapon.getSpecialType() == Item.SpecialType.SLOWMO) {
								slowmo_item = weapon;
							} else
								continue;
							break;
					}
					
					if (slowmo_item.getEnergyLeft() < slowmo_item.getEnergy()) {
						if (slowmo_item.getEnergyLeft() + delta >= slowmo_item.getEnergy())
							slowmo_item.setEnergyLeft(slowmo_item.getEnergy());
						else
							slowmo_item.setEnergyLeft(slowmo_item.getEnergyLeft() + delta/3);
						}
				}
			}
		}
	}
	// end update()

	public void jump() {
		// Only jump when standing on the ground.
		if (ground_touched) {
			velocity.y = -210;
			ground_touched = false;
			// The sound plays and the avatar jumps too only when an avatar is set.
			if (avatar != null) {
				if (sound_on)
					AssetLoader.jump_sound.play();
				avatar.jump();
			}
		}

	}

	/**
	 * Launches up at -200 and forward at 59 if the item's slot is off cooldown, then starts that
	 * slot's THUNDER_CD; the avatar is asked to fly either way and checks its own cooldowns.
	 */
	public void fly(Item item) {

		if (item.getType() == Item.ItemType.HELMET && cd_helmet <= 0) {
			velocity.y = -200;
			velocity.x = 59;
			cd_helmet = Item.THUNDER_CD;
			fly = true;
		}
		
		if (item.getType() == Item.ItemType.WEAPON && cd_weapon <= 0) {
			velocity.y = -200;
			velocity.x = 59;
			cd_weapon = Item.THUNDER_CD;
			fly = true;
		}
		
		if (item.getType() == Item.ItemType.RING && cd_ring <= 0) {
			velocity.y = -200;
			velocity.x = 59;
			cd_ring = Item.THUNDER_CD;
			fly = true;
		}
		
		if (avatar != null) {
			avatar.fly(item);
		}
	}

	public void dash() {
		// dashed stays true until the post-dash cooldown in update expires, so repeated calls are
		// ignored.
		if (dashed == false) {
			world.getScroller().dash(BIRD_DASH_TIME);
			dash_time = BIRD_DASH_TIME;
			dashed = true;
			
			if (sound_on)
				AssetLoader.dash_sound.play();
		}
	}
	
	/**
	 * Ignored while a port is running; otherwise shows the avatar, puts the item's slot on
	 * KAKAPORT_CD and starts 0.2 s of avatar launch handled in update.
	 */
	public void port(Item item) {
		if (kakaport_time > 0)
			return;
		avatar.setVisible(true);
		if (item.getType() == Item.ItemType.WEAPON)
			cd_weapon = Item.KAKAPORT_CD;
		if (item.getType() == Item.ItemType.HELMET)
			cd_helmet = Item.KAKAPORT_CD;
		if (item.getType() == Item.ItemType.RING)
			cd_ring = Item.KAKAPORT_CD;
		kakaport_time = BIRD_KAKAPORT_TIME;
	}
	
	public void startSlowmo(Item item) {
		// A second start while active is ignored, so multiplyVelocity is not applied twice.
		if (slowmo_active == false) {
			slowmo_item = item;
			slowmo_active = true;
			world.getScroller().multiplyVelocity(BIRD_SLOWMO_SLOW);
		}
	}
	
	public void stopSlowmo() {
		// No active check: the scroller is restored even if slowmo was not running.
		slowmo_active = false;
		world.getScroller().restoreVelocity();
	}
	
	public void heal(Item item) {
		// At full HP nothing happens and no cooldown is spent; otherwise the heal is capped at hp.
		if (current_hp >= hp) return;
		
		if (item.getType() == Item.ItemType.WEAPON)
			cd_weapon = Item.HEAL_CD;
		if (item.getType() == Item.ItemType.HELMET)
			cd_helmet = Item.HEAL_CD;
		if (item.getType() == Item.ItemType.RING)
			cd_ring = Item.HEAL_CD;
		if (current_hp + item.getHP() >= hp)
			current_hp = hp;
		else
			current_hp += item.getHP();
	}

	// Getters for instance fields
	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}

	public Circle getBoundingCircle() {
		return boundingCircle;
	}

	public void setGround(int pos_ground) {
		ground = pos_ground;
	}

	public float getDmg() {
		// A stomp hits for 100 times the base attack.
		if (stomp)
			return 100.0f * dmg;
		else
			return dmg;
	}
	
	public boolean decreaseHP(float dmg) {
		// dead is never cleared here, so every call after the first fatal hit returns true; HP is
		// clamped at 0.
		current_hp -= dmg;
		if (current_hp <= 0) {
			dead = true;
			current_hp = 0;
		}
		Gdx.app.debug("Bird", "HP: "+current_hp);
		return dead;
	}
	
	public float getHP() {
		return hp;
	}
	
	public float getCurrHP() {
		return current_hp;
	}

	public GameWorld getWorld() {
		return world;
	}

	public float getDashCd() {
		return dash_cd;
	}
	
	public float getCdWeapon() {
		return cd_weapon;
	}

	public float getCdHelmet() {
		return cd_helmet;
	}
	
	public float getCdRing() {
		return cd_ring;
	}

	public void setAvatar(Bird avatar) {
		this.avatar = avatar;
	}

	public Bird getAvatar() {
		return avatar;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public boolean getVisible() {
		return visible;
	}
	public boolean getStomp() {
		// True for both the rising fly and the falling stomp, whereas getThunder is true only for
		// the stomp.
		return stomp || fly;
	}
	
	public boolean getThunder() {
		return stomp;
	}

	public boolean isSlowmoActive() {
		return slowmo_active;
	}

	public int getGround() {
		return ground + 14; // ground vs mid of hitbox
	}
	
}
