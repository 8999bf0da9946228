/*
 * Keeps a level's clear colour and its parallax picture layers. Game code fills them through
 * static calls on Level.sCurrent. Level.render clears with the colour, then calls render with the
 * background camera before any sprite is drawn. Each layer is tiled sideways so it covers the
 * visible width wherever the game camera is.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The level's clear colour and its layers of pictures behind the sprites.
 */
public class Background {
	/**
	 * One horizontal strip. mImage is null when the name was never registered, and render skips
	 * such layers.
	 */
	static class Layer {
		final float mXSpeed, mYSpeed, mYOffset, mWidth, mHeight;
		final TextureRegion[] mImage;

		Layer(float xSpeed, float ySpeed, String imgName, float yOffset, float width, float height) {
			mXSpeed = xSpeed;
			mYSpeed = ySpeed;
			mImage = Media.getImage(imgName);
			mYOffset = yOffset;
			mWidth = width;
			mHeight = height;
		}
	}

	final Color mColor = new Color(0, 0, 0, 1);
	final ArrayList<Layer> mLayers = new ArrayList<Layer>();

	/** The clear colour, each part 0 to 255 */
	public static void setColor(int red, int green, int blue) {
		Level.sCurrent.mBackground.mColor.set(red / 255f, green / 255f, blue / 255f, 1);
	}

	/**
	 * A width x height pixel picture at yOffset pixels, repeated sideways, moving at xSpeed
	 * (ySpeed) times the camera's motion: 0 stays fixed, 1 moves with the world. Newer layers are
	 * drawn over older ones.
	 */
	public static void addHorizontalLayer(float xSpeed, float ySpeed, String imgName, int yOffset, int width, int height) {
		Level.sCurrent.mBackground.mLayers.add(new Layer(xSpeed, ySpeed, imgName, yOffset, width, height));
	}

	/** Draw the layers with the camera in screen pixels; the game camera gives the motion */
	void render(SpriteBatch sb, OrthographicCamera bgCam, OrthographicCamera gameCam, float pixelsPerMeter) {
		// This converts the game camera's metres into screen pixels. A larger zoom, meaning zoomed
		// out, lowers the scale, so layers move less.
		float scale = pixelsPerMeter / gameCam.zoom;
		float left = bgCam.position.x - bgCam.viewportWidth * bgCam.zoom / 2;
		float right = bgCam.position.x + bgCam.viewportWidth * bgCam.zoom / 2;
		for (Layer l : mLayers) {
			if (l.mImage == null)
				continue;
			float shift = gameCam.position.x * scale * l.mXSpeed;
			// This wraps the shift into [0, width) even for negative positions. For example, shift
			// -30 with width 100 gives (-30 % 100 + 100) % 100 = 70, so x starts at -70.
			float x = -(((shift % l.mWidth) + l.mWidth) % l.mWidth);
			// Steps left until the first tile starts at or before the view's left edge, so no gap
			// shows there.
			while (x > left)
				x -= l.mWidth;
			float y = l.mYOffset - gameCam.position.y * scale * l.mYSpeed;
			for (; x < right; x += l.mWidth)
				sb.draw(l.mImage[0], x, y, l.mWidth, l.mHeight);
		}
	}
}
