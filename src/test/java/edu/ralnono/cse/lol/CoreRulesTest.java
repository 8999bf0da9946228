/*
 * Checks engine rules that the menu depends on: pass-through filtering, menu buttons that never
 * collide with the menu sled, touch triggers gated on goodie counts, images with no registered
 * name, and preferences that last across a restart. State lives in Level, Score and Media statics,
 * so each test opens the menu or starts the game first.
 */
package edu.ralnono.cse.lol;

import static com.solmenex.proSnocrossRacing.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/** The engine rules the menus rest on. */
class CoreRulesTest {
	@Test
	void passThroughNeedsTheSameIdOnTheSameChannel() throws InterruptedException {
		toMenu();
		// Both boxes drop from y 3 onto a floor with pass-through id 7. The box given 7 on the
		// same channel falls below 0, while the box given 7 through setPassThrough2 stays above 1,
		// so the id and the channel must both match.
		Obstacle floor = Obstacle.makeAsBox(40, 0, 10, 1, "");
		floor.setPassThrough(7);
		Obstacle same = new Obstacle(1, 1, "");
		same.setBoxPhysics(1, 0, 0, BodyType.DynamicBody, false, 41, 3);
		same.setPassThrough(7);
		Obstacle otherChannel = new Obstacle(1, 1, "");
		otherChannel.setBoxPhysics(1, 0, 0, BodyType.DynamicBody, false, 45, 3);
		otherChannel.setPassThrough2(7);
		frames(90);
		assertTrue(same.mBody.getPosition().y < 0);
		assertTrue(otherChannel.mBody.getPosition().y > 1);
	}

	@Test
	void menuButtonsLetTheMenuSledThrough() throws InterruptedException {
		toMenu();
		int buttons = 0;
		// Every touch-trigger sprite in every layer counts as a menu button; there must be exactly
		// seven, and none may collide with the menu truck.
		for (ArrayList<PhysicsSprite> layer : Level.mSprites.values())
			for (PhysicsSprite s : layer)
				if (s.mIsTouchTrigger) {
					buttons++;
					assertFalse(Physics.collide(s, Truck.truck), "button " + s.mTouchTriggerId);
				}
		assertEquals(7, buttons);
	}

	@Test
	void touchTriggerWaitsForItsGoodiesThenDisappears() throws InterruptedException {
		toMenu();
		Obstacle rate = Obstacle.makeAsBox(40, 20, 4, 4, "rate.png");
		rate.setTouchTrigger(5, 2, 0, 0, 0, true);
		frame();
		// The trigger fires only once the first goodie count reaches 2. At 1 the tap sends
		// nothing; at 2 it sends request 3 and the obstacle goes away, its body made inactive and
		// dropped from layer 0.
		Score.mGoodiesCollected[0] = 1;
		tapWorld(42, 22);
		verify(handler, never()).showAds(3);
		Score.mGoodiesCollected[0] = 2;
		tapWorld(42, 22);
		verify(handler).showAds(3);
		assertFalse(rate.mBody.isActive());
		assertFalse(Level.mSprites.get(0).contains(rate));
	}

	@Test
	void unregisteredImagesDrawNothingButStillTakePresses() throws InterruptedException {
		toMenu();
		// An empty name gives no image, while coinAnimation.png holds eight frames. A control made
		// with an empty name has a null image, yet it still joins the held list while pressed and
		// leaves it on release.
		assertNull(Media.getImage(""));
		assertEquals(8, Media.getImage("coinAnimation.png").length);
		Controls.addTriggerControl(0, 0, 50, 50, "", 747);
		Controls.HudEntity he = Level.sCurrent.mControls.get(Level.sCurrent.mControls.size() - 1);
		assertNull(he.mImage);
		frame();
		press(10, 10);
		assertSame(he, Level.sCurrent.mHeld.get(0));
		release(10, 10);
		assertTrue(Level.sCurrent.mHeld.isEmpty());
	}

	@Test
	void preferencesStartEmptyAndOutlastARestart() throws InterruptedException {
		start();
		// Fresh preferences read 0 coins, level 1 unlocked, and zero for ad-free, shared and head
		// 1.
		assertEquals(0, Score.readCoins());
		assertEquals(1, Score.readUnlocked());
		assertEquals(0, Score.readAdFree());
		assertEquals(0, Score.readShared());
		assertEquals(0, Score.readHeadUnlock(1));
		frame();
		advance(3.1f);
		// About three seconds after start, head 1 and background 1 read as unlocked while sled 2
		// still reads 0.
		assertEquals(1, Score.readHeadUnlock(1));
		assertEquals(1, Score.readBgUnlock(1));
		assertEquals(0, Score.readSledUnlock(2));
		Score.saveCoins(250);
		Score.saveSledUnlock(2);
		restart();
		// Coins and the sled 2 unlock come back after the restart, and only the sled that was
		// saved reads 1.
		assertEquals(250, Score.readCoins());
		assertEquals(1, Score.readSledUnlock(2));
		assertEquals(0, Score.readSledUnlock(3));
	}
}
