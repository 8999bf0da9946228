/*
 * Throws up to five shots at a time from a lazily filled array. throwFrom takes an empty slot or
 * one whose projectile was removed, resets it and sends it at a fixed speed toward the target.
 * mProjectilesRemaining drops with each throw and rises again as Projectile.remove runs.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * A small fixed set of projectiles for heroes and enemies to throw.
 */
public class ProjectilePool {
	static final int SIZE = 5;
	static final float SPEED = 20;

	final Projectile[] mPool = new Projectile[SIZE];

	/** How many projectiles are left to throw */
	public int mProjectilesRemaining = SIZE;

	/** A hero throws from (x, y) toward (toX, toY) */
	public void throwAt(float x, float y, float toX, float toY, Hero h) {
		throwFrom(x, y, toX, toY, h, true);
	}

	/** An enemy throws from (x, y) toward (toX, toY) */
	public void throwAtEnemy(float x, float y, float toX, float toY, Enemy e) {
		throwFrom(x, y, toX, toY, e, false);
	}

	private void throwFrom(float x, float y, float toX, float toY, PhysicsSprite thrower, boolean fromHero) {
		if (mProjectilesRemaining <= 0)
			return;
		Projectile p = null;
		// A null slot gets a new projectile with a gravity-free bullet body. A used slot is taken
		// again only once its projectile was removed.
		for (int i = 0; i < SIZE && p == null; i++) {
			if (mPool[i] == null) {
				mPool[i] = new Projectile(0.5f, 0.5f, "");
				mPool[i].setCirclePhysics(1, 0, 0, BodyType.DynamicBody, false, x, y, 0.25f);
				mPool[i].mBody.setGravityScale(0);
				// Bullet mode makes Box2D test this fast body continuously, so it does not pass
				// through thin bodies.
				mPool[i].mBody.setBullet(true);
				p = mPool[i];
			} else if (mPool[i].mRemoved) {
				p = mPool[i];
			}
		}
		mProjectilesRemaining--;
		p.mRemoved = false;
		p.mFromHero = fromHero;
		// the thrower's own pass-through id keeps the shot from hitting the thrower
		p.mPassThroughId = thrower.mPassThroughId;
		// Turns the body back on so a reused shot takes part in the world again.
		p.mBody.setActive(true);
		p.mBody.setTransform(x, y, 0);
		// The direction is cut to length 1, then scaled by SPEED: aiming from (0, 0) at (3, 4)
		// gives velocity (12, 16). Aiming at the start point gives a zero vector, which nor leaves
		// at zero.
		Vector2 v = new Vector2(toX - x, toY - y).nor().scl(SPEED);
		p.mBody.setLinearVelocity(v);
		Level.sCurrent.addSprite(p, 0);
	}
}
