/*
 * Runs one level. configure builds it, and the game then adds sprites, controls, a background and
 * a Physics world. Each frame Lol calls render, which steps the world, applies queued removals and
 * the race rules, and moves the camera. It then draws the background, the sprites, the HUD and any
 * overlays in that order. Much state is static and shared with game code and controls, so
 * configure must run before any sprite is made.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.proSnocrossRacing.MyLolGame;

/**
 * The level being played: its world, sprites, background, HUD and score, and the race rules.
 */
public class Level {
	/** The level being played */
	public static Level sCurrent;

	/** The sprites of the current level, by layer */
	public static final TreeMap<Integer, ArrayList<PhysicsSprite>> mSprites = new TreeMap<Integer, ArrayList<PhysicsSprite>>();

	/** The camera on the world: 48 x 32 m at zoom 1 */
	public static OrthographicCamera mGameCam;
	/** The second player's camera */
	public static OrthographicCamera mGameCam2;

	/** Where the camera looks while it chases nothing */
	public static float initialX, initialY;

	/** Seconds of physics a frame */
	public static float timeStep = 1 / 45f;

	// Race state, set by the game and the controls
	public static boolean isRacing = false;
	public static boolean multiPlayer = false;
	public static float rateIncrease, rateA, rateB;
	public static int flipTimer;
	/** Coins won by flips in this race */
	public static int flipCoins;
	/** Set once a flip has been made */
	public static boolean flipped;
	public static float regularDamp, tiltDamp;
	public static int scribbleNum;
	public static boolean scoreOK, player1dead, player2dead, timerStarted, scribbleTime, scribDown, crashPlayed;

	/**
	 * These are the opponents whose x positions race() checks against the finish. Null slots are
	 * skipped, and configure clears all three.
	 */
	static Hero sOpponent1, sOpponent2, sOpponent3;

	/**
	 * Physics.configure sets this. It must run before render or touchDown, since both use the
	 * world.
	 */
	public World mWorld;
	public final ArrayList<Controls.HudEntity> mControls = new ArrayList<Controls.HudEntity>();
	public final Score mScore = new Score();
	public final ProjectilePool mProjectilePool = new ProjectilePool();
	/** The background's camera, in screen pixels */
	public final OrthographicCamera mBgCam;

	final Background mBackground = new Background();
	final PostScene mPostScene = new PostScene();
	/**
	 * Holds sprites whose removal was asked for while the world stepped. render applies them right
	 * after the step.
	 */
	final ArrayList<PhysicsSprite> mToRemove = new ArrayList<PhysicsSprite>();
	/**
	 * These maps are keyed by touch pointer: the HUD control held down, its latest world touch
	 * point, and any dragged sprite. touchUp clears all three.
	 */
	final Map<Integer, Controls.HudEntity> mHeld = new HashMap<Integer, Controls.HudEntity>();
	final Map<Integer, Vector3> mHeldAt = new HashMap<Integer, Vector3>();
	final Map<Integer, PhysicsSprite> mDragged = new HashMap<Integer, PhysicsSprite>();
	PhysicsSprite mChase;
	/**
	 * This flag is true only inside mWorld.step, when removeSprite must defer.
	 */
	boolean mStepping = false;
	/** The player's sled angle at the start, and the most full turns made each way from it */
	float mFlipBase = Float.NaN;
	/**
	 * Example: an angle 6.5 radians above mFlipBase gives 1 turn. The first such turn raises
	 * mMostTurns to 1 and pays once; after that, only a second turn, or a turn the other way, pays
	 * again.
	 */
	int mMostTurns = 0, mLeastTurns = 0;

	/**
	 * Each new Level replaces the static game cameras. They are one tenth of the screen in pixels,
	 * so the world is drawn at 10 pixels a metre.
	 */
	Level() {
		float w = Lol.sGame.mConfig.getScreenWidth(), h = Lol.sGame.mConfig.getScreenHeight();
		mBgCam = new OrthographicCamera(w, h);
		mBgCam.position.set(w / 2, h / 2, 0);
		mGameCam = new OrthographicCamera(w / 10, h / 10);
		mGameCam2 = new OrthographicCamera(w / 10, h / 10);
	}

	/** Make a new current level of that size in metres */
	public static void configure(float width, float height) {
		// Clears the static sprite lists and opponents, since they would otherwise carry over from
		// the previous level.
		mSprites.clear();
		sOpponent1 = sOpponent2 = sOpponent3 = null;
		// Level() reads Lol.sGame.mConfig, so the engine must be created first.
		sCurrent = new Level();
	}

	/** The camera follows that sprite's centre, plus its camera offset */
	public static void setCameraChase(PhysicsSprite ps) {
		sCurrent.mChase = ps;
	}

	public static void setOpponent1(Hero h) { sOpponent1 = h; }

	public static void setOpponent2(Hero h) { sOpponent2 = h; }

	public static void setOpponent3(Hero h) { sOpponent3 = h; }

