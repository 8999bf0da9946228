/*
 * Plays the game from a fresh start through GameHarness. It checks the splash-to-menu timing, the
 * showAds value and level number each main menu button leads to, quitting, and the bank screen.
 * Taps are given in world metres so they follow the game camera.
 */
package com.solmenex.proSnocrossRacing;

import static com.solmenex.proSnocrossRacing.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Score;
import edu.ralnono.cse.lol.Splash;

/** The splash, the main menu and the bank, played from the start. */
class CoreJobsTest {
	@Test
	void splashPlaysMusicThenMenuFollowsAfterThreeSeconds() throws InterruptedException {
		// The menu, level 0, appears only after three seconds: not at 1 second, but by 3.1.
		start();
		frame();
		assertNull(Level.sCurrent);
		assertTrue(Splash.mMusicPlaying);
		advance(1);
		assertNull(Level.sCurrent);
		advance(2.1f);
		assertNotNull(Level.sCurrent);
		assertEquals(0, game.mCurrLevelNum);
		assertTrue(Splash.mMusicPlaying);
	}

	@Test
	void menuButtons() throws InterruptedException {
		toMenu();
		// These first taps leave the level at 0 and only ask the handler for ads. The tap at (6,
		// 19) goes to level -1 and restarts the music.
		tapWorld(25.5f, 21.5f);
		verify(handler).showAds(1);
		assertFalse(Splash.mMusicPlaying);
		tapWorld(-13, 18);
		verify(handler).showAds(2);
		tapWorld(25.5f, 13.75f);
		verify(handler).showAds(3);
		tapWorld(28, 30);
		verify(handler).showAds(5);
		tapWorld(6, 19);
		assertEquals(-1, game.mCurrLevelNum);
		assertTrue(Splash.mMusicPlaying);
		verify(handler).showAds(20);
	}

	@Test
	void menuQuitEndsTheProgram() throws InterruptedException {
		toMenu();
		tapWorld(25.5f, 6.25f);
		verify(app).exit();
		assertFalse(Splash.mMusicPlaying);
	}

	@Test
	void bankPacksCreditNothingAndBackArrowReturnsToRiderChoice() throws InterruptedException {
		toMenu();
		// Coins are saved before entering the bank so the test can see that the pack taps leave
		// them at 120.
		Score.saveCoins(120);
		tapWorld(-13, 9);
		assertEquals(-2, game.mCurrLevelNum);
		frame();
		tapWorld(5, 21.45f);
		tapWorld(5, 15.45f);
		tapWorld(5, 9.45f);
		verify(handler).showAds(4);
		verify(handler).showAds(11);
		verify(handler).showAds(12);
		assertEquals(120, Score.readCoins());
		// 23 is the adFree value that RaceJobsTest shows stops the race's showAds(7) call.
		assertNotEquals(23, Score.readAdFree());
		tapWorld(26.5f, 29.25f);
		assertEquals(-1, game.mCurrLevelNum);
	}
}
