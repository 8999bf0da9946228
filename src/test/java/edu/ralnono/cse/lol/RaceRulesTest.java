/*
 * Checks race scoring on race levels: finishing order against MyLolGame.endPoint, level unlocks,
 * flip coins and the head crash. Tests move bodies straight to a new place with setTransform and
 * then step frames, so the per-frame rules see the new state.
 */
package edu.ralnono.cse.lol;

import static com.solmenex.proSnocrossRacing.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.solmenex.proSnocrossRacing.MyLolGame;

/** The race rules the race jobs rest on. */
class RaceRulesTest {
	static void toLevel(int level) throws InterruptedException {
		toMenu();
		game.doPlayLevel(level);
		frames(20);
	}

	/**
	 * Turns the hero in one step and runs a single frame, so flip counting sees the whole turn
	 * between two frames.
	 */
	static void turn(float radians) {
		MyLolGame.h.mBody.setTransform(MyLolGame.h.mBody.getPosition(), MyLolGame.h.mBody.getAngle() + radians);
		frame();
	}

	@Test
	void opponentsFinishingBeforeThePlayerLowerItsPlaceAndOnlyFirstWins() throws InterruptedException {
		toLevel(1);
		// With the end half a unit behind h3, opponents 2 and 3 finish but opponent 1 does not,
		// which puts the player in place 3 with the race still on.
		MyLolGame.endPoint = MyLolGame.h3.getXPosition() - 0.5f;
		frame();
		assertTrue(Hero.o2finished && Hero.o3finished && !Hero.o1finished);
		assertEquals(3, Hero.racePlace);
		assertFalse(Score.mGameOver);
		MyLolGame.endPoint = MyLolGame.h.getXPosition() - 0.5f;
		// The player then finishes while h2 is sent to x -100, so opponent 1 never finishes. The
		// place stays 3, the race ends as a loss and nothing is unlocked.
		MyLolGame.h2.mBody.setTransform(-100, MyLolGame.h2.mBody.getPosition().y, 0);
		frame();
		assertTrue(Hero.playerFinished && !Hero.o1finished);
		assertEquals(3, Hero.racePlace);
		assertTrue(Score.mGameOver);
		assertFalse(Level.sCurrent.mPostScene.mWin);
		assertEquals(1, Score.readUnlocked());
	}

	@Test
	void aWinUnlocksOnlyPastTheUnlockedLevel() throws InterruptedException {
		toLevel(1);
		// With unlocked at 3, winning level 1 leaves it at 3, even twice; only a win on level 3
		// raises it to 4.
		Score.save("unlocked", 3);
		Score.endLevel(true);
		assertTrue(Level.sCurrent.mPostScene.mWin);
		assertEquals(3, Score.readUnlocked());
		Score.endLevel(true);
		game.doPlayLevel(3);
		Score.endLevel(true);
		assertEquals(4, Score.readUnlocked());
	}

	@Test
	void flipsCountFullTurnsEitherWayOnce() throws InterruptedException {
		toLevel(1);
		// Just short of 2π earns nothing, and one more radian completes a turn worth 100. A
		// backward turn of exactly 2π pays nothing, but 2π+1 backward pays another 100, for 200,
		// which is also saved as coins.
		turn(MathUtils.PI2 - 0.5f);
		assertEquals(0, Level.flipCoins);
		turn(1);
		assertEquals(100, Level.flipCoins);
		assertTrue(Level.flipped);
		turn(-MathUtils.PI2);
		assertEquals(100, Level.flipCoins);
		turn(-MathUtils.PI2 - 1);
		assertEquals(200, Level.flipCoins);
		assertEquals(200, Score.readCoins());
	}

	@Test
	void theHeadCrashesOnceAndOnlyInARace() throws InterruptedException {
		// On level -1, a rock dropped on the head leaves riderKilled false. In a race with
		// riderKilled already true, an upside-down hero plays no crash sound; once the flag is
		// cleared and the head dropped, the sound plays exactly once.
		toLevel(-1);
		Obstacle rock = new Obstacle(2, 2, "");
		rock.setBoxPhysics(1, 0, 0, BodyType.DynamicBody, false, Truck.heroHead.mBody.getPosition().x - 1, Truck.heroHead.mBody.getPosition().y + 2);
		frames(30);
		assertFalse(Physics.riderKilled);

		toLevel(1);
		Physics.riderKilled = true;
		MyLolGame.h.mBody.setTransform(MyLolGame.h.mBody.getPosition().x, -20, MathUtils.PI);
		frames(30);
		verify(Media.getSound("ufoSound.mp3"), never()).play();
		Physics.riderKilled = false;
		Truck.heroHead.mBody.setTransform(Truck.heroHead.mBody.getPosition().x, -10, 0);
		for (int i = 0; i < 60 && !Physics.riderKilled; i++)
			frame();
		frames(30);
		verify(Media.getSound("ufoSound.mp3"), times(1)).play();
	}
}
