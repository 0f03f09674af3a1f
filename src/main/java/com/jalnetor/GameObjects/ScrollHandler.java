/*
 * Runs one side-scrolling stage each frame. It moves two looping grass strips and two background
 * strips, the player's fireballs, icebolts, inferno and beam, the scarab's five projectiles, the
 * enemies, and the fireballs that FIREBALL-type enemies carry. update() advances everything and
 * resolves hits: projectiles, beam and inferno against enemies, and enemy fireballs against the
 * bird. It then recycles whatever scrolled off the left and ends the stage once every enemy is
 * completed. The hit methods and update share the defeated and passed counters, and stageClear is
 * told whether those two match. Dash, increase and multiply speed changes are applied on top of
 * each object's scroll speed, and restoreVelocity returns every object to that speed.
 */
package com.jalnetor.GameObjects;

import com.jalnetor.GameWorld.GameWorld;
import com.jalnetor.Helpers.BirdManager;
import com.jalnetor.Helpers.ScreenManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

/**
 * ScrollHandler manages all the interactions between any gameObject and the
 * environment.
 */

public class ScrollHandler {

	/**
	 * Two grass strips laid end to end; whenever one leaves on the left it is moved behind the
	 * other, so the ground looks endless.
	 */
	private Grass frontGrass, backGrass;
	/**
	 * The same two-strip loop for the background, built at speed -20 so it drifts slower than the
	 * grass at -59.
	 */
	private Scrollable bg_front, bg_back;
	/**
	 * Shared with the caller rather than built here; update, stop, the velocity methods and every
	 * hit check iterate it.
	 */
	private Vector<Enemy> enemies;
	private Scarab scarab;
	/**
	 * Filled once in the constructor with two fireballs from each FIREBALL-type enemy in the
	 * vector at that time.
	 */
	private ArrayList<Projectile> fireballs_sphinx;
	/**
	 * enemies_total counts each enemy once plus once per respawn; enemies_passed grows every time
	 * an enemy leaves the left edge; enemies_defeated grows on a kill from any hit path.
	 */
	private int enemies_total, enemies_defeated, enemies_passed;
	/**
	 * Enemies that left the left edge with no respawns remaining; when this reaches the enemy
	 * count, the stage ends.
	 */
	private int enemies_completed;
	private Random r;
	private GameWorld world;
	/**
	 * One fireball per item slot, each armed by startFireball from an item of the matching type.
	 */
	private Projectile fireball_weapon, fireball_helmet, fireball_ring;
	private Projectile icebolt_weapon, icebolt_helmet, icebolt_ring;
	private Inferno inferno_projectile;
	private Beam beam;
	private Projectile projectile_scarab_1, projectile_scarab_2, projectile_scarab_3;
	private Projectile projectile_scarab_4, projectile_scarab_5;
	/**
	 * dash_time counts down in update, and dashing stays true until it reaches zero.
	 */
	private float ground, dash_time;
	/**
	 * Accumulators that let the beam and the inferno deal damage at most once per 0.1 seconds
	 * instead of every frame.
	 */
	private float beam_timer, inferno_timer;
	/**
	 * Exclusive bound for the random respawn gap. It holds the constructor argument plus one, so
	 * an argument of 0 gives nextInt(1), which always returns 0, instead of nextInt(0), which
	 * throws.
	 */
	private int random_distance;
	private boolean dashing;
	/**
	 * Set once stageClear has been called, so the clear is reported only once.
	 */
	private boolean clear_flag;
	/**
	 * Base leftward speed; the fireballs fly right at its negation, 59.
	 */
	public static final int SCROLL_SPEED = -59;

