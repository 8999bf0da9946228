/*
 * Defines a collectible. Contact with a Hero removes it and adds one to the first goodie counter,
 * a static array in Score.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * Something a hero collects by touching it.
 */
public class Goodie extends PhysicsSprite {
	protected Goodie(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/** A static circle with its lower left corner at (x, y), on layer 0 */
	public static Goodie makeAsCircle(float x, float y, float width, float height, String imgName) {
		Goodie g = new Goodie(width, height, imgName);
		g.setCirclePhysics(0, 0, 0, BodyType.StaticBody, false, x, y, width / 2);
		Level.sCurrent.addSprite(g, 0);
		return g;
	}

	@Override
	void onCollide(PhysicsSprite other) {
		// Checking mRemoved keeps a second contact from counting the same goodie again.
		if (!mRemoved && other instanceof Hero) {
			remove(false);
			Score.mGoodiesCollected[0]++;
		}
	}
}
