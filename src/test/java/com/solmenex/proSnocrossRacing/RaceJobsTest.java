/*
 * Races levels from the main menu through GameHarness and reads the engine's static state
 * directly. It checks the start of a race, the sled controls, the place count, a crash, winning
 * and losing, and the post scene buttons. Race situations are made by moving bodies in the world
 * rather than by driving, and timed events are brought forward with advance.
 */
package com.solmenex.proSnocrossRacing;

import static com.solmenex.proSnocrossRacing.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.Array;

import edu.ralnono.cse.lol.Controls;
import edu.ralnono.cse.lol.Hero;
import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Media;
import edu.ralnono.cse.lol.Physics;
import edu.ralnono.cse.lol.Score;
import edu.ralnono.cse.lol.Truck;

/** The race and the post scene. */
class RaceJobsTest {
	static void toRace(int level) throws InterruptedException {
		toMenu();
		game.doPlayLevel(level);
		// Thirty frames let the level build and the racers start moving.
		frames(30);
	}

	/** Put a sled with its rider at that x, as if it had driven there */
	static void moveTo(Hero sled, float x) {
		float from = sled.mBody.getPosition().x;
		Array<Body> bodies = new Array<Body>();
		Level.sCurrent.mWorld.getBodies(bodies);
		// Every dynamic body within 5 m of the sled is shifted by the same amount, keeping its
		// height and angle, so the sled and rider parts stay joined.
		for (Body b : bodies)
			if (b.getType() == BodyType.DynamicBody && Math.abs(b.getPosition().x - from) < 5)
				b.setTransform(b.getPosition().x + x - from, b.getPosition().y, b.getAngle());
	}

	@Test
	void raceStartsWithTrackRacersAndHud() throws InterruptedException {
		toRace(1);
		assertEquals(685, MyLolGame.endPoint, 0.01f);
		assertTrue(Level.isRacing);
		float o1 = MyLolGame.h2.getXPosition();
		frames(60);
		// Within 60 frames a rival sled moves more than 5 m on its own.
		assertTrue(MyLolGame.h2.getXPosition() > o1 + 5);
		assertTrue(Level.sCurrent.mControls.contains(Controls.levelInfo));
		assertTrue(Level.sCurrent.mControls.contains(Controls.coinTotal));
		verify(handler).showAds(7);
		// Four seconds later the level info has left the controls.
		advance(4);
		assertFalse(Level.sCurrent.mControls.contains(Controls.levelInfo));

		Preferences p = Gdx.app.getPreferences("proSnocrossRacing");
		// Writing adFree 23 straight into the preferences is enough for the next race to skip
		// showAds(7).
		p.putInteger("adFree", 23);
		p.flush();
		clearInvocations(handler);
		game.doPlayLevel(1);
		verify(handler, never()).showAds(7);
	}

	@Test
	void gasBrakeAndFlipsDriveTheSled() throws InterruptedException {
		toRace(1);
		// A press at the bottom left drives backward, and one at the bottom right drives forward
		// with the rev sound. Releasing the gas drops to the idle sound.
		press(50, 30);
		frames(60);
		assertTrue(Truck.runMotor);
		assertTrue(MyLolGame.h.mBody.getLinearVelocity().x < 0);
		release(50, 30);
		assertFalse(Truck.runMotor);
		press(440, 30);
		frames(90);
		verify(Media.getSound("rev.mp3"), atLeastOnce()).loop(0.35f);
		assertTrue(MyLolGame.h.mBody.getLinearVelocity().x > 3);
		release(440, 30);
		verify(Media.getSound("idle.mp3"), atLeastOnce()).loop(0.25f);
		// A press higher on the left sets the sled turning counter-clockwise.
		press(50, 110);
		assertTrue(MyLolGame.h.mBody.getAngularVelocity() > 0);
		release(50, 110);
		float a = MyLolGame.h.mBody.getAngle();
		// A whole turn plus one radian past the last angle counts as a flip: 100 coins, kept in
		// preferences, and the ding sound.
		MyLolGame.h.mBody.setTransform(MyLolGame.h.mBody.getPosition(), a + MathUtils.PI2 + 1);
		frame();
		assertEquals(100, Level.flipCoins);
		assertEquals(100, Score.readCoins());
		verify(Media.getSound("ding.mp3")).play();
	}

	@Test
	void positionFollowsTheSledsEachSecond() throws InterruptedException {
		toRace(1);
		advance(1);
		// The place is worked out each second: fourth at the start, first once the sled is moved
		// to x 200.
		assertEquals(4, Controls.placeNumber);
		moveTo(MyLolGame.h, 200);
		advance(1);
		assertEquals(1, Controls.placeNumber);
		verify(Media.getSound("cheer.mp3")).play(0.4f);
	}

