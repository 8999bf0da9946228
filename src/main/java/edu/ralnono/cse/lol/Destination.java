/*
 * Marks a finish area. Its factory puts a non-moving circle into the current level's world and
 * sprite list, and any contact with a Hero ends the level as won through Score.endLevel.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * The place a hero must reach: reaching it wins the level.
 */
public class Destination extends PhysicsSprite {
	protected Destination(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/** A static circle with its lower left corner at (x, y), on layer 0 */
	public static Destination makeAsCircle(float x, float y, float width, float height, String imgName) {
		Destination d = new Destination(width, height, imgName);
		d.setCirclePhysics(0, 0, 0, BodyType.StaticBody, false, x, y, width / 2);
		Level.sCurrent.addSprite(d, 0);
		return d;
	}

	@Override
	void onCollide(PhysicsSprite other) {
		if (other instanceof Hero)
			Score.endLevel(true);
	}
}
