/*
 * Holds the splash picture and music names as static state. The music is fetched through Media on
 * each call, so play, pause and stop all act on the track named by setMusic. mMusicPlaying follows
 * those calls only, not the track's own state.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The splash screen: a full screen picture, and the music that goes on into the menus.
 */
public class Splash {
	static String sBackground;
	static String sMusic;
	/** True while the music plays. */
	public static boolean mMusicPlaying = false;
	/** Set when the player chose music of their own; the game only reads it. */
	public static boolean userMusic = false;

	public static void setBackground(String imgName) {
		sBackground = imgName;
	}

	public static void setMusic(String musicName) {
		sMusic = musicName;
	}

	public static void playMusic() {
		Music m = Media.getMusic(sMusic);
		if (m != null) {
			m.play();
			mMusicPlaying = true;
		}
	}

	public static void stopMusic() {
		Music m = Media.getMusic(sMusic);
		if (m != null)
			m.stop();
		mMusicPlaying = false;
	}

	public static void pauseMusic() {
		Music m = Media.getMusic(sMusic);
		if (m != null)
			m.pause();
		// Pausing and stopping both clear the flag, and nothing records which of the two happened.
		mMusicPlaying = false;
	}

	static void render(SpriteBatch sb, float w, float h) {
		// With no background named nothing is drawn; otherwise frame 0 is stretched to w by h.
		TextureRegion[] trs = sBackground == null ? null : Media.getImage(sBackground);
		if (trs != null)
			sb.draw(trs[0], 0, 0, w, h);
	}
}
