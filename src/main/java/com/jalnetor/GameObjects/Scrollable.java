package com.jalnetor.GameObjects;

import com.badlogic.gdx.math.Vector2;

/**
 * Base of everything that moves across the screen. The velocity starts at (scrollSpeed, 0), so a
 * negative scrollSpeed moves the object to the left.
 */
public class Scrollable {

	protected Vector2 position;
	protected Vector2 velocity;
	protected int width;
	protected int height;
	protected float scrollSpeed;
	protected boolean isScrolledLeft;

	public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
		position = new Vector2(x, y);
		velocity = new Vector2(scrollSpeed, 0);
		this.width = width;
		this.height = height;
		this.scrollSpeed = scrollSpeed;
		isScrolledLeft = false;
	}

	public void update(float delta) {
		position.add(velocity.cpy().scl(delta));

		// Flagged once the tail has left the screen on the left.
		if (position.x + width < 0) {
			isScrolledLeft = true;
		}
	}

	public void reset(float newX) {
		position.x = newX;
		isScrolledLeft = false;
	}

	public void stop() {
		velocity.x = 0;
	}

	public void resume() {
		velocity.x = scrollSpeed;
	}

	public void setVelocityX(float velocityX) {
		velocity.x = velocityX;
	}

	public void setVelocityY(float velocityY) {
		velocity.y = velocityY;
	}

	public float getScrollSpeed() {
		return scrollSpeed;
	}

	public boolean isScrolledLeft() {
		return isScrolledLeft;
	}

	public float getTailX() {
		return position.x + width;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
