package com.jalnetor.GameObjects;

/**
 * One of the two ground strips that the ScrollHandler moves in turn.
 */
public class Grass extends Scrollable {

	public Grass(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}
}
