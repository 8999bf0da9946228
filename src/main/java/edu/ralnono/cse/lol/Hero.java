/*
 * Base for racing sprites. It keeps a strength count that loseStrength lowers: each loss is
 * reported to the game, and reaching zero ends the level as lost. It also holds the static race
 * flags and place that Level.race updates.
 */
package edu.ralnono.cse.lol;

/**
 * The player's sprite, and the racers'. How it drives is the subclass's.
 */
public abstract class Hero extends PhysicsSprite {
	/** The player's place in the race: 1 plus the opponents that finished before the player */
	public static int racePlace = 1;
	public static boolean playerFinished = false;
	public static boolean o1finished = false;
	public static boolean o2finished = false;
	public static boolean o3finished = false;

	/**
	 * Strength starts at 1, so a single loss ends the level.
	 */
	int mStrength = 1;

	protected Hero(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public int getStrength() {
		return mStrength;
	}

	/** Lose a strength point; with none left the level is lost */
	void loseStrength() {
		mStrength--;
		// The game hears of the change before the end check runs, even when strength falls to
		// zero.
		Lol.sGame.onStrengthChangeTrigger(Lol.sGame.mCurrLevelNum, this);
		if (mStrength <= 0)
			Score.endLevel(false);
	}

	public abstract void jump();

	public abstract void stopJump();

	public abstract void crawlOn();

	abstract void crawlOff();
}
