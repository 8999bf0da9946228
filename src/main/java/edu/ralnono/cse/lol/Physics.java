/*
 * Creates each level's Box2D world and decides its contact rules. A contact filter lets sprites
 * pass through each other when they share an id, or when a shot meets its own side. A contact
 * listener tells both sprites of each new contact through onCollide. A contact with the player's
 * rider's head while racing marks the crash once and calls Truck.killRider. configure must run
 * after Level.configure, because it stores the world in Level.sCurrent.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

/**
 * The level's physics world, and what happens when sprites touch.
 */
public class Physics {
	/** Set when the player's rider has crashed */
	public static boolean riderKilled = false;

	/** Give the current level a world with that gravity */
	public static void configure(float defaultXGravity, float defaultYGravity) {
		// The true flag lets resting bodies sleep, so they cost nothing until something wakes
		// them.
		World w = new World(new Vector2(defaultXGravity, defaultYGravity), true);
		w.setContactFilter(new ContactFilter() {
			@Override
			public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {
				return collide(fixtureA.getBody().getUserData(), fixtureB.getBody().getUserData());
			}
		});
		w.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				Object a = contact.getFixtureA().getBody().getUserData();
				Object b = contact.getFixtureB().getBody().getUserData();
				// Contacts with bodies that aren't sprites are ignored here, though the filter
				// lets such bodies collide.
				if (!(a instanceof PhysicsSprite) || !(b instanceof PhysicsSprite))
					return;
				// The crash: the player's head hits something while racing
				if ((a == Truck.heroHead || b == Truck.heroHead) && Level.isRacing && !riderKilled && !Score.mGameOver) {
					riderKilled = true;
					Truck.killRider();
				}
				((PhysicsSprite) a).onCollide((PhysicsSprite) b);
				((PhysicsSprite) b).onCollide((PhysicsSprite) a);
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		});
		Level.sCurrent.mWorld = w;
	}

	/** Sprites sharing a non-zero pass-through id on a channel don't collide; nor do shots and their throwers' kind */
	static boolean collide(Object a, Object b) {
		if (!(a instanceof PhysicsSprite) || !(b instanceof PhysicsSprite))
			return true;
		PhysicsSprite s = (PhysicsSprite) a, t = (PhysicsSprite) b;
		// Example: two sprites with mPassThroughId 3 never collide, while an id of 0 never counts
		// as a match.
		if ((s.mPassThroughId != 0 && s.mPassThroughId == t.mPassThroughId)
				|| (s.mPassThroughId2 != 0 && s.mPassThroughId2 == t.mPassThroughId2)
				|| (s.mPassThroughId3 != 0 && s.mPassThroughId3 == t.mPassThroughId3))
			return false;
		return !shotAtOwnKind(s, t) && !shotAtOwnKind(t, s);
	}

	private static boolean shotAtOwnKind(PhysicsSprite s, PhysicsSprite t) {
		// A hero's shot ignores all heroes and an enemy's shot ignores all enemies. collide checks
		// this both ways round.
		return s instanceof Projectile && (((Projectile) s).mFromHero ? t instanceof Hero : t instanceof Enemy);
	}
}
