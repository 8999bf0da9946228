/*
 * Shows a still help screen. configure makes a new scene the current one, and drawPicture adds
 * pictures to it. While sCurrent is set, Lol.render draws it instead of any level. Lol's touch
 * handler clears sCurrent and plays level 0 on the first touch.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A help scene: a screen of one colour with pictures on it. A touch returns to the main menu.
 */
public class HelpLevel {
	/** The help scene on the screen, or null */
	static HelpLevel sCurrent;

	final float mR, mG, mB;
	final ArrayList<TextureRegion> mPictures = new ArrayList<TextureRegion>();
	/**
	 * This list runs parallel to mPictures: entry i is where picture i is drawn, so the two lists
	 * must grow together.
	 */
	final ArrayList<Rectangle> mRanges = new ArrayList<Rectangle>();

	HelpLevel(int r, int g, int b) {
		mR = r / 256f;
		mG = g / 256f;
		mB = b / 256f;
	}

	/** Make a help scene of that colour the screen */
	public static void configure(int red, int green, int blue) {
		sCurrent = new HelpLevel(red, green, blue);
	}

	/** Add a picture in screen pixels */
	public static void drawPicture(int x, int y, int width, int height, String imgName) {
		// An unregistered name adds nothing, which keeps the two lists the same length. configure
		// must run first, or sCurrent is null.
		TextureRegion[] trs = Media.getImage(imgName);
		if (trs == null)
			return;
		sCurrent.mPictures.add(trs[0]);
		sCurrent.mRanges.add(new Rectangle(x, y, width, height));
	}

	void render(SpriteBatch sb) {
		Gdx.gl.glClearColor(mR, mG, mB, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Pictures use the HUD camera, so coordinates are screen pixels with the origin at the
		// lower left.
		sb.setProjectionMatrix(Lol.sGame.mHudCam.combined);
		sb.begin();
		for (int i = 0; i < mPictures.size(); i++) {
			Rectangle r = mRanges.get(i);
			sb.draw(mPictures.get(i), r.x, r.y, r.width, r.height);
		}
		sb.end();
	}
}
