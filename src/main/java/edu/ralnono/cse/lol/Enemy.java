/*
 * Defines a harmful sprite. Physics contact with a Hero takes one strength point through
 * Hero.loseStrength. defeat removes the enemy and can count it in the current level's score.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * Something that costs a hero a strength point when they touch.
 */
public class Enemy extends PhysicsSprite {
	protected Enemy(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/** A static circle with its lower left corner at (x, y), on layer 0 */
	public static Enemy makeAsCircle(float x, float y, float width, float height, String imgName) {
		Enemy e = new Enemy(width, height, imgName);
		e.setCirclePhysics(0, 0, 0, BodyType.StaticBody, false, x, y, width / 2);
		Level.sCurrent.addSprite(e, 0);
		return e;
	}

	/** Remove the enemy; count adds it to the defeated enemies */
	public void defeat(boolean count) {
		// This guard keeps a second defeat from counting the same enemy twice.
		if (mRemoved)
			return;
		remove(false);
		if (count)
			Level.sCurrent.mScore.mEnemiesDefeated++;
	}

	@Override
	void onCollide(PhysicsSprite other) {
		// Checking mRemoved keeps an already removed enemy from costing strength.
		if (!mRemoved && other instanceof Hero)
			((Hero) other).loseStrength();
	}
}