	/**
	 * 
	 * @param ground the position for the grass
	 * @param enemies the array where all the enemies are saved
	 * @param world the gameWorld that references this object
	 * @param random_distance how scattered the enemies are
	 */
	public ScrollHandler(float ground, Vector<Enemy> enemies, GameWorld world, int random_distance) {

		// backGrass starts where frontGrass ends, so the two 150-wide strips begin as one
		// continuous run.
		frontGrass = new Grass(0, ground, 150, 11, SCROLL_SPEED);
		backGrass = new Grass(frontGrass.getTailX(), ground, 150, 11, SCROLL_SPEED);

		this.enemies = enemies;
		this.world = world;
		this.ground = ground;	

		enemies_completed = 0;
		enemies_defeated = 0;
		enemies_total = 0;
		enemies_passed = 0;
		r = new Random();
		dash_time = 0;

		// Each fireball spawns at the bird's right edge, 4 units below its y, is 8 by 6, and moves
		// right at 59.
		fireball_ring = new Projectile((int) world.getBird().getX() + (int) world.getBird().getWidth(), (int) world.getBird().getY() + 4, 8, 6,
				-SCROLL_SPEED);
		fireball_weapon = new Projectile((int) world.getBird().getX() + (int) world.getBird().getWidth(), (int) world.getBird().getY() + 4, 8, 6,
				-SCROLL_SPEED);
		fireball_helmet = new Projectile((int) world.getBird().getX() + (int) world.getBird().getWidth(), (int) world.getBird().getY() + 4, 8, 6,
				-SCROLL_SPEED);
		
		// Icebolts are thinner (8 by 4) and faster (100) than fireballs.
		icebolt_ring = new Projectile((int) world.getBird().getX() + (int) world.getBird().getWidth(), (int) world.getBird().getY() + 4, 8, 4,
				100f);
		icebolt_ring.setProjectileType(Projectile.ProjectileType.ICEBOLT);
		icebolt_weapon = new Projectile((int) world.getBird().getX() + (int) world.getBird().getWidth(), (int) world.getBird().getY() + 4, 8, 4,
				100f);
		icebolt_weapon.setProjectileType(Projectile.ProjectileType.ICEBOLT);
		icebolt_helmet = new Projectile((int) world.getBird().getX() + (int) world.getBird().getWidth(), (int) world.getBird().getY() + 4, 8, 4,
				100f);
		icebolt_helmet.setProjectileType(Projectile.ProjectileType.ICEBOLT);
		
		inferno_projectile = new Inferno((int) world.getBird().getX() + (int) world.getBird().getWidth(), (int) world.getBird().getY() + 4, 8, 8,
				35f);
		
		beam = new Beam((int) world.getBird().getX() + (int) world.getBird().getWidth(), (int) world.getBird().getY() + 6, 136, 5,
				0);
		
		// The scarab sits 8 above the bird. Its five fireballs are fetched once so that update,
		// hitProjectiles and the velocity methods can drive them directly.
		scarab = new Scarab((int) world.getBird().getX(), (int) world.getBird().getY() - 8, 13, 7, 0);
		projectile_scarab_1 = scarab.getFireball(0);
		projectile_scarab_2 = scarab.getFireball(1);
		projectile_scarab_3 = scarab.getFireball(2);
		projectile_scarab_4 = scarab.getFireball(3);
		projectile_scarab_5 = scarab.getFireball(4);

		this.random_distance = random_distance + 1;

		// Both background strips are 136 wide, at half the game height minus 32, with bg_back
		// starting at bg_front's tail.
		bg_front = new Scrollable(0, ScreenManager.getInstance().getGameHeight() / 2f - 32, 136, 55, -20);
		bg_back = new Scrollable(bg_front.getTailX(), ScreenManager.getInstance().getGameHeight() / 2f - 32, 136, 55, -20);

		fireballs_sphinx = new ArrayList<Projectile>();

		// A FIREBALL enemy is cast to EnemyFireball to collect its two fireballs. Each enemy adds
		// itself plus its respawns to the total, so one with 2 respawns adds 3.
		for (int i = 0; i < enemies.size(); i++) {
			if(enemies.get(i).getEnemyType() == Enemy.EnemyType.FIREBALL){
				fireballs_sphinx.add(((EnemyFireball)enemies.get(i)).getFireball(0));
				fireballs_sphinx.add(((EnemyFireball)enemies.get(i)).getFireball(1));
			}
			enemies_total += enemies.get(i).getRespawns() + 1;
		}

	}