	/** Raise onTimerTrigger(id, current level) after that many seconds */
	public static void setTimerTrigger(final int timerId, float howLong) {
		// The level number is read when the task runs, not when it is scheduled.
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				Lol.sGame.onTimerTrigger(timerId, Lol.sGame.mCurrLevelNum);
			}
		}, howLong);
	}

	/** Raise onEnemyTimerTrigger(id, current level, e) after that many seconds */
	public static void setEnemyTimerTrigger(final int timerId, float howLong, final Enemy e) {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				Lol.sGame.onEnemyTimerTrigger(timerId, Lol.sGame.mCurrLevelNum, e);
			}
		}, howLong);
	}

	/** Draw the sprite on that layer; lower layers are drawn first */
	public void addSprite(PhysicsSprite ps, int layer) {
		// The layer's list is created on first use, and a sprite already on that layer isn't added
		// twice.
		ArrayList<PhysicsSprite> list = mSprites.get(layer);
		if (list == null)
			mSprites.put(layer, list = new ArrayList<PhysicsSprite>());
		if (!list.contains(ps))
			list.add(ps);
	}

	/** Take the sprite off the screen and out of the world, after the world step */
	void removeSprite(PhysicsSprite ps) {
		// Box2D locks the world while it steps. Calls made from contact callbacks are therefore
		// queued in mToRemove and replayed by render.
		if (mStepping) {
			mToRemove.add(ps);
			return;
		}
		for (ArrayList<PhysicsSprite> list : mSprites.values())
			list.remove(ps);
		// The body is deactivated rather than destroyed, so it stays in the world but takes no
		// part in collisions or stepping.
		if (ps.mBody != null)
			ps.mBody.setActive(false);
	}

	/** The race rules: finishing, places and flips */
	void race() {
		// Each opponent counts as finished once, on the first frame its x reaches the end point.
		Truck sled = Truck.heroTruck;
		float end = MyLolGame.endPoint;
		if (sOpponent1 != null && !Hero.o1finished && sOpponent1.getXPosition() >= end) {
			Hero.o1finished = true;
			opponentFinished();
		}
		if (sOpponent2 != null && !Hero.o2finished && sOpponent2.getXPosition() >= end) {
			Hero.o2finished = true;
			opponentFinished();
		}
		if (sOpponent3 != null && !Hero.o3finished && sOpponent3.getXPosition() >= end) {
			Hero.o3finished = true;
			opponentFinished();
		}
		// With no sled or a crashed rider, no flips or finish are judged, but opponents still
		// finish and push the place back.
		if (sled == null || Physics.riderKilled)
			return;
		float angle = sled.mBody.getAngle();
		// The first angle seen becomes the base, so turns count from the sled's pose on that
		// frame.
		if (Float.isNaN(mFlipBase))
			mFlipBase = angle;
		// The cast truncates toward zero, so a turn counts only once a full 2π has been made in
		// either direction.
		int turns = (int) ((angle - mFlipBase) / MathUtils.PI2);
		if (turns > mMostTurns || turns < mLeastTurns) {
			mMostTurns = Math.max(turns, mMostTurns);
			mLeastTurns = Math.min(turns, mLeastTurns);
			flipped = true;
			flipCoins += 100;
			// Each new turn also adds 100 to the saved coin total at once.
			Score.saveCoins(Score.readCoins() + 100);
			Media.getSound("ding.mp3").play();
		}
		// Finishing wins only from first place, because any opponent that crossed earlier has
		// already raised racePlace.
		if (sled.getXPosition() >= end) {
			Hero.playerFinished = true;
			Score.endLevel(Hero.racePlace == 1);
		}
	}

	/**
	 * Opponents that finish after the player don't change the place.
	 */
	private static void opponentFinished() {
		if (!Hero.playerFinished)
			Hero.racePlace++;
	}

	void render(SpriteBatch sb) {
		float delta = Gdx.graphics.getDeltaTime();
		// While the post scene or pause scene shows, held controls, physics and race rules all
		// freeze, but drawing goes on.
		if (!mPostScene.mShowing && !PauseScene.sShowing) {
			// This loop runs over a copy, so changes to mHeld made by onHold don't break it.
			for (Map.Entry<Integer, Controls.HudEntity> e : new ArrayList<Map.Entry<Integer, Controls.HudEntity>>(mHeld.entrySet()))
				e.getValue().onHold(mHeldAt.get(e.getKey()));
			// A control's action may configure another level. In that case this one stops drawing
			// at once.
			if (sCurrent != this)
				return;
			mStepping = true;
			// Each frame runs one step of timeStep seconds, with eight velocity and three position
			// iterations, whatever the frame's real length.
			mWorld.step(timeStep, 8, 3);
			mStepping = false;
			for (PhysicsSprite ps : new ArrayList<PhysicsSprite>(mToRemove))
				removeSprite(ps);
			mToRemove.clear();
			if (isRacing && !Score.mGameOver)
				race();
			if (sCurrent != this)
				return;
		}
		// The camera is placed every frame, even when paused: on the chased sprite's centre plus
		// its offset, or else at initialX, initialY.
		if (mChase != null) {
			Vector2 p = mChase.mBody.getPosition();
			mGameCam.position.set(p.x + mChase.mCameraOffset.x, p.y + mChase.mCameraOffset.y, 0);
		} else {
			mGameCam.position.set(initialX, initialY, 0);
		}
		mGameCam.update();
		mBgCam.update();

		Gdx.gl.glClearColor(mBackground.mColor.r, mBackground.mColor.g, mBackground.mColor.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.setProjectionMatrix(mBgCam.combined);
		sb.begin();
		// This is pixels per metre: 480 screen pixels over a 48 m viewport gives 10.
		mBackground.render(sb, mBgCam, mGameCam, Lol.sGame.mConfig.getScreenWidth() / mGameCam.viewportWidth);
		sb.end();
		sb.setProjectionMatrix(mGameCam.combined);
		sb.begin();
		// Layers are drawn in ascending key order from the TreeMap. Each list is copied so that
		// changes during rendering don't break the loop.
		for (ArrayList<PhysicsSprite> list : mSprites.values())
			for (PhysicsSprite ps : new ArrayList<PhysicsSprite>(list))
				ps.render(sb, delta);
		sb.end();
		float w = Lol.sGame.mConfig.getScreenWidth(), h = Lol.sGame.mConfig.getScreenHeight();
		// The HUD, post scene and pause text are drawn last, in screen pixels, so they sit above
		// the world.
		sb.setProjectionMatrix(Lol.sGame.mHudCam.combined);
		sb.begin();
		for (Controls.HudEntity he : new ArrayList<Controls.HudEntity>(mControls))
			he.render(sb);
		if (mPostScene.mShowing)
			mPostScene.render(sb);
		if (PauseScene.sShowing)
			PauseScene.render(sb, w, h);
		sb.end();
	}

	boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// A touch while paused only ends the pause and reaches nothing below.
		if (PauseScene.sShowing) {
			PauseScene.sShowing = false;
			return true;
		}
		Vector3 hud = Lol.sGame.mHudCam.unproject(new Vector3(screenX, screenY, 0));
		if (mPostScene.mShowing) {
			mPostScene.onTouch(hud.x, hud.y);
			return true;
		}
		// The world point is stored per pointer for held controls, so that onHold keeps getting
		// the finger position as touchDragged updates it.
		final Vector3 world = mGameCam.unproject(new Vector3(screenX, screenY, 0));
		// The first touchable control whose rectangle holds the HUD point takes the touch. Later
		// controls and the world never see it.
		for (Controls.HudEntity he : new ArrayList<Controls.HudEntity>(mControls)) {
			if (he.mIsTouchable && he.mRange != null && he.mRange.contains(hud.x, hud.y)) {
				mHeld.put(pointer, he);
				mHeldAt.put(pointer, world);
				he.onDownPress(world);
				return true;
			}
		}
		final PhysicsSprite[] found = new PhysicsSprite[1];
		// Searches a 0.02 m square, then tests the exact point. A touch-trigger, draggable or
		// disappear-on-touch sprite wins and stops the search; otherwise the first hit is kept and
		// the search goes on.
		mWorld.QueryAABB(new QueryCallback() {
			@Override
			public boolean reportFixture(Fixture fixture) {
				Object o = fixture.getBody().getUserData();
				if (o instanceof PhysicsSprite && fixture.testPoint(world.x, world.y)) {
					PhysicsSprite ps = (PhysicsSprite) o;
					if (found[0] == null || ps.mIsTouchTrigger || ps.mCanDrag || ps.mDisappearOnTouch)
						found[0] = ps;
					return found[0] != ps || !(ps.mIsTouchTrigger || ps.mCanDrag || ps.mDisappearOnTouch);
				}
				return true;
			}
		}, world.x - 0.01f, world.y - 0.01f, world.x + 0.01f, world.y + 0.01f);
		if (found[0] == null)
			return false;
		// Only draggable sprites follow the pointer afterwards, in touchDragged.
		if (found[0].mCanDrag)
			mDragged.put(pointer, found[0]);
		found[0].onTouch(world);
		return true;
	}

	boolean touchDragged(int screenX, int screenY, int pointer) {
		Vector3 world = mGameCam.unproject(new Vector3(screenX, screenY, 0));
		if (mHeld.containsKey(pointer))
			mHeldAt.put(pointer, world);
		PhysicsSprite ps = mDragged.get(pointer);
		if (ps != null)
			ps.mBody.setTransform(world.x, world.y, ps.mBody.getAngle());
		return true;
	}

	boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// All of the pointer's state is dropped, and a held control also hears its release.
		mDragged.remove(pointer);
		mHeldAt.remove(pointer);
		Controls.HudEntity he = mHeld.remove(pointer);
		if (he != null)
			he.onUpPress();
		return true;
	}
}
