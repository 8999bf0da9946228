/*
 * Exercises the Controls HUD and button factories and the game's level hooks on race levels.
 * toLevel plays a level from the menu and hides any pause scene, and enemyAt adds an enemy for the
 * buttons to push. Each test adds controls or sprites, drives them with taps, presses or time
 * steps, and then reads Level.sCurrent, Score, the projectile pool and the racers h and h2 in
 * MyLolGame. All of these are statics, so each test begins with toLevel.
 */
package edu.ralnono.cse.lol;

import static com.solmenex.proSnocrossRacing.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import com.solmenex.proSnocrossRacing.MyLolGame;

/** The Controls library and the game's level hooks, on race levels. */
class EngineApiTest {
	/**
	 * Runs 20 frames after starting the level, then resets the pause scene and marks it hidden, so
	 * every test starts with no pause scene showing.
	 */
	static void toLevel(int level) throws InterruptedException {
		toMenu();
		game.doPlayLevel(level);
		frames(20);
		PauseScene.reset();
		PauseScene.sShowing = false;
	}

	/**
	 * A size-2 circle given zero velocity, so any later velocity comes from the buttons under
	 * test.
	 */
	static Enemy enemyAt(float x, float y) {
		Enemy e = Enemy.makeAsCircle(x, y, 2, 2, "");
		e.addVelocity(0, 0, true);
		return e;
	}

	@Test
	void hudReadoutsCountAndEndTheLevel() throws InterruptedException {
		toLevel(1);
		Controls.addStopwatch(10, 10);
		Controls.addDistanceMeter("m", 10, 40, "Halogen.ttf", 0, 0, 0, 12, MyLolGame.h);
		Controls.addFPS(10, 70, "Halogen.ttf", 255, 0, 0, 11);
		Controls.addGoodieCount(1, 5, "goodies", 10, 100, "Halogen.ttf", 0, 0, 0, 12);
		Controls.addDefeatedCount(0, "defeated", 10, 130);
		Controls.addStrengthMeter("strength", 10, 160, MyLolGame.h);
		Controls.addScribbleMeter("scribbles", 10, 190, "Halogen.ttf", 0, 0, 0, 12);
		Controls.addProjectileCount("shots", 10, 220, "Halogen.ttf", 0, 0, 0, 12);
		Controls.addImage(200, 200, 20, 20, "flag.png");
		Controls.addLoadingImage(62, 71, 356, 178, "loading.png");
		// The countdown of 2 ends the level as a loss when it runs out, which lets the readouts be
		// checked before and after that point.
		Controls.addCountdown(2, "left", 10, 250);
		frames(45);
		BitmapFont fps = Media.getFont("Halogen.ttf", 11);
		// The red value 255 shows up as 255/256 rather than 1, and the text cache starts within 3
		// pixels of x 10.
		assertEquals(255 / 256f, fps.getColor().r, 0.001f);
		assertEquals(0, fps.getColor().g);
		assertEquals(10, fps.getCache().getVertices()[0], 3);
		// After 45 frames the stopwatch reads about 1, and the distance meter holds the hero's x
		// cut to an int.
		assertEquals(1, Level.sCurrent.mScore.mStopWatchProgress, 0.05f);
		assertEquals((int) MyLolGame.h.getXPosition(), Level.sCurrent.mScore.mDistance);
		assertFalse(Score.mGameOver);
		// 91 frames in all pass the 2-second countdown, so the game is over and not won; a win
		// countdown of 1 instead ends in a win after 46 frames.
		frames(46);
		assertTrue(Score.mGameOver);
		assertFalse(Level.sCurrent.mPostScene.mWin);

		toLevel(1);
		Controls.addWinCountdown(1, 10, 10);
		frames(46);
		assertTrue(Level.sCurrent.mPostScene.mWin);
	}

