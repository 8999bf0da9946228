/*
 * Forms the engine's application listener. create stores the game in sGame, reads its settings,
 * and loads Box2D. It then makes the sprite batch, a HUD camera in screen pixels and the touch
 * routing, and asks the game to name its resources and set up the splash. Each frame, render draws
 * the help scene if one is set, else the current level, else the splash. The game drives the rest
 * through the abstract hooks, which engine code calls back with the current level number.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Box2D;

/**
 * The engine's side of a game: it starts the splash, plays levels, routes touches and draws
 * every frame. A game extends it and fills in the hooks.
 */
public abstract class Lol implements ApplicationListener {
	/** The running game */
	public static Lol sGame;

	/** The game's engine options */
	public LolConfiguration mConfig;

	/** The level being played; menus use 0 and below */
	public int mCurrLevelNum = 0;

	SpriteBatch mBatch;

	/** A camera in screen pixels, for the HUD, the splash and the other screens */
	OrthographicCamera mHudCam;

	@Override
	public void create() {
		// This is set first, since every static helper and each level reaches the game through
		// sGame.
		sGame = this;
		mConfig = lolConfig();
		// Box2D's native code must be loaded before Physics.configure makes any World.
		Box2D.init();
		mBatch = new SpriteBatch();
		mHudCam = new OrthographicCamera(mConfig.getScreenWidth(), mConfig.getScreenHeight());
		// Centring the camera on half the screen puts (0, 0) at the lower left, so HUD coordinates
		// are plain screen pixels.
		mHudCam.position.set(mConfig.getScreenWidth() / 2f, mConfig.getScreenHeight() / 2f, 0);
		mHudCam.update();
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				// Any touch on a help scene leaves it and plays level 0, the game's main menu.
				if (HelpLevel.sCurrent != null) {
					HelpLevel.sCurrent = null;
					doPlayLevel(0);
					return true;
				}
				// With no level, as on the splash, touches are reported as unhandled.
				return Level.sCurrent != null && Level.sCurrent.touchDown(screenX, screenY, pointer, button);
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				return Level.sCurrent != null && Level.sCurrent.touchUp(screenX, screenY, pointer, button);
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				return Level.sCurrent != null && Level.sCurrent.touchDragged(screenX, screenY, pointer);
			}
		});
		// Resources are named before the splash is set up, so the splash can use registered
		// pictures and music.
		nameResources();
		configureSplash();
		Splash.playMusic();
	}

	@Override
	public void render() {
		// A help scene hides any level behind it, and that level is neither stepped nor drawn
		// while the scene shows.
		if (HelpLevel.sCurrent != null) {
			HelpLevel.sCurrent.render(mBatch);
		} else if (Level.sCurrent != null) {
			Level.sCurrent.render(mBatch);
		} else {
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			mBatch.setProjectionMatrix(mHudCam.combined);
			mBatch.begin();
			Splash.render(mBatch, mConfig.getScreenWidth(), mConfig.getScreenHeight());
			mBatch.end();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	/** Play a level: 0 and below are the game's menus, 1 and up its races. */
	public void doPlayLevel(int which) {
		// The number is stored before configureLevel, so hooks raised while the level is built
		// already see it. Any help scene is dropped so the new level shows.
		mCurrLevelNum = which;
		HelpLevel.sCurrent = null;
		configureLevel(which);
	}

	/** End the program */
	public void doQuit() {
		Gdx.app.exit();
	}

	abstract public void nameResources();

	abstract public void configureSplash();

	abstract public void configureLevel(int whichLevel);

	abstract public void configureHelpScene(int whichScene);

	abstract public void onHeroCollideTrigger(int whichTrigger, int whichLevel, Obstacle o, Hero h);

	abstract public void onTouchTrigger(int whichTrigger, int whichLevel, PhysicsSprite o);

	abstract public void onTimerTrigger(int whichTimer, int whichLevel);

	abstract public void onEnemyTimerTrigger(int whichTimer, int whichLevel, Enemy e);

	abstract public void onEnemyDefeatTrigger(int whichTrigger, int whichLevel, Enemy e);

	abstract public void onEnemyCollideTrigger(int whichTrigger, int whichLevel, Obstacle o, Enemy e);

	abstract public void onProjectileCollideTrigger(int whichTrigger, int whichLevel, Obstacle o, Projectile p);

	abstract public void levelCompleteTrigger(int whichLevel, boolean success);

	abstract public void onControlPressTrigger(int whichTrigger, int whichLevel);

	abstract public void onStrengthChangeTrigger(int whichLevel, Hero h);

	abstract public LolConfiguration lolConfig();

	abstract public ChooserConfiguration chooserConfig();
}
