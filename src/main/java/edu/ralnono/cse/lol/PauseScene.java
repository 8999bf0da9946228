/*
 * Holds static lines of text that show over a level. show sets sShowing, which stops Level.render
 * from stepping the world, and the next touch clears the flag in Level.touchDown. The lines stay
 * from one pause to the next until reset drops them.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Lines of text that cover the level and stop its world until a touch.
 */
public class PauseScene {
	static class Line {
		final String mText;
		final float mR, mG, mB;
		final BitmapFont mFont;

		Line(String text, int r, int g, int b, BitmapFont font) {
			mText = text;
			mR = r / 256f;
			mG = g / 256f;
			mB = b / 256f;
			mFont = font;
		}
	}

	static final ArrayList<Line> sLines = new ArrayList<Line>();
	static boolean sShowing = false;

	public static void addText(String text, int red, int green, int blue, String fontName, int size) {
		sLines.add(new Line(text, red, green, blue, Media.getFont(fontName, size)));
	}

	/** Cover the level with the lines; its world stops until a touch */
	public static void show() {
		sShowing = true;
	}

	/** Drop the lines */
	public static void reset() {
		sLines.clear();
	}

	static void render(SpriteBatch sb, float width, float height) {
		// Text starts 15 pixels above the middle per line. For example, 4 lines on a 320 high
		// screen begin at y = 160 + 60 = 220, and each next line sits lower by its height plus 10.
		float y = height / 2 + sLines.size() * 15;
		for (Line l : sLines) {
			// Fonts are shared through Media by file and size, so the colour is set again for each
			// line.
			l.mFont.setColor(l.mR, l.mG, l.mB, 1);
			GlyphLayout gl = new GlyphLayout(l.mFont, l.mText);
			l.mFont.draw(sb, gl, (width - gl.width) / 2, y);
			y -= gl.height + 10;
		}
	}
}
