/*
 * Supplies the engine's fixed settings for this game. Lol.create reads them once through
 * lolConfig(), and the screen size sizes the HUD, background and game cameras.
 */
package com.solmenex.proSnocrossRacing;

import edu.ralnono.cse.lol.LolConfiguration;

// The engine options for this game: a 480x320 screen and a black Halogen 20 default font.
public class LolConfig extends LolConfiguration {
	@Override public int getScreenWidth() { return 480; }

	@Override public int getScreenHeight() { return 320; }

	@Override public String getDefaultFontFace() { return "Halogen.ttf"; }

	@Override public int getDefaultFontSize() { return 20; }

	@Override public int getDefaultFontRed() { return 0; }

	@Override public int getDefaultFontGreen() { return 0; }

	@Override public int getDefaultFontBlue() { return 0; }
}
