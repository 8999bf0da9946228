/*
 * Gives each thing in a level a Box2D body plus a picture drawn over it. One of the set...Physics
 * methods must run first. Each builds a shape and hands it to makeBody, which places the body's
 * centre half a width and half a height from the given lower left corner and ties the body back to
 * this sprite through its user data. The getters, the velocity methods and setPhysics all read
 * mBody, so they need that body made. render draws the current frame centred on the body and
 * turned with it, and onTouch applies the goodie-gated trigger and the disappear-on-touch rule.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Anything in a level that has a body in the physics world and a picture on the screen.
 */
public abstract class PhysicsSprite {
	/** The body in the physics world */
	public Body mBody;

	/**
	 * Size in world units. The body's position is the centre, so the lower left corner is always
	 * half of these away from it.
	 */
	float mWidth;
	float mHeight;

	/** The frames of the picture, null for no picture */
	TextureRegion[] mImages;
	/**
	 * Index into mImages, drawn while no animation is set.
	 */
	int mImageFrame = 0;
	Animation mAnimation;
	/**
	 * Time into the current animation, grown by render and reset to 0 by setDefaultAnimation.
	 */
	float mAnimationMillis = 0;

	String mInfoText = "";

	/** Two sprites with the same non-zero id on the same channel do not collide */
	int mPassThroughId = 0;
	int mPassThroughId2 = 0;
	int mPassThroughId3 = 0;

	boolean mIsTouchTrigger = false;
	int mTouchTriggerId;
	/**
	 * Goodie counts a touch trigger needs, one per kind. They stay all zero until setTouchTrigger
	 * runs, so by default no goodies are needed.
	 */
	int[] mTouchGoodies = new int[4];
	boolean mDisappearAfterTouchTrigger;
	boolean mCanDrag = false;
	boolean mDisappearOnTouch = false;
	boolean mRemoved = false;

	/**
	 * Final and changed in place by setCameraOffset, so whoever holds this vector sees the new
	 * values.
	 */
	final Vector2 mCameraOffset = new Vector2();

	protected PhysicsSprite(float width, float height, String imgName) {
		mWidth = width;
		mHeight = height;
		mImages = Media.getImage(imgName);
	}

	/** A box body whose lower left corner is at (x, y) */
	public void setBoxPhysics(float density, float elasticity, float friction, BodyType type, boolean isSensor, float x, float y) {
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half extents, so a 4 by 2 sprite gets a box 4 wide and 2 high around the
		// body's centre.
		shape.setAsBox(mWidth / 2, mHeight / 2);
		makeBody(shape, density, elasticity, friction, type, isSensor, x, y);
	}

	/** A circle body of that radius, centred in the sprite whose lower left corner is at (x, y) */
	public void setCirclePhysics(float density, float elasticity, float friction, BodyType type, boolean isSensor, float x, float y, float radius) {
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		makeBody(shape, density, elasticity, friction, type, isSensor, x, y);
	}

	/** A polygon body, vertices given as x, y pairs relative to the sprite's centre */
	public void setPolygonPhysics(float density, float elasticity, float friction, BodyType type, boolean isSensor, float x, float y, float... vertices) {
		PolygonShape shape = new PolygonShape();
		shape.set(vertices);
		makeBody(shape, density, elasticity, friction, type, isSensor, x, y);
	}

	void makeBody(Shape shape, float density, float elasticity, float friction, BodyType type, boolean isSensor, float x, float y) {
		BodyDef bd = new BodyDef();
		bd.type = type;
		// Box2D places a body by its centre: a 2 by 1 sprite asked for at (3, 4) gets its centre
		// at (4, 4.5).
		bd.position.set(x + mWidth / 2, y + mHeight / 2);
		mBody = Level.sCurrent.mWorld.createBody(bd);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		fd.isSensor = isSensor;
		mBody.createFixture(fd);
		// Lets code that holds only the body, such as a contact, get back to this sprite.
		mBody.setUserData(this);
		// The fixture keeps its own copy of the shape, so the shape can be freed at once.
		shape.dispose();
	}

	/** Change density, elasticity and friction of the body, keeping its type */
	public void setPhysics(float density, float elasticity, float friction) {
		for (Fixture f : mBody.getFixtureList()) {
			f.setDensity(density);
			f.setRestitution(elasticity);
			f.setFriction(friction);
		}
		// Density changed, so mass and inertia are worked out again from the fixtures.
		mBody.resetMassData();
	}

