/*
 * Caches a game's assets by file name in static maps. Register calls load a file from the internal
 * files once, and later calls with the same name do nothing. The getters only look up, returning
 * null for unknown names. Fonts are made instead on first request, keyed by file and size.
 */
package edu.ralnono.cse.lol;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * The pictures, sounds, music and fonts of a game. Each is loaded once, by name, from the
 * resources.
 */
public class Media {
	private static final HashMap<String, TextureRegion[]> sImages = new HashMap<String, TextureRegion[]>();
	private static final HashMap<String, Sound> sSounds = new HashMap<String, Sound>();
	private static final HashMap<String, Music> sMusic = new HashMap<String, Music>();
	private static final HashMap<String, BitmapFont> sFonts = new HashMap<String, BitmapFont>();

	/** Register a picture of one frame. */
	public static void registerImage(String imgName) {
		registerAnimatableImage(imgName, 1, 1);
	}

	/** Register a picture cut into columns x rows frames, read row by row. */
	public static void registerAnimatableImage(String imgName, int columns, int rows) {
		// A name registered before keeps its first frame layout, even when different columns or
		// rows are given now.
		if (sImages.containsKey(imgName))
			return;
		Texture t = new Texture(Gdx.files.internal(imgName));
		// Cells are the texture size divided by columns and rows, using integer division. For
		// example, a 100x50 picture in 4 columns and 2 rows gives 25x25 cells.
		TextureRegion[][] cells = TextureRegion.split(t, t.getWidth() / columns, t.getHeight() / rows);
		TextureRegion[] frames = new TextureRegion[columns * rows];
		// Frames are flattened row by row, so index = row * columns + column. With 4 columns, the
		// first cell of the second row is frame 4.
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < columns; c++)
				frames[r * columns + c] = cells[r][c];
		sImages.put(imgName, frames);
	}

	public static void registerSound(String soundName) {
		if (!sSounds.containsKey(soundName))
			sSounds.put(soundName, Gdx.audio.newSound(Gdx.files.internal(soundName)));
	}

	public static void registerMusic(String musicName, boolean loop) {
		if (sMusic.containsKey(musicName))
			return;
		Music m = Gdx.audio.newMusic(Gdx.files.internal(musicName));
		// Looping is fixed at registration, and a later registration with another flag is ignored.
		m.setLooping(loop);
		sMusic.put(musicName, m);
	}

	/** The frames of a registered picture, or null for a name never registered. */
	public static TextureRegion[] getImage(String imgName) {
		return sImages.get(imgName);
	}

	public static Sound getSound(String soundName) {
		return sSounds.get(soundName);
	}

	static Music getMusic(String musicName) {
		return sMusic.get(musicName);
	}

	/** The font of that TrueType file at that size, made once. */
	public static BitmapFont getFont(String fontName, int size) {
		// The key joins file name and size, so each size of a font is its own BitmapFont.
		String key = fontName + "-" + size;
		BitmapFont f = sFonts.get(key);
		if (f == null) {
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontName));
			FreeTypeFontParameter parameter = new FreeTypeFontParameter();
			parameter.size = size;
			f = generator.generateFont(parameter);
			// The generator is freed once the font is made, and the font keeps its own glyph
			// textures.
			generator.dispose();
			sFonts.put(key, f);
		}
		return f;
	}
}