	@Test
	void moveTurboDampenedAndZoomButtons() throws InterruptedException {
		toLevel(1);
		Enemy e = enemyAt(0, 10);
		// between the race's own controls
		Controls.addRightButton(120, 150, 40, 40, "", 5, e);
		Controls.addTurboButton(170, 150, 40, 40, "", 9, 1, 2, 0, e);
		Controls.addDampenedMotionButton(220, 150, 40, 40, "", 3, 0, 0.7f, e);
		Controls.addZoomOutButton(270, 150, 40, 40, "", 4);
		Controls.addZoomInButton(320, 150, 40, 40, "", 1);
		// Right sets x velocity 5 while held and 0 on release. Turbo sets 9 while held and 2
		// after. The dampened button clears damping while held and sets 0.7 on release.
		press(140, 170);
		assertEquals(5, e.mBody.getLinearVelocity().x, 0.01f);
		release(140, 170);
		assertEquals(0, e.mBody.getLinearVelocity().x, 0.01f);
		press(190, 170);
		assertEquals(9, e.mBody.getLinearVelocity().x, 0.01f);
		release(190, 170);
		assertEquals(2, e.mBody.getLinearVelocity().x, 0.01f);
		press(240, 170);
		assertEquals(0, e.mBody.getLinearDamping());
		release(240, 170);
		assertEquals(0.7f, e.mBody.getLinearDamping());
		// Zoom out leaves the game camera at 3 and the background camera at 2; zoom in then halves
		// both, to 1.5 and 1.
		tap(290, 170);
		assertEquals(3, Level.mGameCam.zoom);
		assertEquals(2, Level.sCurrent.mBgCam.zoom);
		tap(340, 170);
		assertEquals(1.5f, Level.mGameCam.zoom);
		assertEquals(1, Level.sCurrent.mBgCam.zoom);
	}

	@Test
	void throwButtonsUseThePoolWhichRunsOutAndRefills() throws InterruptedException {
		toLevel(1);
		// below the sled's height, so their shots hit the track
		Controls.addVectorThrowButton(120, 20, 40, 40, "", MyLolGame.h, 100);
		Controls.addVectorSingleThrowButton(170, 20, 40, 40, "", MyLolGame.h);
		ProjectilePool pool = Level.sCurrent.mProjectilePool;
		// The pool starts at 5. Pressing the repeat button fires one shot at once and none on the
		// next frame; a second shot leaves only after a 120 ms wait, which is longer than the 100
		// passed in.
		press(140, 40);
		assertEquals(4, pool.mProjectilesRemaining);
		frame();
		assertEquals(4, pool.mProjectilesRemaining);
		Thread.sleep(120);
		frame();
		release(140, 40);
		assertEquals(3, pool.mProjectilesRemaining);
		// Four taps against the 3 shots left empty the pool, and the extra tap fires nothing; 120
		// frames later all 5 are back.
		for (int i = 0; i < 4; i++)
			tap(190, 40);
		assertEquals(0, pool.mProjectilesRemaining);
		frames(120);
		assertEquals(5, pool.mProjectilesRemaining);

		// A shot aimed 20 units ahead at an enemy defeats it within 60 frames and counts one
		// defeat, and the pool reads 5 again afterwards.
		Enemy e = enemyAt(MyLolGame.h.mBody.getPosition().x + 20, MyLolGame.h.mBody.getPosition().y);
		pool.throwAt(MyLolGame.h.mBody.getPosition().x, MyLolGame.h.mBody.getPosition().y, e.mBody.getPosition().x,
				e.mBody.getPosition().y, MyLolGame.h);
		frames(60);
		assertTrue(e.mRemoved);
		assertEquals(1, Level.sCurrent.mScore.mEnemiesDefeated);
		assertEquals(5, pool.mProjectilesRemaining);
	}

	@Test
	void triggerControlShowsTheScoreInThePauseScene() throws InterruptedException {
		toLevel(79);
		Score.mGoodiesCollected[0] = 3;
		Controls.addTriggerControl(220, 200, 40, 40, "", 747);
		// On level 79, control 747 opens the pause scene with the first goodie count as its score
		// line. The race is frozen, since h2 does not move in 10 frames, and a tap at screen
		// centre closes the scene.
		tap(240, 220);
		assertTrue(PauseScene.sShowing);
		assertEquals("Current score 3", PauseScene.sLines.get(0).mText);
		float x = MyLolGame.h2.mBody.getPosition().x;
		frames(10);
		assertEquals(x, MyLolGame.h2.mBody.getPosition().x);
		tap(240, 160);
		assertFalse(PauseScene.sShowing);
	}

