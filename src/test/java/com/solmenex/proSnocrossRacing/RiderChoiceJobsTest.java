/*
 * Drives the rider-choice scene from the main menu and checks what it does. It covers the camera
 * and HUD the scene sets up, arrow taps that step each body part, Select moving on to the next
 * part, coin-locked items, the get-more buttons and the start of the race. Tests share state
 * through statics of MyLolGame, Level, Truck and Score, so each test first calls toRiderChoice.
 */
package com.solmenex.proSnocrossRacing;

import static com.solmenex.proSnocrossRacing.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import edu.ralnono.cse.lol.Controls;
import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Media;
import edu.ralnono.cse.lol.Score;
import edu.ralnono.cse.lol.Truck;

/** The rider choice, reached from the main menu's Play. */
class RiderChoiceJobsTest {
	/**
	 * Resets the seven chosen parts, opens the menu, taps the Play point in world units, then runs
	 * 60 frames so the scene is built and the rider has settled before anything is checked.
	 */
	static void toRiderChoice() throws InterruptedException {
		// the choices live in statics, which a new program starts at 1
		MyLolGame.headNumber = MyLolGame.shirtNumber = MyLolGame.armNumber = MyLolGame.pantsNumber = 1;
		MyLolGame.shoesNumber = MyLolGame.sledNumber = MyLolGame.backgroundNumber = 1;
		toMenu();
		tapWorld(6, 19);
		frames(60);
	}

	/**
	 * Gas steps the current part up by one and brake steps it down by one; both are screen taps at
	 * fixed pixels, as is select, which confirms the part.
	 */
	static void gas() { tap(440, 192); }

	static void brake() { tap(350, 192); }

	static void select() { tap(395, 115); }

	@Test
	void sceneSettlesTheRiderAndBlinksTheArrows() throws InterruptedException {
		toRiderChoice();
		// The scene runs as level -1, with the camera at zoom 0.4 and centred on the hero truck,
		// which must have dropped below y 16 during the settling frames.
		assertEquals(-1, game.mCurrLevelNum);
		assertEquals(0.4f, Level.mGameCam.zoom);
		assertTrue(Truck.heroTruck.mBody.getPosition().y < 16);
		assertTrue(Math.abs(Level.mGameCam.position.x - Truck.heroTruck.mBody.getPosition().x) < 0.01f);
		assertTrue(Level.sCurrent.mControls.contains(Controls.textInfo));
		assertTrue(Level.sCurrent.mControls.contains(Controls.coinTotal));
		// Six half-second steps make three seconds, after which a different singleThrowButton
		// entity is in the controls, so the blinking swaps entities rather than hiding one.
		Controls.HudEntity shown = Controls.singleThrowButton;
		for (int i = 0; i < 6; i++)
			advance(0.5f);
		assertNotSame(shown, Controls.singleThrowButton);
		assertTrue(Level.sCurrent.mControls.contains(Controls.singleThrowButton));
		// Request 20 must have been sent exactly twice by the end of those three seconds.
		verify(handler, times(2)).showAds(20);
	}

	@Test
	void arrowsChangeThePartAtOnceAndSelectMovesOn() throws InterruptedException {
		toRiderChoice();
		gas();
		assertEquals(2, MyLolGame.headNumber);
		// Parts wrap at both ends: from 2, two brakes give 1 and then 18, and gas from 18 gives 1
		// again, so heads range from 1 to 18.
		brake();
		brake();
		assertEquals(18, MyLolGame.headNumber);
		gas();
		assertEquals(1, MyLolGame.headNumber);
		// Select moves bodyPartNum from 1 to 2, so gas now changes the shirt; opponent looks are
		// already set, since opponent3headNum is no longer 0.
		select();
		assertEquals(2, MyLolGame.bodyPartNum);
		gas();
		assertEquals(2, MyLolGame.shirtNumber);
		assertNotEquals(0, MyLolGame.opponent3headNum);
	}

	@Test
	void lockedItemsNeedCoins() throws InterruptedException {
		toRiderChoice();
		// Head 2 is locked on fresh preferences, so showing it puts up a 500 coin price; Select
		// then plays the buzzer and sends the game to level -2 instead of moving on.
		gas();
		assertTrue(MyLolGame.coinDisplayed);
		assertEquals(500, MyLolGame.coinAmount);
		select();
		verify(Media.getSound("buzzer.mp3")).play();
		assertEquals(-2, game.mCurrLevelNum);

		toRiderChoice();
		Score.saveCoins(600);
		gas();
		// With 600 coins, tapping the buy point spends 500 and leaves 100. It stores head 2 as
		// unlocked, plays the till sound, moves on to the shirt and hides the price.
		tapWorld(-2, 16);
		assertEquals(100, Score.readCoins());
		assertEquals(1, Score.readHeadUnlock(2));
		verify(Media.getSound("chaChing.mp3")).play();
		assertEquals(2, MyLolGame.bodyPartNum);
		assertFalse(MyLolGame.coinDisplayed);
		// The unlock is read from preferences, so it must still be there after a restart.
		restart();
		assertEquals(1, Score.readHeadUnlock(2));
	}

	@Test
	void getMoreOfferWallAndVideo() throws InterruptedException {
		toRiderChoice();
		// Offer wall is request 19 and video is request 21; the third tap is the back button,
		// which leaves for level -2 and clears the hero truck.
		tapWorld(10.5f, 20.75f);
		verify(handler).showAds(19);
		tapWorld(13.25f, 20.75f);
		verify(handler).showAds(21);
		tapWorld(-3.5f, 20.25f);
		assertEquals(-2, game.mCurrLevelNum);
		assertNull(Truck.heroTruck);
	}

	@Test
	void partsInOrderOpponentsRollDistinctLooksAndRaceLeavesAtTheUnlockedLevel() throws InterruptedException {
		toRiderChoice();
		// Six selects step through head, shirt, arm, pants, shoes and sled to part 7, the
		// background, which wraps from 1 to 7 on brake, so backgrounds range from 1 to 7.
		for (int i = 0; i < 6; i++)
			select();
		assertEquals(7, MyLolGame.bodyPartNum);
		brake();
		assertEquals(7, MyLolGame.backgroundNumber);
		gas();
		assertEquals(1, MyLolGame.backgroundNumber);
		int[][] rolls = {
				{ MyLolGame.headNumber, MyLolGame.opponent1headNum, MyLolGame.opponent2headNum, MyLolGame.opponent3headNum },
				{ MyLolGame.shirtNumber, MyLolGame.opponent1shirtNum, MyLolGame.opponent2shirtNum, MyLolGame.opponent3shirtNum },
				{ MyLolGame.armNumber, MyLolGame.opponent1armNum, MyLolGame.opponent2armNum, MyLolGame.opponent3armNum },
				{ MyLolGame.pantsNumber, MyLolGame.opponent1pantsNum, MyLolGame.opponent2pantsNum, MyLolGame.opponent3pantsNum },
				{ MyLolGame.shoesNumber, MyLolGame.opponent1shoesNum, MyLolGame.opponent2shoesNum, MyLolGame.opponent3shoesNum },
				{ MyLolGame.sledNumber, MyLolGame.opponent1sledNum, MyLolGame.opponent2sledNum, MyLolGame.opponent3sledNum } };
		for (int[] part : rolls)
			assertEquals(4, java.util.Arrays.stream(part).filter(n -> n >= 1 && n <= 18).distinct().count());
		// The seventh select starts the race at level 1, which is the unlocked level on fresh
		// preferences.
		select();
		assertEquals(1, game.mCurrLevelNum);
		assertTrue(Level.isRacing);
	}
}
