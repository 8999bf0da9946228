/*
 * Wraps one shared Random for picking random whole numbers; nextInt throws
 * IllegalArgumentException when max is not positive.
 */
package edu.ralnono.cse.lol;

import java.util.Random;

/**
 * Helpers shared by the engine and the game.
 */
public class Util {
	private static final Random sRandom = new Random();

	/** A random whole number from 0 to max - 1. */
	public static int getRandom(int max) {
		return sRandom.nextInt(max);
	}
}