	@Test
	void level62TimersShowPauseScenesAndDragableEnemies() throws InterruptedException {
		toLevel(62);
		// Timer 0, set for 1 second, shows a pause scene and adds a draggable enemy as the last
		// sprite of layer 0.
		Level.setTimerTrigger(0, 1);
		advance(1.1f);
		assertTrue(PauseScene.sShowing);
		Enemy dragged = (Enemy) Level.mSprites.get(0).get(Level.mSprites.get(0).size() - 1);
		assertTrue(dragged.mCanDrag);
		tap(240, 160);
		// The enemy is grabbed at its world point projected to the screen and dragged, so its x
		// must follow the unprojected touch point.
		com.badlogic.gdx.math.Vector3 at = Level.mGameCam.project(new com.badlogic.gdx.math.Vector3(36, 26, 0));
		press(at.x, at.y);
		input.touchDragged(250, 150, 0);
		assertEquals(Level.mGameCam.unproject(new com.badlogic.gdx.math.Vector3(250, 150, 0)).x, dragged.mBody.getPosition().x, 0.01f);
		release(250, 170);
		// The next timed scene has one line and adds an enemy that a tap removes. The one after
		// has two lines and adds a destination, an enemy and a goodie, in that order.
		advance(3.1f);
		assertEquals(1, PauseScene.sLines.size());
		Enemy touched = (Enemy) Level.mSprites.get(0).get(Level.mSprites.get(0).size() - 1);
		tap(240, 160);
		tapWorld(36, 6);
		assertTrue(touched.mRemoved);
		advance(3.1f);
		assertEquals(2, PauseScene.sLines.size());
		int n = Level.mSprites.get(0).size();
		assertTrue(Level.mSprites.get(0).get(n - 3) instanceof Destination);
		assertTrue(Level.mSprites.get(0).get(n - 2) instanceof Enemy);
		assertTrue(Level.mSprites.get(0).get(n - 1) instanceof Goodie);
	}

	@Test
	void enemyTimerThrowsAndReArms() throws InterruptedException {
		toLevel(1);
		Enemy e = enemyAt(MyLolGame.h.mBody.getPosition().x, 30);
		// With this enemy timer, one shot is out after 1.1 s; after 30 more frames and 6.6 s, the
		// pool reads 3.
		Level.setEnemyTimerTrigger(2, 1, e);
		advance(1.1f);
		assertEquals(4, Level.sCurrent.mProjectilePool.mProjectilesRemaining);
		frames(30);
		advance(6.6f);
		assertEquals(3, Level.sCurrent.mProjectilePool.mProjectilesRemaining);
	}

	@Test
	void heroContactsCostStrengthCollectAndWin() throws InterruptedException {
		toLevel(55);
		// On level 55, touching an enemy takes the hero's strength to 0, clears its images and
		// ends the game as a loss.
		Enemy.makeAsCircle(MyLolGame.h.getXPosition() + 3, MyLolGame.h.mBody.getPosition().y - 1, 2, 2, "");
		frames(2);
		assertEquals(0, MyLolGame.h.getStrength());
		assertNull(MyLolGame.h.mImages);
		assertTrue(Score.mGameOver);
		assertFalse(Level.sCurrent.mPostScene.mWin);

		toLevel(1);
		// On level 1, touching a goodie removes it and adds one to the first goodie count, and
		// touching a destination wins.
		Goodie g = Goodie.makeAsCircle(MyLolGame.h.getXPosition() + 3, MyLolGame.h.mBody.getPosition().y - 1, 2, 2, "");
		frames(2);
		assertTrue(g.mRemoved);
		assertEquals(1, Score.mGoodiesCollected[0]);
		Destination.makeAsCircle(MyLolGame.h.getXPosition() + 3, MyLolGame.h.mBody.getPosition().y - 1, 2, 2, "");
		frames(2);
		assertTrue(Level.sCurrent.mPostScene.mWin);
	}

	@Test
	void helpScenesShowTheirColourAndReturnToTheMenu() throws InterruptedException {
		toLevel(0);
		// Help scene 1 has no pictures, and a tap clears it and goes back to level 0. Scene 2
		// takes a drawn picture. Request 7 is sent once for each scene.
		game.configureHelpScene(1);
		assertNotNull(HelpLevel.sCurrent);
		assertEquals(0, HelpLevel.sCurrent.mPictures.size());
		frame();
		tap(240, 160);
		assertNull(HelpLevel.sCurrent);
		assertEquals(0, game.mCurrLevelNum);
		game.configureHelpScene(2);
		HelpLevel.drawPicture(0, 0, 480, 320, "postScene.jpg");
		assertEquals(1, HelpLevel.sCurrent.mPictures.size());
		frame();
		verify(handler, times(2)).showAds(7);
	}
}