	public void setPassThrough(int id) {
		mPassThroughId = id;
	}

	public void setPassThrough2(int id) {
		mPassThroughId2 = id;
	}

	public void setPassThrough3(int id) {
		mPassThroughId3 = id;
	}

	/**
	 * A touch raises onTouchTrigger(id, level, this) once goodie counts 1 to 4 reach the given
	 * numbers. With disappear set the sprite is removed then.
	 */
	public void setTouchTrigger(int id, int goodies1, int goodies2, int goodies3, int goodies4, boolean disappear) {
		mIsTouchTrigger = true;
		mTouchTriggerId = id;
		mTouchGoodies = new int[] { goodies1, goodies2, goodies3, goodies4 };
		mDisappearAfterTouchTrigger = disappear;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** The x of the lower left corner */
	public float getXPosition() {
		// Centre minus half the width: a sprite 2 wide centred at x 4 reports 3.
		return mBody.getPosition().x - mWidth / 2;
	}

	public void setImage(String imgName, int frame) {
		mImages = Media.getImage(imgName);
		mImageFrame = frame;
		mAnimation = null;
	}

	public void setDefaultAnimation(Animation a) {
		mAnimation = a;
		mImages = Media.getImage(a.mImgName);
		mAnimationMillis = 0;
	}

	public void setInfoText(String text) {
		mInfoText = text;
	}

	public String getInfoText() {
		return mInfoText;
	}

	/** Where the camera looks, from the sprite's centre, while it chases this sprite */
	public void setCameraOffset(float x, float y) {
		mCameraOffset.set(x, y);
	}

	public void updateVelocity(float x, float y) {
		mBody.setLinearVelocity(x, y);
	}

	/** Move at (x, y). A static body becomes dynamic, or kinematic when immune is set. */
	public void addVelocity(float x, float y, boolean immune) {
		// A static body ignores velocity, so it must change type before it can move. A kinematic
		// body moves yet is not pushed by contacts.
		if (mBody.getType() == BodyType.StaticBody)
			mBody.setType(immune ? BodyType.KinematicBody : BodyType.DynamicBody);
		mBody.setLinearVelocity(x, y);
	}

	/** Take the sprite off the screen and out of the world */
	public void remove(boolean quiet) {
		mRemoved = true;
		Level.sCurrent.removeSprite(this);
	}

	public void setCanDrag(boolean canDrag) {
		mCanDrag = canDrag;
	}

	public void setDisappearOnTouch() {
		mDisappearOnTouch = true;
	}

	/** A touch on this sprite, at v in world coordinates */
	void onTouch(Vector3 v) {
		if (mIsTouchTrigger) {
			// If any kind is collected short of its required count, the touch ends here, before
			// both the trigger and disappear-on-touch. With {2, 0, 0, 0} required and one goodie
			// of kind 1 collected, nothing happens.
			for (int i = 0; i < 4; i++)
				if (Score.mGoodiesCollected[i] < mTouchGoodies[i])
					return;
			// The sprite is removed before the game's onTouchTrigger runs, so that handler sees
			// mRemoved already set.
			if (mDisappearAfterTouchTrigger)
				remove(false);
			Lol.sGame.onTouchTrigger(mTouchTriggerId, Lol.sGame.mCurrLevelNum, this);
		}
		if (mDisappearOnTouch)
			remove(false);
	}

	/** Contact with another sprite, inside the world step */
	void onCollide(PhysicsSprite other) {
	}

	void render(SpriteBatch sb, float delta) {
		int frame = mImageFrame;
		if (mAnimation != null) {
			// delta is in seconds, so at 45 frames a second each frame adds about 22 ms.
			mAnimationMillis += delta * 1000;
			frame = mAnimation.frameAt((long) mAnimationMillis);
		}
		// Animation time still advances while there is nothing to draw.
		if (mImages == null || mBody == null)
			return;
		Vector2 p = mBody.getPosition();
		// The origin at half size turns the picture about the body's centre. SpriteBatch wants
		// degrees where Box2D gives radians.
		sb.draw(mImages[frame], p.x - mWidth / 2, p.y - mHeight / 2, mWidth / 2, mHeight / 2, mWidth, mHeight, 1, 1,
				MathUtils.radiansToDegrees * mBody.getAngle());
	}
}
