package com.jalnetor.Helpers;

/**
 * Enum for the enemy models used by the game.
 */

public enum EnemyModelEnum {
	/**
	 * Colour variant order differs per group: cobras list red before green.
	 */
	BIRD, 
	TREE,
	WALL, WALL_TALL, WALL_SMALL,
	SNAKE_BLUE, SNAKE_YELLOW, SNAKE_GREEN, SNAKE_RED, 
	COBRA_BLUE, COBRA_YELLOW, COBRA_RED, COBRA_GREEN,
	EGG_GREEN, EGG_BLUE, EGG_PURPLE, EGG_ORANGE,
	CAMEL, VULTURE,
	CACTUS, CACTUS_TALL, CACTUS_SMALL,
	BOAR, 
	SPHINX,
	RAT_BLUE, RAT_YELLOW, RAT_GREEN, RAT_RED,
	BAT,
	DRAGON,
	LIVING_ROCK
	}
