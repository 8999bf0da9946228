/*
 * Keeps the running level's counts in static and instance fields. Lasting values are read and
 * written as integers in the libGDX preferences named "proSnocrossRacing". endLevel is the single
 * way a level ends: mGameOver lets it run once per level, and it records an unlock on a win and
 * then shows the post scene.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.solmenex.proSnocrossRacing.MyLolGame;

/**
 * The level's score, and what the game keeps between runs: coins, unlocked items and levels.
 */
public class Score {
	/** Goodies of each of the four kinds collected in this level */
	public static int[] mGoodiesCollected = new int[4];
	/** Set once the level has ended */
	public static boolean mGameOver = false;
	public static boolean checkpointMissed = false;

	public float mCountDownRemaining;
	public float mWinCountRemaining;
	public float mStopWatchProgress;
	public int mEnemiesDefeated;
	public int mDistance;

	static Preferences prefs() {
		return Gdx.app.getPreferences("proSnocrossRacing");
	}

	static int read(String key, int defaultValue) {
		return prefs().getInteger(key, defaultValue);
	}

	static void save(String key, int value) {
		Preferences p = prefs();
		p.putInteger(key, value);
		// Flushing on every write keeps the stored file current, so a value survives a restart of
		// the program.
		p.flush();
	}

	public static int getGoodiesCollected1() {
		return mGoodiesCollected[0];
	}

	public static int readCoins() { return read("coins", 0); }

	public static void saveCoins(int coins) { save("coins", coins); }

	/** The highest level the player may race */
	public static int readUnlocked() { return read("unlocked", 1); }

	public static int readAdFree() { return read("adFree", 0); }

	public static int readShared() { return read("shared", 0); }

	// The unlock tables: 1 for an unlocked item, 0 for a locked one
	public static int readHeadUnlock(int n) { return read("head" + n, 0); }

	/**
	 * Keys join the table name and the item number, so head item 3 is stored under "head3".
	 */
	public static void saveHeadUnlock(int n) { save("head" + n, 1); }

	public static int readShirtUnlock(int n) { return read("shirt" + n, 0); }

	public static void saveShirtUnlock(int n) { save("shirt" + n, 1); }

	public static int readArmUnlock(int n) { return read("arm" + n, 0); }

	public static void saveArmUnlock(int n) { save("arm" + n, 1); }

	public static int readPantsUnlock(int n) { return read("pants" + n, 0); }

	public static void savePantsUnlock(int n) { save("pants" + n, 1); }

	public static int readShoesUnlock(int n) { return read("shoes" + n, 0); }

	public static void saveShoesUnlock(int n) { save("shoes" + n, 1); }

	public static int readSledUnlock(int n) { return read("sled" + n, 0); }

	public static void saveSledUnlock(int n) { save("sled" + n, 1); }

	public static int readBgUnlock(int n) { return read("bg" + n, 0); }

	public static void saveBgUnlock(int n) { save("bg" + n, 1); }

	/**
	 * End the level, once. With Controls.restartLevel set the same level starts again at once.
	 * Otherwise a win at or past the unlocked level unlocks the next one, the world stops and the
	 * post scene covers the level.
	 */
	public static void endLevel(boolean win) {
		// Later calls, such as a second finish in the same race, do nothing.
		if (mGameOver)
			return;
		mGameOver = true;
		int level = Lol.sGame.mCurrLevelNum;
		// This path leaves mGameOver set and skips the unlock, the trigger and the post scene.
		if (Controls.restartLevel) {
			Lol.sGame.doPlayLevel(level);
			return;
		}
		// Only the highest unlocked level unlocks more: with 3 unlocked, winning level 3 stores 4
		// and winning level 2 stores nothing.
		if (win && level >= readUnlocked())
			save("unlocked", level + 1);
		Lol.sGame.levelCompleteTrigger(level, win);
		Level.sCurrent.mPostScene.show(win);
		MyLolGame.endTimer();
	}
}