	@Test
	void landingOnTheHeadLosesTheRace() throws InterruptedException {
		toRace(1);
		// the sled and its rider turned over, head down on the track
		Vector2 c = MyLolGame.h.mBody.getPosition().cpy();
		Array<Body> bodies = new Array<Body>();
		Level.sCurrent.mWorld.getBodies(bodies);
		// Each nearby body is turned half a circle about the sled's centre, position and angle
		// alike, which puts the rider under the sled.
		for (Body b : bodies)
			if (b.getType() == BodyType.DynamicBody && b.getPosition().dst(c) < 5)
				b.setTransform(b.getPosition().cpy().sub(c).rotateRad(MathUtils.PI).add(c), b.getAngle() + MathUtils.PI);
		frames(30);
		assertTrue(Physics.riderKilled);
		// After the crash the loading image shows by 3.6 s and showAds(0) follows a second later.
		// The level then ends after another half second without unlocking anything.
		advance(3.6f);

		assertTrue(Level.sCurrent.mControls.contains(Controls.loadingImage));
		assertFalse(Score.mGameOver);
		advance(1);
		verify(handler).showAds(0);
		advance(0.5f);
		assertTrue(Score.mGameOver);
		assertEquals(1, Score.readUnlocked());
	}

	@Test
	void finishingFirstWinsAndUnlocksTheNextLevel() throws InterruptedException {
		toRace(1);
		for (Hero o : new Hero[] { MyLolGame.h2, MyLolGame.h3, MyLolGame.h4 })
			moveTo(o, -200);
		// The rivals are moved back and the player past the finish at 685, so a single frame
		// finishes the race first.
		moveTo(MyLolGame.h, 690);
		frame();

		assertTrue(Hero.playerFinished);
		assertTrue(Score.mGameOver);
		verify(Media.getSound("cheer.mp3")).play();
		assertEquals(2, Score.readUnlocked());
		// The unlock read back after restart comes from the saved file, not from the cached
		// object.
		restart();
		assertEquals(2, Score.readUnlocked());
		frame();
		advance(3.1f);
		game.doPlayLevel(1);
		// A finish behind every racer puts the player fourth, which is a loss.
		MyLolGame.endPoint = -500;
		frame();
		assertEquals(4, Hero.racePlace);
		assertTrue(Score.mGameOver);
		Level lost = Level.sCurrent;
		advance(1.1f);
		// On a loss this button replays the same level with a new Level object.
		tap(360, 120);
		assertEquals(1, game.mCurrLevelNum);
		assertNotSame(lost, Level.sCurrent);
	}

	@Test
	void postSceneButtonsWaitOneSecond() throws InterruptedException {
		toRace(1);
		Score.endLevel(true);
		frame();
		// A tap right after the win is ignored and the level stays 1. After 1.1 s the button at
		// (360, 120) moves on to level 2.
		tap(120, 120);
		assertEquals(1, game.mCurrLevelNum);
		advance(1.1f);
		tap(360, 120);
		assertEquals(2, game.mCurrLevelNum);
		frame();
		assertEquals(MyLolGame.levelNum, 2);
		Score.endLevel(false);
		advance(1.1f);
		// After a loss, (120, 120) leads to level -1 and (20, 305) to level 0, the main menu.
		tap(120, 120);
		assertEquals(-1, game.mCurrLevelNum);
		game.doPlayLevel(1);
		Score.endLevel(false);
		advance(1.1f);
		tap(20, 305);
		assertEquals(0, game.mCurrLevelNum);
	}

	@Test
	void backArrowRestartsTheRace() throws InterruptedException {
		toRace(3);
		Level before = Level.sCurrent;
		// The race's own back arrow at the top right builds a fresh copy of level 3, racing again
		// and not over.
		tap(460, 305);
		assertNotSame(before, Level.sCurrent);
		assertEquals(3, game.mCurrLevelNum);
		assertTrue(Level.isRacing);
		assertFalse(Score.mGameOver);
	}

	@Test
	void laterLevelsLoadTheirTracks() throws InterruptedException {
		toRace(38);
		// Each track sets its own finish x from the last point of its drawing.
		assertEquals(-15 + 12 * 100, MyLolGame.endPoint, 0.01f);
		game.doPlayLevel(51);
		assertEquals(-15 + 7 * 100, MyLolGame.endPoint, 0.01f);
		game.doPlayLevel(101);
		assertEquals(-15 + 12 * 100, MyLolGame.endPoint, 0.01f);
	}
}
