/*
 * Defines the general solid sprite. Its factory places a non-moving box with its lower left corner
 * at (x, y) in the current level's world, on sprite layer 0. It adds no contact behaviour of its
 * own.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * Anything in a level that stands in the way: the ground, walls, buttons and the rider's parts.
 */
public class Obstacle extends PhysicsSprite {
	protected Obstacle(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/** A static box with its lower left corner at (x, y), on layer 0 */
	public static Obstacle makeAsBox(float x, float y, float width, float height, String imgName) {
		Obstacle o = new Obstacle(width, height, imgName);
		o.setBoxPhysics(0, 0, 0, BodyType.StaticBody, false, x, y);
		Level.sCurrent.addSprite(o, 0);
		return o;
	}
}
