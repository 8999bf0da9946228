/*
 * A pooled shot that removes itself at its first contact. It hurts an enemy when a hero threw it,
 * or a hero when an enemy did, and gives its place back to the pool count as it goes.
 */
package edu.ralnono.cse.lol;

/**
 * A shot from the level's projectile pool. It goes back to the pool when it hits something.
 */
public class Projectile extends PhysicsSprite {
	/** Thrown by a hero (true) or by an enemy (false) */
	boolean mFromHero;

	Projectile(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	@Override
	public void remove(boolean quiet) {
		// Counts back only on the first removal, so removing twice cannot push the count past the
		// pool size.
		if (!mRemoved)
			Level.sCurrent.mProjectilePool.mProjectilesRemaining++;
		super.remove(quiet);
	}

	@Override
	void onCollide(PhysicsSprite other) {
		// Contacts after the first one in the same step are ignored.
		if (mRemoved)
			return;
		remove(true);
		if (mFromHero && other instanceof Enemy)
			((Enemy) other).defeat(true);
		else if (!mFromHero && other instanceof Hero)
			((Hero) other).loseStrength();
	}
}
