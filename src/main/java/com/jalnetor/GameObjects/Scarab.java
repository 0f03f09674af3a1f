/*
 * Runs a companion that, once started with an item, launches from eight units before the bird's y,
 * follows the bird's x and fires pooled fireballs every half second, while the item's energy
 * drains. update must run every frame: it drains or recharges energy, fires, hides the scarab once
 * it is back at the bird and moves it. startScarab sets the damage and shows it, and stopScarab
 * reverses its motion so it returns and disappears. getFireball hands the five reused projectiles
 * to callers for updating and drawing.
 */
package com.jalnetor.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.Helpers.AssetLoader;
import com.jalnetor.Helpers.BirdManager;

/**
 * Scarab is a simple class that extends Scrollable
 * It automatically generates projectiles
 * as long as its activated
 * 
 */
public class Scarab extends Scrollable {
	private Rectangle hitbox = new Rectangle();
	
	private Projectile projectile_1;
	
	private Projectile projectile_2;
	
	private Projectile projectile_3;
	
	private Projectile projectile_4;
	
	private Projectile projectile_5;
	
	/**
	 * Seconds since the last shot; it is reset only when a fireball actually launches.
	 */
	private float timer;
	
	private int start_y;
	
	/**
	 * Active means energy is draining; visible can stay true after stopping until the scarab
	 * reaches the bird again.
	 */
	private boolean scarab_active;
	private boolean visible;
	
	private Item item;
	
	public Scarab(int x, int y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
		
		start_y = y;
		timer = 0;
		
		// Every fireball is built once and then reused, downward at 25 units per second and
		// flagged as scarab fire.
		projectile_1 = new Projectile((int)getX(), (int)getY(), 8, 6, 59);
		projectile_1.setVelocityY(25);
		projectile_1.setScarabFireball(true);
		
		projectile_2 = new Projectile((int)getX(), (int)getY(), 8, 6, 59);
		projectile_2.setVelocityY(25);
		projectile_2.setScarabFireball(true);
		
		projectile_3 = new Projectile((int)getX(), (int)getY(), 8, 6, 59);
		projectile_3.setVelocityY(25);
		projectile_3.setScarabFireball(true);
		
		projectile_4 = new Projectile((int)getX(), (int)getY(), 8, 6, 59);
		projectile_4.setVelocityY(25);
		projectile_4.setScarabFireball(true);
		
		projectile_5 = new Projectile((int)getX(), (int)getY(), 8, 6, 59);
		projectile_5.setVelocityY(25);
		projectile_5.setScarabFireball(true);
	}
	
	@Override
	public void update(float delta) {
		if (item != null)
		{
			if (scarab_active)
			{
				item.setEnergyLeft(item.getEnergyLeft()-delta);
				
				if (item.getEnergyLeft() <= 0)
				{
					item.setEnergyLeft(0);
					stopScarab();
				}
			}
			
			// recharge at a third of the drain rate while inactive
			if (!scarab_active && item.getEnergyLeft()<item.getEnergy())
			{
				// Snaps to full once within one frame's delta of capacity, so the last step may
				// add up to three times the usual recharge.
				if (item.getEnergyLeft()+delta>=item.getEnergy())
				{
					item.setEnergyLeft(item.getEnergy());
				}
				else
				{
					item.setEnergyLeft(item.getEnergyLeft()+delta/3);
				}
			}
		}
		
		if (visible)
		{
			
			timer+=delta;
			// At most one shot per tick goes to the first idle fireball; if all five are in
			// flight, the timer keeps running and a shot fires as soon as one frees.
			if (timer>0.5f)
			{
				if (!projectile_1.getVisible())
				{
					projectile_1.setY((int)getY());
					projectile_1.setX((int)getX());
					projectile_1.setFired(true);
					timer=0f;
				}
				else if (!projectile_2.getVisible())
				{
					projectile_2.setY((int)getY());
					projectile_2.setX((int)getX());
					projectile_2.setFired(true);
					timer=0f;
				}
				else if (!projectile_3.getVisible())
				{
					projectile_3.setY((int)getY());
					projectile_3.setX((int)getX());
					projectile_3.setFired(true);
					timer=0f;
				}
				else if (!projectile_4.getVisible())
				{
					projectile_4.setY((int)getY());
					projectile_4.setX((int)getX());
					projectile_4.setFired(true);
					timer=0f;
				}
				else if (!projectile_5.getVisible())
				{
					projectile_5.setY((int)getY());
					projectile_5.setX((int)getX());
					projectile_5.setFired(true);
					timer=0f;
				}
			}
		}
		
		
		
		// After stopScarab's +30 velocity, a scarab at birdY-20 passes birdY-8 in about 0.4 s and
		// is hidden.
		if (position.y>BirdManager.getInstance().getBird().getY()-8)
		{
			visible = false;
			scarab_active = false;
			timer = 0f;
		}
		
		position.add(velocity.cpy().scl(delta));
		// x is overwritten after integration, so any horizontal velocity has no effect and the
		// scarab tracks the bird.
		position.x = BirdManager.getInstance().getBird().getX();
		hitbox.set(position.x, position.y, width, height);
	}
	
	public void startScarab(Item item)
	{	
		// Each start sends it away from the bird at 15 units per second in negative y.
		velocity.set(0, -15);
		
		if (this.item == null)
		{	
			// Damage is fixed on the first start only. For example, atk 5 plus a pharaoh helmet's
			// 3 and ring's 2 gives 10 for all five fireballs.
			float magic_dmg = item.getAtk();
			
			if (BirdManager.getInstance().getHelmet()!=null && BirdManager.getInstance().getHelmet().getItemSet() == Item.ItemSet.PHARAOH)
			{
				magic_dmg+=BirdManager.getInstance().getHelmet().getAtk();
			}
			
			if (BirdManager.getInstance().getRing()!=null && BirdManager.getInstance().getRing().getItemSet() == Item.ItemSet.PHARAOH)
			{
				magic_dmg+=BirdManager.getInstance().getRing().getAtk();
			}
			
			projectile_1.setDmg(magic_dmg);
			projectile_2.setDmg(magic_dmg);
			projectile_3.setDmg(magic_dmg);
			projectile_4.setDmg(magic_dmg);
			projectile_5.setDmg(magic_dmg);
			
		}	
		
		// A restart while still visible keeps the current height.
		if (!visible)
		{	
			this.position.y = BirdManager.getInstance().getBird().getY()-8;
			this.position.x = BirdManager.getInstance().getBird().getX();
		}
		
		this.item = item;
			
		visible = true;	
		
		scarab_active = true;
	}
	
	public void stopScarab()
	{
		velocity.set(0,+30);
		scarab_active = false;
	}
	
	public boolean collides(Enemy enemy) {
		// Requires both that the scarab's x is left of the enemy's right edge and that the
		// hitboxes overlap.
		return position.x < enemy.getX() + enemy.getWidth() && Intersector.overlaps(enemy.getHitBox(), hitbox);
	}
	
	public Animation<TextureRegion> getAnimation() {
		return AssetLoader.scarabAnimation;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	//@param fireball_number - between 0 and 4
	public Projectile getFireball(int fireball_number)
	{
		// An out-of-range index falls through to the first fireball.
		switch (fireball_number)
		{
		case 0:
			return projectile_1;
		case 1:
			return projectile_2;
		case 2:
			return projectile_3;
		case 3:
			return projectile_4;
		case 4:
			return projectile_5;
		}
		
		//default
		return projectile_1;
	}
}
