/*
 * Declares the settings the engine asks a game for: the screen size in pixels, used for the
 * cameras, and the default font's file, size and colour parts.
 */
package edu.ralnono.cse.lol;

/**
 * The engine options a game gives through Lol.lolConfig(): the screen size in pixels and the
 * default font of the HUD texts.
 */
public abstract class LolConfiguration {
	abstract public int getScreenWidth();

	abstract public int getScreenHeight();

	abstract public String getDefaultFontFace();

	abstract public int getDefaultFontSize();

	abstract public int getDefaultFontRed();

	abstract public int getDefaultFontGreen();

	abstract public int getDefaultFontBlue();
}