	/**
	 * Objects move first, then collisions are tested at the new positions, and only after that
	 * come wrap-around, the stage-end check and the dash countdown.
	 */
	public void update(float delta) {
		// Update our objects
		frontGrass.update(delta);
		backGrass.update(delta);
		bg_front.update(delta);
		bg_back.update(delta);
		
		fireball_weapon.update(delta);
		fireball_helmet.update(delta);
		fireball_ring.update(delta);
		
		icebolt_weapon.update(delta);
		icebolt_helmet.update(delta);
		icebolt_ring.update(delta);
		
		projectile_scarab_1.update(delta);
		projectile_scarab_2.update(delta);
		projectile_scarab_3.update(delta);
		projectile_scarab_4.update(delta);
		projectile_scarab_5.update(delta);
		
		// Player and scarab projectiles are tested just after moving and before the enemies update
		// this frame.
		hitProjectiles();
		
		beam.update(delta);
		checkBeam(delta);
		
		inferno_projectile.update(delta);
		checkInferno(delta);

		// Enemy fireballs are moved, and checked against the bird, only when any exist.
		if (!fireballs_sphinx.isEmpty()) {
			for (int i = 0; i < fireballs_sphinx.size(); i++) {

				fireballs_sphinx.get(i).update(delta);

			}
			
			hitBird();
		}
		scarab.update(delta);
		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).update(delta);
		}
		
		// Check if any of the front is scrolled left,
		// and reset accordingly

		if (frontGrass.isScrolledLeft()) {
			// Placing a strip at the other strip's tail keeps them contiguous. The else-if lets at
			// most one grass strip wrap per frame.
			frontGrass.reset(backGrass.getTailX());
		} else if (backGrass.isScrolledLeft()) {
			backGrass.reset(frontGrass.getTailX());
		}

		if (bg_front.isScrolledLeft()) {
			bg_front.reset(bg_back.getTailX());
		} else if (bg_back.isScrolledLeft()) {
			bg_back.reset(bg_front.getTailX());
		}

		// An enemy that leaves the left edge counts as passed each time, whether it was killed or
		// not. Completed enemies are skipped, so they are never counted twice.
		for (int i = 0; i < enemies.size(); i++) {
			if (enemies.get(i).isScrolledLeft() && !enemies.get(i).getCompleted()) { 
				
				if (enemies.get(i).getRespawns() > 0) {
					// A respawn goes behind the enemy's own tail plus a random gap: with a
					// constructor argument of 20, the gap is 0 to 20.
					enemies.get(i).reset(enemies.get(i).getTailX() + r.nextInt(random_distance));
				} else {
					// With no respawns left, the enemy is parked at -100 and marked completed so
					// later frames skip it.
					enemies.get(i).setPosX(-100f);
					enemies_completed++;
					enemies.get(i).setCompleted(true);
				}
				
				enemies_passed++;
			}
		}
		
		// For example, with 3 enemies, the frame in which the third is completed stops scrolling
		// and reports the clear.
		if(enemies.size() == enemies_completed && !clear_flag){

			stop();
			// A perfect clear needs as many defeats as enemies passed, counting every pass of every
			// enemy.
			world.stageClear(enemies_passed == enemies_defeated);
			clear_flag = true;
			
		}
		
		// When the countdown crosses zero, restoreVelocity undoes the dash boost and dashing turns
		// false.
		if(dash_time > 0){
			
			dash_time -= delta;
			dashing = true;
			if(dash_time <= 0){
				restoreVelocity();
				dashing = false;
			}
			
		}

	}

	/**
	 * Tells all gameObjects to stop
	 */
	public void stop() {
		// Only the strips and the enemies are stopped here; projectiles keep moving.
		frontGrass.stop();
		backGrass.stop();
		bg_front.stop();
		bg_back.stop();
		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).stop();	
		}
	}
	
	/**
	 * Resumes all stopped gameObjects.
	 */

	public void resume() {
		frontGrass.resume();
		backGrass.resume();
		bg_front.resume();
		bg_back.resume();
		fireball_weapon.resume();
		fireball_helmet.resume();
		fireball_ring.resume();
		icebolt_ring.resume();
		icebolt_helmet.resume();
		icebolt_weapon.resume();
		inferno_projectile.resume();
		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).resume();
		}
		
		// Resuming also restores base velocities, dropping any dash or multiplier that was in
		// effect.
		restoreVelocity();
	}

	/**
	 * Used to keep track of collisions between the bird and the enemies.
	 * @param bird
	 * @return Whether bird is dead as between the Bird and Enemies.
	 */
	public boolean attackEnemy(Bird bird) {

		// For each enemy the bird touches that is not destroyed: while the avatar is visible, the
		// bird deals double damage and takes none. Otherwise it takes whatever getAttacked
		// returns, dealing double damage only while dashing.
		boolean dead = false;

		for (int i = 0; i < enemies.size(); i++) {
			if (enemies.get(i).collides(bird) && !enemies.get(i).isDestroyed()) {
				if(bird.getAvatar().getVisible()) {
					
					enemies.get(i).getAttacked(bird.getDmg()*2);
					dead = false;
				
				} else {
					
					if(dashing)
						dead = bird.decreaseHP(enemies.get(i).getAttacked(bird.getDmg()*2));
					else
						dead = bird.decreaseHP(enemies.get(i).getAttacked(bird.getDmg()));
					
				}
				
				// Experience, any dropped item and a defeat are credited whenever this contact
				// leaves the bird alive.
				if (!dead) {
					BirdManager.getInstance().addExp(enemies.get(i).getExp());
					Item item = enemies.get(i).dropItem();
					if(item != null)
						BirdManager.getInstance().addItemToInventory(item);
					enemies_defeated++;
				}
			}
		}
		
		// The bird's current HP has the final say: at or below zero means dead, whatever the
		// per-enemy results were.
		if(BirdManager.getInstance().getBird().getCurrHP() <= 0)
			dead = true;

		return dead;

	}

	/*
	 * Check for collisions between every projectile used and every enemy in the
	 * scroller.
	 */
	public void hitProjectiles() {

		// Each enemy is tested against eleven projectiles: three fireballs, three icebolts and
		// five scarab shots. The beam and inferno are handled separately on timers.
		for (int i = 0; i < enemies.size(); i++) {
			
			checkProjectileCollision(fireball_weapon, enemies.get(i));
			checkProjectileCollision(fireball_helmet, enemies.get(i));
			checkProjectileCollision(fireball_ring, enemies.get(i));
			
			checkProjectileCollision(icebolt_weapon, enemies.get(i));
			checkProjectileCollision(icebolt_helmet, enemies.get(i));
			checkProjectileCollision(icebolt_ring, enemies.get(i));
			
			checkProjectileCollision(projectile_scarab_1, enemies.get(i));
			checkProjectileCollision(projectile_scarab_2, enemies.get(i));
			checkProjectileCollision(projectile_scarab_3, enemies.get(i));
			checkProjectileCollision(projectile_scarab_4, enemies.get(i));
			checkProjectileCollision(projectile_scarab_5, enemies.get(i));
		}
	}
	
	/*
	 * Function to simplify projectile comparisons with enemies.
	 */
	private void checkProjectileCollision(Projectile projectile, Enemy enemy){
		
		if(projectile.getVisible() && projectile.collides(enemy) && !enemy.isDestroyed()) {
			
			// The enemy's HP is read before the hit so the projectile learns what the enemy
			// absorbed. With 30 damage left against an enemy at 12 HP, the enemy takes 30 and
			// decreaseDmgLeft receives 12.
			float enemy_current_hp = enemy.getCurrHP();
			enemy.projectileHit(projectile.getDmgLeft());
			projectile.decreaseDmgLeft(enemy_current_hp);
			
			// A kill credits experience, any item and a defeat; an icebolt that fails to kill
			// freezes the enemy instead.
			if (enemy.getCurrHP() <= 0) {
				BirdManager.getInstance().addExp(enemy.getExp());
				Item item = enemy.dropItem();
				if(item != null)
					BirdManager.getInstance().addItemToInventory(item);
				enemies_defeated++;
			} else {
				if(projectile.getProjectileType() == Projectile.ProjectileType.ICEBOLT)
					enemy.setFrozen(true);
			}
			
		}
		
	}

	/**
	 * Used to keep track of collisions between the bird and the projectiles of the
	 * enemies.
	 */
	public void hitBird() {
		
		// The bird comes from BirdManager rather than a parameter.
		Bird bird = BirdManager.getInstance().getBird();
		
		for (int i = 0; i < fireballs_sphinx.size(); i++) {
			if (fireballs_sphinx.get(i).getVisible() && fireballs_sphinx.get(i).collides(bird)) {
				// Damage applies only while the avatar is hidden, but the fireball resets on any
				// contact, so each shot touches the bird at most once.
				if(!bird.getAvatar().getVisible())
					bird.decreaseHP(fireballs_sphinx.get(i).getDmgLeft());
				fireballs_sphinx.get(i).reset();
			}
		}
	}

	// Returns our two grass objects
	public Grass getFrontGrass() {
		return frontGrass;
	}

	public Grass getBackGrass() {
		return backGrass;
	}

	public Scrollable getBgFront() {
		return bg_front;
	}

	public Scrollable getBgBack() {
		return bg_back;
	}

	public Vector<Enemy> getEnemies() {
		return enemies;
	}

	/**
	 * vel is added to each object's base scroll speed, not its current velocity, so repeated calls
	 * don't stack: two calls with 10 leave each object at base plus 10.
	 */
	public void increaseVelocity(float vel) {
		frontGrass.setVelocityX(frontGrass.getScrollSpeed() + vel);
		backGrass.setVelocityX(backGrass.getScrollSpeed() + vel);
		bg_front.setVelocityX(bg_front.getScrollSpeed() + vel);
		bg_back.setVelocityX(bg_back.getScrollSpeed() + vel);
		fireball_weapon.setVelocityX(fireball_weapon.getScrollSpeed() + vel);
		fireball_helmet.setVelocityX(fireball_helmet.getScrollSpeed() + vel);
		fireball_ring.setVelocityX(fireball_ring.getScrollSpeed() + vel);
		icebolt_weapon.setVelocityX(icebolt_weapon.getScrollSpeed() + vel);
		icebolt_helmet.setVelocityX(icebolt_helmet.getScrollSpeed() + vel);
		icebolt_ring.setVelocityX(icebolt_ring.getScrollSpeed() + vel);
		inferno_projectile.setVelocityX(inferno_projectile.getScrollSpeed() + vel);
		projectile_scarab_1.setVelocityX(projectile_scarab_1.getScrollSpeed() + vel);
		projectile_scarab_2.setVelocityX(projectile_scarab_2.getScrollSpeed() + vel);
		projectile_scarab_3.setVelocityX(projectile_scarab_3.getScrollSpeed() + vel);
		projectile_scarab_4.setVelocityX(projectile_scarab_4.getScrollSpeed() + vel);
		projectile_scarab_5.setVelocityX(projectile_scarab_5.getScrollSpeed() + vel);

		for (int i = 0; i < fireballs_sphinx.size(); i++) {

			fireballs_sphinx.get(i).setVelocityX(fireballs_sphinx.get(i).getScrollSpeed() + vel);

		}
		
		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).setVelocityX(enemies.get(i).getScrollSpeed() + vel);
		}
	}
	
	/**
	 * Only the strips, enemy fireballs and enemies are scaled; the player and scarab projectiles
	 * keep their current velocity.
	 */
	public void multiplyVelocity(float value){
		frontGrass.setVelocityX(frontGrass.getScrollSpeed() * value);
		backGrass.setVelocityX(backGrass.getScrollSpeed() * value);
		bg_front.setVelocityX(bg_front.getScrollSpeed() * value);
		bg_back.setVelocityX(bg_back.getScrollSpeed() * value);

		for (int i = 0; i < fireballs_sphinx.size(); i++) {

			fireballs_sphinx.get(i).setVelocityX(fireballs_sphinx.get(i).getScrollSpeed() * value);

		}
		
		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).setVelocityX(enemies.get(i).getScrollSpeed() * value);
		}
	}
	
	/**
	 * Sets each object's velocity back to its scroll speed, undoing increaseVelocity,
	 * multiplyVelocity and dash.
	 */
	public void restoreVelocity(){
		frontGrass.setVelocityX(frontGrass.getScrollSpeed());
		backGrass.setVelocityX(backGrass.getScrollSpeed());
		bg_front.setVelocityX(bg_front.getScrollSpeed());
		bg_back.setVelocityX(bg_front.getScrollSpeed());
		fireball_weapon.setVelocityX(fireball_weapon.getScrollSpeed());
		fireball_helmet.setVelocityX(fireball_helmet.getScrollSpeed());
		fireball_ring.setVelocityX(fireball_ring.getScrollSpeed());
		icebolt_weapon.setVelocityX(icebolt_weapon.getScrollSpeed());
		icebolt_helmet.setVelocityX(icebolt_helmet.getScrollSpeed());
		icebolt_ring.setVelocityX(icebolt_ring.getScrollSpeed());
		inferno_projectile.setVelocityX(inferno_projectile.getScrollSpeed());
		projectile_scarab_1.setVelocityX(projectile_scarab_1.getScrollSpeed());
		projectile_scarab_2.setVelocityX(projectile_scarab_2.getScrollSpeed());
		projectile_scarab_3.setVelocityX(projectile_scarab_3.getScrollSpeed());
		projectile_scarab_4.setVelocityX(projectile_scarab_4.getScrollSpeed());
		projectile_scarab_5.setVelocityX(projectile_scarab_5.getScrollSpeed());
		
		for (int i = 0; i < fireballs_sphinx.size(); i++) {

			fireballs_sphinx.get(i).setVelocityX(fireballs_sphinx.get(i).getScrollSpeed());

		}
		
		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).setVelocityX(enemies.get(i).getScrollSpeed());
		}
	}
	
	public void dash(float seconds){
		dash_time = seconds;
		// The boost is -59 times 9, or -531, on top of each base speed, so grass at -59 moves at
		// -590 until update sees dash_time run out.
		increaseVelocity(SCROLL_SPEED * 9);
	}
	
	public boolean isDashing(){
		return dashing;
	}
	
	public void startFireball(Item item){
		
		switch(item.getType()){
			case WEAPON:
				// Fireball damage is triple the item's attack, so an item with attack 5 gives 15.
				// Item types other than the three slots are ignored.
				fireball_weapon.setDmg(item.getAtk() * 3);
				fireball_weapon.setItem(item);
				fireball_weapon.setFired(true);
			break;
			case HELMET:
				fireball_helmet.setDmg(item.getAtk() * 3);
				fireball_helmet.setItem(item);
				fireball_helmet.setFired(true);
			break;
			case RING:
				fireball_ring.setDmg(item.getAtk() * 3);
				fireball_ring.setItem(item);
				fireball_ring.setFired(true);
			break;
		default:
			break;
		}
		
	}
	
	public void startIcebolt(Item item){
		
		switch(item.getType()){
			case WEAPON:
				// Icebolt damage is the item's attack unscaled, so attack 5 gives 5; their value
				// lies in freezing survivors.
				icebolt_weapon.setDmg(item.getAtk());
				icebolt_weapon.setItem(item);
				icebolt_weapon.setFired(true);
			break;
			case HELMET:
				icebolt_helmet.setDmg(item.getAtk());
				icebolt_helmet.setItem(item);
				icebolt_helmet.setFired(true);
			break;
			case RING:
				icebolt_ring.setDmg(item.getAtk());
				icebolt_ring.setItem(item);
				icebolt_ring.setFired(true);
			break;
		default:
			break;
		}
		
	}
	
	public Projectile getFireballRing(){
		return fireball_ring;
	}
	
	public Projectile getFireballWeapon(){
		return fireball_weapon;
	}
	
	public Projectile getFireballHelmet(){
		return fireball_helmet;
	}
	
	public Projectile getIceboltRing(){
		return icebolt_ring;
	}
	
	public Projectile getIceboltWeapon(){
		return icebolt_weapon;
	}
	
	public Projectile getIceboltHelmet(){
		return icebolt_helmet;
	}
	
	public ArrayList<Projectile> getEnemyFireballs(){
		return fireballs_sphinx;
	}
	
	public void hitBeam(float dmg){
		
		for(int i = 0; i < enemies.size(); i++){
			// Only enemies that are between the bird's right edge and x 136 and are overlapped by
			// the beam take damage.
			if(enemies.get(i).getX() < 136 && enemies.get(i).getX() > (int) world.getBird().getX() + (int) world.getBird().getWidth()
					&& beam.collides(enemies.get(i)) && !enemies.get(i).isDestroyed()){
				enemies.get(i).beamHit(dmg);
				if(enemies.get(i).getCurrHP() <= 0){
					BirdManager.getInstance().addExp(enemies.get(i).getExp());
					Item item = enemies.get(i).dropItem();
					if(item != null)
						BirdManager.getInstance().addItemToInventory(item);
					enemies_defeated++;
				}
					
			}	
		}
		
	}
	
	public Beam getBeam(){
		return beam;
	}
	
	protected void checkBeam(float delta){
		
		// The timer advances even while the beam is inactive and resets to zero at each tick. A
		// long 0.25-second frame still yields just one hit.
		beam_timer += delta;
		
		if(beam_timer > 0.1f) {
			beam_timer = 0;
			if(beam.isBeamActive()){
				hitBeam(beam.getDmg());
			}
		}
		
	}
	
	protected void checkInferno(float delta){
		
		// The inferno timer advances only while the inferno is visible, so time spent hidden does
		// not count toward the next tick.
		if(inferno_projectile.getVisible()){
			inferno_timer += delta;
			if(inferno_timer > 0.1f) {
				inferno_timer = 0;
				hitInferno(inferno_projectile.getDmg());
			}
		}
		
	}
	
	public void hitInferno(float dmg){
		
		for(int i = 0; i < enemies.size(); i++){
			
			if(inferno_projectile.collides(enemies.get(i)) && !enemies.get(i).isDestroyed()){
				// Inferno damage goes through projectileHit like a projectile hit, but unlike
				// checkProjectileCollision nothing is subtracted from the inferno afterwards.
				enemies.get(i).projectileHit(dmg);
				if(enemies.get(i).getCurrHP() <= 0){
					BirdManager.getInstance().addExp(enemies.get(i).getExp());
					Item item = enemies.get(i).dropItem();
					if(item != null)
						BirdManager.getInstance().addItemToInventory(item);
					enemies_defeated++;
				}
					
			}	
		}
		
	}
	
	public Scarab getScarab(){
		return scarab;
	}

	/**
	 * Fixed after construction; it counts every enemy plus each of its respawns.
	 */
	public int getEnemiesTotal() {
		return enemies_total;
	}
	
	public int getEnemiesDefeated() {
		return enemies_defeated;
	}
	
	public int getEnemiesPassed() {
		return enemies_passed;
	}
	
	public Inferno getInferno(){
		return inferno_projectile;
	}

}
