/*
 * Holds the pictures that cover a level once it ends, one list for a win and one for a loss, each
 * placed in screen pixels. The static add and set methods fill the post scene of Level.sCurrent
 * while a level is built. Score.endLevel calls show; after that, render draws the chosen list and
 * onTouch turns a tap on a named button picture into the next level to play.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.proSnocrossRacing.MyLolGame;

/**
 * What covers a level once it ends: the win or the lose pictures, in screen pixels, and their
 * buttons to the menu, the rider choice and the next race.
 */
public class PostScene {
	/** Set by the post scene's buttons before they open the next scene */
	public static boolean goToMenu = false;
	public static boolean riderChoice = false;
	public static boolean goToRace = false;

	static class Picture {
		final String mName;
		final TextureRegion[] mImage;
		final Rectangle mRange;

		Picture(String imgName, int x, int y, int width, int height) {
			mName = imgName;
			mImage = Media.getImage(imgName);
			mRange = new Rectangle(x, y, width, height);
		}
	}

	final ArrayList<Picture> mWinImages = new ArrayList<Picture>();
	final ArrayList<Picture> mLoseImages = new ArrayList<Picture>();
	String mWinSound;
	boolean mShowing = false;
	boolean mWin;

	public static void addWinImage(String imgName, int x, int y, int width, int height) {
		Level.sCurrent.mPostScene.mWinImages.add(new Picture(imgName, x, y, width, height));
	}

	public static void addLoseImage(String imgName, int x, int y, int width, int height) {
		Level.sCurrent.mPostScene.mLoseImages.add(new Picture(imgName, x, y, width, height));
	}

	public static void setWinSound(String soundName) {
		Level.sCurrent.mPostScene.mWinSound = soundName;
	}

	void show(boolean win) {
		mShowing = true;
		mWin = win;
		// The sound lookup must succeed as well, so a missing sound leaves the win silent.
		if (win && mWinSound != null && Media.getSound(mWinSound) != null)
			Media.getSound(mWinSound).play();
	}

	void render(SpriteBatch sb) {
		// Pictures are drawn in the order they were added, so later ones sit on top. Only frame 0
		// of each is drawn.
		for (Picture p : mWin ? mWinImages : mLoseImages)
			if (p.mImage != null)
				sb.draw(p.mImage[0], p.mRange.x, p.mRange.y, p.mRange.width, p.mRange.height);
	}

	/** A touch at (x, y) in screen pixels; nothing happens until MyLolGame.endPauseDone */
	void onTouch(float x, float y) {
		if (!MyLolGame.endPauseDone)
			return;
		ArrayList<Picture> pictures = mWin ? mWinImages : mLoseImages;
		// Searched from the last one added, the topmost picture, downward.
		for (int i = pictures.size() - 1; i >= 0; i--) {
			Picture p = pictures.get(i);
			if (!p.mRange.contains(x, y))
				continue;
			int level = Lol.sGame.mCurrLevelNum;
			if (p.mName.equals("backarrow.png")) {
				goToMenu = true;
				level = MyLolGame.levelMenu;
			} else if (p.mName.equals("chooseRider.png")) {
				riderChoice = true;
				level = MyLolGame.levelMenuChoices;
			} else if (p.mName.equals("nextRace.png") || p.mName.equals("raceAgain.png")) {
				goToRace = true;
				// Only a win moves on: after winning level 3 the button plays level 4, and after
				// losing it plays level 3 again.
				if (mWin)
					level++;
			} else {
				// A picture that is not a button lets the touch fall through to one beneath it.
				continue;
			}
			// the race's place and blink loops end with it
			Timer.instance().clear();
			Lol.sGame.doPlayLevel(level);
			return;
		}
	}
}
