package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.proSnocrossRacing.MyLolGame;

/**
 * This class gives the user several methods to add arbitrary controls and HUDs to the Level.
 */
public class Controls {

	/** Keep this class from being instantiated */
	private Controls() {}

	public static HudEntity loadingImage;
	public static HudEntity pauseButton;
	public static HudEntity throwButton;
	public static HudEntity singleThrowButton;
	public static HudEntity singleThrowButton2;
	public static boolean isSpraying = false;
	public static boolean isChasing = false;
	public static HudEntity levelInfo;
	public static HudEntity textInfo;
	public static HudEntity coinTotal;
	public static HudEntity buyAmount;
	/**
	 * Range 1 to 4, recomputed by hudTimer each second.
	 */
	static public int placeNumber = 1;
	/**
	 * Starts at 4 so the first time the hero is in first place counts as moving into the lead.
	 */
	static public int prevPlaceNumber = 4;
	static public boolean levelInfoTimerOn = false;
	public static boolean restartLevel = false;
	/**
	 * Alternates 0 and 1: 0 means the next blink tick hides the arrows, 1 means it shows them.
	 */
	public static int nextBlink = 0;
	static private int tapJoyCheckNum = 0;
	public static boolean frontFlip = false;


public static class HudEntity {
		
		/** The rectangle representing where to apply this control */
		Rectangle mRange;
		
		/** The texture renderered for the control, if any */
		TextureRegion mImage;
		
		/** Color */
		Color mColor = new Color(0, 0, 0, 1);
		
		/** Can the user press on this item? */
		boolean mIsTouchable;
		
		/**
		 * Color parts are divided by 256, so 255 gives 255/256, about 0.996, not a full 1.0.
		 * mImage and mRange stay null here, which is why this kind is never touchable and the base
		 * render draws nothing.
		 */
		HudEntity(int r, int g, int b) {
			mColor.r = (float)r/256;
			mColor.g = (float)g/256;
			mColor.b = (float)b/256;
			mIsTouchable = false;
		}
		
		/**
		 * Construct a control
		 * 
		 * @param imgName The image for the background
		 * @param x The lower left X coordinate of this control
		 * @param y The lower left Y coordinate of this control
		 * @param width The object's width
		 * @param height The object's height
		 */
		HudEntity(String imgName, int x, int y, int width, int height) {
			// If getImage returns null, mImage stays null. Nothing is drawn, but the rectangle is
			// still set and the entity still takes presses; the blinking arrow buttons rely on
			// that during their blank phase.
			TextureRegion[] trs = Media.getImage(imgName);
			if (trs != null)
				mImage = trs[0];
			mRange = new Rectangle(x, y, width, height);
			mIsTouchable = true;
		}
		
		/**
		 * Render a control
		 * 
		 * @param sb The sprite batch to use
		 */
		void render(SpriteBatch sb) {
			if (mImage != null)
				sb.draw(mImage, mRange.x, mRange.y, 0, 0, mRange.width, mRange.height, 1, 1, 0);
		}
		
		/**
		 * Handle a press on the control
		 * @param v 
		 */
		void onDownPress(Vector3 v) {}
		
		void onHold(Vector3 v) {}
		
		void onUpPress() {}
	}



	static void drawTextTransposed( int x, int y, String s, BitmapFont bf, SpriteBatch sb ) { 
		// draw places text by its top edge, so adding the block height turns y into the
		// bottom edge. Example: with a text height of 20 and y = 100, the text is drawn from 120
		// down to about 100.
		GlyphLayout layout = new GlyphLayout(bf, s);
		bf.draw( sb, layout, x, y + layout.height ); 

	}

	/**
	 * Add a non-touchable loading image to the screen
	 */
	public static void addLoadingImage( int x, int y, int width, int height, String imgName) {
		loadingImage = new HudEntity(imgName, x, y, width, height);
		// The image constructor always makes entities touchable, so this must come after
		// construction.
		loadingImage.mIsTouchable = false;
		Level.sCurrent.mControls.add(loadingImage);
	}

	public static void addCountdown(final float timeout, final String text, final int x, final int y) {
		addCountdown(timeout, text, x, y, Lol.sGame.mConfig.getDefaultFontFace(), Lol.sGame.mConfig.getDefaultFontRed(), Lol.sGame.mConfig.getDefaultFontGreen(), Lol.sGame.mConfig.getDefaultFontBlue(), Lol.sGame.mConfig.getDefaultFontSize());
	}

	/**
	 * Add a control that tells a user how much time is left
	 * 
	 * @param timeout The time until the Level ends
	 * @param text The message to show about the time remaining.  The time will be printed, so the message
	 *   should be of the form "x seconds remaining"
	 * @param x The X coordinate position of the text (lower left hand corner)
	 * @param y The Y coordinate position of the text (lower left hand corner)
	 * @param fontName The name of the font used
	 * @param red The red component
	 * @param green The green component
	 * @param blue The blue component
	 * @param size The size of the font, in points
	 */
	public static void addCountdown( final float timeout, final String text, final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		// turn the font name into an actual font object
		Level.sCurrent.mScore.mCountDownRemaining = timeout;
		BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				// Time is counted down inside render, so the clock only advances on frames when
				// this entity is drawn. The (int) cast truncates, so 4.9 shows as 4.
				Level.sCurrent.mScore.mCountDownRemaining -= Gdx.graphics.getDeltaTime();
				if (Level.sCurrent.mScore.mCountDownRemaining > 0) {
					// Below 5 seconds isChasing is set to true. Nothing here sets it back to
					// false.
					if (Level.sCurrent.mScore.mCountDownRemaining < 5){
						isChasing = true;
					}
					drawTextTransposed( x, y, "" + (int)Level.sCurrent.mScore.mCountDownRemaining, bf, sb );
				} else {
					// Once the remaining time is at or below zero, this runs on every render of
					// the entity for as long as it stays in mControls.
					Score.endLevel(false);

				}
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	/**
	 * Display the FPS in the HUD.
	 * 
	 * @param x The X coordinate position of the text (lower left hand corner)
	 * @param y The Y coordinate position of the text (lower left hand corner)
	 * @param fontName The name of the font used
	 * @param red The red component
	 * @param green The green component
	 * @param blue The blue component
	 * @param size The size of the font, in points
	 */
	public static void addFPS( final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed( x, y, "fps: " + Gdx.graphics.getFramesPerSecond(), bf, sb );
			}
		};
		Level.sCurrent.mControls.add(he);
	}

	/**
	 * Display a count-down clock that will set the win countdown
	 */
	public static void addWinCountdown(final float timeout, final int x, final int y) {
		addWinCountdown(timeout, x, y, Lol.sGame.mConfig.getDefaultFontFace(), Lol.sGame.mConfig.getDefaultFontRed(), Lol.sGame.mConfig.getDefaultFontGreen(), Lol.sGame.mConfig.getDefaultFontBlue(), Lol.sGame.mConfig.getDefaultFontSize());
	}

	/**
	 * Add a control that tells a user how much time is left until they win
	 * 
	 * @param timeout The time until the Level ends
	 * @param x The X coordinate position of the text (lower left hand corner)
	 * @param y The Y coordinate position of the text (lower left hand corner)
	 * @param fontName The name of the font used
	 * @param red The red component
	 * @param green The green component
	 * @param blue The blue component
	 * @param size The size of the font, in points
	 */
	public static void addWinCountdown( final float timeout, final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		// turn the font name into an actual font object
		Level.sCurrent.mScore.mWinCountRemaining = timeout;
		BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				// Counts down per rendered frame, like the level countdown, but at zero or below
				// it ends the level with a win.
				Level.sCurrent.mScore.mWinCountRemaining -= Gdx.graphics.getDeltaTime();
				if (Level.sCurrent.mScore.mWinCountRemaining > 0) {
					drawTextTransposed( x, y, "" + (int)Level.sCurrent.mScore.mWinCountRemaining, bf, sb );
				} else {
					Score.endLevel(true);
				}
			}
		};
		Level.sCurrent.mControls.add(he);
	}

	/**
	 * Display the current number of goodies collected
	 */
	public static void addGoodieCount(final int type, int max, final String text, final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		String suffixText=null;
		// When max is positive it shows as a total. Example: 3 collected with max 5 shows "3/5
		// text"; otherwise it shows "3 text".
		if ( max > 0 ) {
			suffixText = "/"+max+" "+text;
		} else {
			suffixText = " "+text;
		}
		final String suffix = suffixText;
		
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				// type is 1-based, so type 1 reads slot 0.
				drawTextTransposed( x, y, Score.mGoodiesCollected[type-1] + suffix, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	public static void addPositionIndicator(final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed( x, y, "Position " + placeNumber, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	public static void hudTimer() {
		// Each run schedules a new one-second task, so a single call starts a loop that lasts
		// until Timer.instance().clear(). Each extra call adds another loop running alongside it.
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() { // runs once a second and reschedules itself
				float opp1;
				float opp2;
				float opp3;
				float heroPos;
				opp1 = MyLolGame.h2.getXPosition();
				opp2 = MyLolGame.h3.getXPosition();
				opp3 = MyLolGame.h4.getXPosition();
				heroPos = MyLolGame.h.getXPosition();
				// Place is 1 plus the number of opponents whose x is strictly greater than the
				// hero's, so it ranges from 1 to 4. Example: hero at 100 and opponents at 120, 80
				// and 150 gives place 3. An opponent level with the hero does not count as ahead.
				placeNumber = 1;
				if (opp1 > heroPos) {
					placeNumber++;
				}
				if (opp2 > heroPos) {
					placeNumber++;
				}
				if (opp3 > heroPos) {
					placeNumber++;
				}
				
				// The cheer plays only when the hero moves into first place, and the other sound
				// only when the hero drops out of first. Because prevPlaceNumber starts at 4, the
				// first tick already in first place cheers.
				if (prevPlaceNumber > placeNumber && placeNumber == 1){
					Media.getSound("cheer.mp3").play(0.4f);
				}
				else if (prevPlaceNumber < placeNumber && prevPlaceNumber == 1){
					Media.getSound("ufoSound.mp3").play(0.2f);
				}
				
				// Must be stored after the comparisons above, or no change between ticks would
				// ever be seen.
				prevPlaceNumber = placeNumber;
				Controls.hudTimer();
			}
		}, 1);
	}
	
	/**
	 * Display the current number of objects defeated in the current scene
	 */
	public static void addDefeatedCount(int max, final String text, final int x, final int y) {
		addDefeatedCount(max, text, x, y, Lol.sGame.mConfig.getDefaultFontFace(), Lol.sGame.mConfig.getDefaultFontRed(), Lol.sGame.mConfig.getDefaultFontGreen(), Lol.sGame.mConfig.getDefaultFontBlue(), Lol.sGame.mConfig.getDefaultFontSize());
	}

	/**
	 * Display the current number of objects defeated in the current scene and the total number defeatable
	 * 
	 * @param text The message to show about the score count.  The text should be of the form "out of 5 collected"
	 */
	public static void addDefeatedCount(int max, final String text, final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		String suffixText=null;
		if ( max > 0 ) {
			suffixText = "/"+max+" "+text;
		} else {
			suffixText = " "+text;
		}
		final String suffix = suffixText;
		
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed( x, y, Level.sCurrent.mScore.mEnemiesDefeated + suffix, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	/**
	 * This will be used to display text at the beginning of each level
	 */
	public static void addLevelInfo(final String info, final int y, final String fontName, int red, int green, int blue, int size, boolean remove) {
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);
		
		// Centers the text horizontally. Example: screen width 480 and text width 200 give x =
		// 140.
		final float x = (Lol.sGame.mConfig.getScreenWidth() / 2) - (new GlyphLayout(bf, info).width / 2);
		
		// create the HudEntity that we'll use
		if (!levelInfoTimerOn) {
			levelInfo = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed( (int)x, y, info, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(levelInfo);
		}
		
		// The flag is set when removal is requested, so later calls made within the four seconds
		// skip creating a new entity.
		if (remove){
			Controls.levelInfoTimer();
			levelInfoTimerOn = true;
		}
	}
	
	public static void levelInfoTimer() {
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() { // removes the level info after four seconds
				Level.sCurrent.mControls.remove(levelInfo);
				levelInfoTimerOn = false;
			}
		}, 4);
	}
	
	/**
	 * Display a line of text on the HUD
	 */
	public static void addTextInfo(final String text, final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);
		
		// create the HudEntity that we'll use
		textInfo = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed( x, y, text, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(textInfo);
	}
	
	public static void addCoinTotal(final int x, final int y, final String fontName, int red, int green, int blue, int size){
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);
		
		// create the HudEntity that we'll use
		coinTotal = new HudEntity(red, green, blue) {
		@Override
		void render(SpriteBatch sb) {
			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
			drawTextTransposed( x, y, "x" + Score.readCoins(), bf, sb );
		}
	};
	Level.sCurrent.mControls.add(coinTotal);
	}
	
	public static void addBuyAmount(final int amount, final int x, final int y, final String fontName, int red, int green, int blue, int size){
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);
		
		// create the HudEntity that we'll use
		buyAmount = new HudEntity(red, green, blue) {
		@Override
		void render(SpriteBatch sb) {
			bf.setColor(mColor.r, mColor.g, mColor.b, 1);
			drawTextTransposed( x, y, "" + amount, bf, sb );
		}
	};
	Level.sCurrent.mControls.add(buyAmount);
	}
	
	
	public static void addStopwatch(final int x, final int y) {
		addStopwatch(x, y, Lol.sGame.mConfig.getDefaultFontFace(), Lol.sGame.mConfig.getDefaultFontRed(), Lol.sGame.mConfig.getDefaultFontGreen(), Lol.sGame.mConfig.getDefaultFontBlue(), Lol.sGame.mConfig.getDefaultFontSize());
	}

	public static void addStopwatch(final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		// turn the font name into an actual font object
		BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				// Elapsed time only builds up on frames when this entity is rendered.
				Level.sCurrent.mScore.mStopWatchProgress += Gdx.graphics.getDeltaTime();
				drawTextTransposed( x, y, ""+(int)Level.sCurrent.mScore.mStopWatchProgress, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	public static void addStrengthMeter(final String text, final int x, final int y, final Hero h) {
		addStrengthMeter(text, x, y, Lol.sGame.mConfig.getDefaultFontFace(), Lol.sGame.mConfig.getDefaultFontRed(), Lol.sGame.mConfig.getDefaultFontGreen(), Lol.sGame.mConfig.getDefaultFontBlue(), Lol.sGame.mConfig.getDefaultFontSize(), h);
	}

	public static void addStrengthMeter(final String text, final int x, final int y, final String fontName, int red, int green, int blue, int size, final Hero h) {
		// turn the font name into an actual font object
		BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed( x, y, ""+ h.getStrength() + " " + text, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	public static void addDistanceMeter(final String text, final int x, final int y, final String fontName, int red, int green, int blue, int size, final Hero h) {
		// turn the font name into an actual font object
		BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				// Distance is the hero's x cut to an int and written to the score on each render,
				// so it is only as current as the last frame drawn.
				Level.sCurrent.mScore.mDistance = (int)h.getXPosition();
				drawTextTransposed( x, y, ""+ Level.sCurrent.mScore.mDistance + " " + text, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(he);
	}

	public static void addScribbleMeter(final String text, final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);

		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed( x, y, "" + Level.scribbleNum + " " + text, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	public static void addProjectileCount(final String text, final int x, final int y, final String fontName, int red, int green, int blue, int size) {
		// turn the font name into an actual font object
		final BitmapFont bf = Media.getFont(fontName, size);
		// create the HudEntity that we'll use
		HudEntity he = new HudEntity(red, green, blue) {
			@Override
			void render(SpriteBatch sb) {
				bf.setColor(mColor.r, mColor.g, mColor.b, 1);
				drawTextTransposed( x, y, "" + Level.sCurrent.mProjectilePool.mProjectilesRemaining + " " + text, bf, sb );
			}
		};
		Level.sCurrent.mControls.add(he);
	}

	/**
	 * Allow the user to restart the level
	 */
	public static void addPauseButton(final int x, final int y, final int width, final int height, String imgName) {

		pauseButton = new HudEntity(imgName, x, y, width, height) {

				@Override
				void onDownPress(Vector3 v) {
					// restartLevel is set before endLevel runs so the level-end handling can see
					// it. Clearing the Timer cancels every scheduled task, including the
					// self-rescheduling place, blink and info loops.
					restartLevel = true;
					Timer.instance().clear();
					Score.endLevel(false);
				}
		};
		Level.sCurrent.mControls.add(pauseButton);
	}

	/**
	 * Allow the user to move game objects by holding a button on the screen
	 * 
	 * @param x The x coordinate position of the screen button 
	 * @param y The y coordinate position of the screen button
	 * @param width The width of the button
	 * @param height The height of the button
	 * @param imgName The image for the screen button
	 * @param entity Game object being moved
	 * @param dx The x axis velocity
	 * @param dy The y axis velocity
	 */
	public static void addMoveButton(final int x, final int y, final int width, final int height, final String imgName, final PhysicsSprite entity, final float dx, final float dy) {
		final HudEntity he = new HudEntity(imgName, x, y, width, height) {

				@Override					
				void onDownPress(Vector3 v) {
					// Only the axes this button drives are overwritten. A zero dx or dy keeps the
					// body's current speed on that axis.
					com.badlogic.gdx.math.Vector2 v2 = entity.mBody.getLinearVelocity();
						if ( dx != 0 ) {
							v2.x = dx;
						}
						if ( dy != 0 ) {
							v2.y = dy;
						}
						entity.updateVelocity(v2.x, v2.y);
				}
				
				@Override
				void onHold(Vector3 v) {
					// Holding reapplies the press every time, keeping the speed fixed against
					// other forces.
					onDownPress(v);
				}
				
				@Override
				void onUpPress() {
					// Release zeros only the driven axis, so a left button does not stop a jump's
					// vertical motion.
					com.badlogic.gdx.math.Vector2 v2 = entity.mBody.getLinearVelocity();
					if ( dx != 0 ) {
						v2.x = 0;
					}
					if ( dy != 0 ) {
						v2.y = 0;
					}
					entity.updateVelocity(v2.x, v2.y);					
				}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	public static void addDownButton(final int x, final int y, final int width, final int height, final String imgName, final float rate, final PhysicsSprite entity) {
		addMoveButton(x, y, width, height, imgName, entity, 0, -rate);
	}
	
	public static void addUpButton(final int x, final int y, final int width, final int height, final String imgName, final float rate, final PhysicsSprite entity) {
		addMoveButton(x, y, width, height, imgName, entity, 0, rate);
	}
	
	public static void addLeftButton(final int x, final int y, final int width, final int height, final String imgName, final float rate, final PhysicsSprite entity) {
		addMoveButton(x, y, width, height, imgName, entity, -rate, 0);
	}
	
	public static void addRightButton(final int x, final int y, final int width, final int height, final String imgName, final float rate, final PhysicsSprite entity) {
		addMoveButton(x, y, width, height, imgName, entity, rate, 0);
	}
	
	public static void addTurboButton(final int x, final int y, final int width, final int height, final String imgName, final int rateDownX, final int rateDownY, final int rateUpX, final int rateUpY, final PhysicsSprite entity) {
		HudEntity he = new HudEntity(imgName, x, y, width, height) {

			@Override					
			void onDownPress(Vector3 v) {
				com.badlogic.gdx.math.Vector2 v2 = entity.mBody.getLinearVelocity();
				// Both axes are set outright on press and on release, whatever the body's current
				// velocity.
				v2.x = rateDownX;
				v2.y = rateDownY;
				entity.updateVelocity(v2.x, v2.y);
			}
			
			@Override
			void onHold(Vector3 v) {
				onDownPress(v);
			}
			
			@Override
			void onUpPress() {
				com.badlogic.gdx.math.Vector2 v2 = entity.mBody.getLinearVelocity();
				v2.x = rateUpX;
				v2.y = rateUpY;
				entity.updateVelocity(v2.x, v2.y);					
			}
	};
		Level.sCurrent.mControls.add(he);
	}
	
	public static void addDampenedMotionButton(final int x, final int y, final int width, final int height, final String imgName, final float rateX,  final float rateY, final float dampening, final PhysicsSprite entity) {
		HudEntity he = new HudEntity(imgName, x, y, width, height) {
			
			@Override					
			void onDownPress(Vector3 v) {
				com.badlogic.gdx.math.Vector2 v2 = entity.mBody.getLinearVelocity();
				v2.x = rateX;
				v2.y = rateY;
				// Damping is removed while pressed and restored on release, so after release the
				// body slows down instead of stopping at once.
				entity.mBody.setLinearDamping(0);
				entity.updateVelocity(v2.x, v2.y);
			}
			
			@Override
			void onUpPress() {
				entity.mBody.setLinearDamping(dampening);					
			}
		};
		Level.sCurrent.mControls.add(he);
	}

	public static void addCrawlButton(final int x, final int y, final int width, final int height, final String imgName, final Hero h) {
		final HudEntity he = new HudEntity(imgName, x, y, width, height) {
			@Override					
			void onDownPress(Vector3 v) {
				h.crawlOn();
			}			

			@Override
			void onHold(Vector3 v) {
			}
			
			@Override
			void onUpPress() {
				h.crawlOff();
			}	
		};
		Level.sCurrent.mControls.add(he);
	}

	
	public static void addJumpButton(final int x, final int y, final int width, final int height, final String imgName, final Hero h) {
		HudEntity he = new HudEntity(imgName, x, y, width, height) {	
			@Override					
			void onDownPress(Vector3 v) {
				h.jump();
			}
			
			@Override
			void onUpPress() {
				h.stopJump();					
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	public static void coinTimer() {
		Lol.sGame.doPlayLevel(MyLolGame.levelBank);
	}

	
	public static void addThrowButton(final int x, final int y, final int width, final int height, final String imgName, final Hero h, final int milliDelay) {

		throwButton = new HudEntity(imgName, x, y, width, height) {
				long mLastThrow;

				// bodyPartNum drives a fixed sequence: 1 head, 2 shirt, 3 arm, 4 pants, 5 shoes, 6
				// sled, 7 background. Each branch moves to the next part, so the unlock checked is
				// for the part being entered, not the one just left.
				@Override
				void onUpPress() {
					// A visible buy message is resolved first. With enough coins the item is
					// bought; otherwise the buzzer plays and the bank opens. Either way the part
					// sequence does not advance on this press.
					if (MyLolGame.coinDisplayed && Score.readCoins() >= MyLolGame.coinAmount) {
						MyLolGame.buySomething();
					} else if (MyLolGame.coinDisplayed) {
						Media.getSound("buzzer.mp3").play();
						Lol.sGame.doPlayLevel(MyLolGame.levelBank);
					} else if (MyLolGame.bodyPartNum == 1) {
						// textInfo only points at the newest text, so the old one has to be
						// removed here. addTextInfo would otherwise leave it drawn under the new
						// text.
						Level.sCurrent.mControls.remove(Controls.textInfo);
						Controls.addTextInfo("Choose your shirt.", 100, 290, "Halogen.ttf", 255, 0, 0, 20);
						MyLolGame.bodyPartNum++;
						if (Score.readShirtUnlock(MyLolGame.shirtNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							// Prices are linear in the item number. Shirt n costs 50n+50, so shirt
							// 3 is 200.
							MyLolGame.makeBuyMessage(MyLolGame.shirtNumber * 50 + 50);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
						for (int i = 0; i < 3; i++) {
							Truck.chooseHeadNum();
						}
					} else if (MyLolGame.bodyPartNum == 2) {
						Level.sCurrent.mControls.remove(Controls.textInfo);
						Controls.addTextInfo("Choose your arm.", 100, 290, "Halogen.ttf", 255, 0, 0, 20);
						MyLolGame.bodyPartNum++;
						if (Score.readArmUnlock(MyLolGame.armNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							// Arm n costs 75n+100, so arm 2 is 250.
							MyLolGame.makeBuyMessage(MyLolGame.armNumber * 75 + 100);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
						for (int i = 0; i < 3; i++) {
							Truck.chooseShirtNum();
						}
					} else if (MyLolGame.bodyPartNum == 3) {
						Level.sCurrent.mControls.remove(Controls.textInfo);
						Controls.addTextInfo("Choose your pants.", 100, 290, "Halogen.ttf", 255, 0, 0, 20);
						MyLolGame.bodyPartNum++;
						if (Score.readPantsUnlock(MyLolGame.pantsNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.pantsNumber * 50 + 50);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
						for (int i = 0; i < 3; i++) {
							Truck.chooseArmNum();
						}
					} else if (MyLolGame.bodyPartNum == 4) {
						Level.sCurrent.mControls.remove(Controls.textInfo);
						Controls.addTextInfo("Choose your boots.", 100, 290, "Halogen.ttf", 255, 0, 0, 20);
						MyLolGame.bodyPartNum++;
						if (Score.readShoesUnlock(MyLolGame.shoesNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.shoesNumber * 75 + 100);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
						for (int i = 0; i < 3; i++) {
							Truck.choosePantsNum();
						}
					} else if (MyLolGame.bodyPartNum == 5) {
						Level.sCurrent.mControls.remove(Controls.textInfo);
						Controls.addTextInfo("Choose your sled.", 100, 290, "Halogen.ttf", 255, 0, 0, 20);
						MyLolGame.bodyPartNum++;
						if (Score.readSledUnlock(MyLolGame.sledNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							// Sled n costs 750n+500, so sled 2 is 2000.
							MyLolGame.makeBuyMessage(MyLolGame.sledNumber * 750 + 500);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
						for (int i = 0; i < 3; i++) {
							Truck.chooseShoesNum();
						}
					} else if (MyLolGame.bodyPartNum == 6) {
						Level.sCurrent.mControls.remove(Controls.textInfo);
						Controls.addTextInfo("Choose the background.", 100, 290, "Halogen.ttf", 255, 0, 0, 20);
						MyLolGame.bodyPartNum++;
						// This entity takes itself out and puts in a new throw button with the
						// race image. The new button becomes throwButton, so the next press runs
						// the new instance's handler.
						Level.sCurrent.mControls.remove(throwButton);
						Controls.addThrowButton(345, 90, 100, 50, "race.png", h, 1);
						if (Score.readBgUnlock(MyLolGame.backgroundNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							// Background n costs 1000n+500, so background 3 is 3500.
							MyLolGame.makeBuyMessage(MyLolGame.backgroundNumber * 1000 + 500);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
						for (int i = 0; i < 3; i++) {
							Truck.chooseSledNum();
						}
					} else {
						// All customization sprites and coin references are dropped so that none
						// of them is reachable once the race level starts.
						MyLolGame.getMore = null;
						MyLolGame.bankCoin = null;
						MyLolGame.coin = null;
						Truck.torso = null;
						Truck.head = null;
						Truck.upperArm1 = null;
						Truck.lowerArm1 = null;
						Truck.thigh1 = null;
						Truck.leg1 = null;
						Truck.upperArm2 = null;
						Truck.lowerArm2 = null;
						Truck.thigh2 = null;
						Truck.leg2 = null;
						Truck.truck = null;
						Truck.heroTruck = null;
						Truck.heroHead = null;
						Truck.heroWheel[0] = null;
						Truck.heroWheel[1] = null;
						Truck.wheel[0] = null;
						Truck.wheel[1] = null;
						// Controls, timers and sprites are cleared before the next level starts.
						// This stops the blinking and place loops from rescheduling into the new
						// level.
						Level.sCurrent.mControls.clear();
						Timer.instance().clear();
						Level.mSprites.clear();
						Lol.sGame.doPlayLevel(Score.readUnlocked());
						
					}
				}

				@Override
				void onHold(Vector3 v) {
			}
		};
		Level.sCurrent.mControls.add(throwButton);
	}
	
	public static void nextTimer() {
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() { // blinks the arrow buttons every half second
				if (singleThrowButton != null) {
					Level.sCurrent.mControls.remove(Controls.singleThrowButton);
				}
				if (singleThrowButton2 != null) {
					Level.sCurrent.mControls.remove(Controls.singleThrowButton2);
				}
				// The loop reschedules itself only on the rider-choice level. On any other level, the
				// tick that notices this still removes both arrow buttons and then stops.
				if (Lol.sGame.mCurrLevelNum == MyLolGame.levelMenuChoices) {
					if (nextBlink == 0) {
						// The check runs on every third blank phase. The counter goes 0, 1, 2 and
						// then resets, and blank phases come every 1 s, so that is once every 3 s.
						if (tapJoyCheckNum == 2) {
							MyLolGame.checkTapjoy();
							tapJoyCheckNum = 0;
						} else {
							tapJoyCheckNum++;
						}
						// In the blank phase the buttons get an empty image name, so they draw
						// nothing but still respond to presses at the same rectangles.
						Controls.addSingleThrowButton(415, 155, 50, 75, "", MyLolGame.h);
						Controls.addSingleThrowButton2(325, 155, 50, 75, "", MyLolGame.h);
						nextBlink = 1;
					} else if (nextBlink == 1) {
						Controls.addSingleThrowButton(415, 155, 50, 75, "gas.png", MyLolGame.h);
						Controls.addSingleThrowButton2(325, 155, 50, 75, "brake.png", MyLolGame.h);
						nextBlink = 0;
					}
					Controls.nextTimer();
				} 
			}
		}, 0.5f);
	}

	
	public static void addSingleThrowButton(final int x, final int y, final int width, final int height, final String imgName, final Hero h) {

		singleThrowButton = new HudEntity(imgName, x, y, width, height) {

			@Override
			void onDownPress(Vector3 v) {
				// Arrow presses change nothing while a race is on.
				if (!Level.isRacing) {

					// step forward to the next choice for the current body part
					if (MyLolGame.bodyPartNum == 1) {
						// Moving forward wraps from the max number back to 1. The backward button
						// wraps from 1 to the max, so both always stay within 1..max.
						if (MyLolGame.headNumber < MyLolGame.maxHeadNumber) {
							MyLolGame.headNumber++;
						} else {
							MyLolGame.headNumber = 1;
						}
						Truck.head.setImage("head" + MyLolGame.headNumber + ".png", 0);
						if (Score.readHeadUnlock(MyLolGame.headNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							// Head n costs 150n+200, so head 2 is 500. A locked choice replaces
							// any buy message already shown. An unlocked one removes the message
							// only if one is shown.
							MyLolGame.makeBuyMessage(MyLolGame.headNumber * 150 + 200);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 2) {
						if (MyLolGame.shirtNumber < MyLolGame.maxShirtNumber) {
							MyLolGame.shirtNumber++;
						} else {
							MyLolGame.shirtNumber = 1;
						}
						Truck.torso.setImage("torso" + MyLolGame.shirtNumber + ".png", 0);
						if (Score.readShirtUnlock(MyLolGame.shirtNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.shirtNumber * 50 + 50);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 3) {
						if (MyLolGame.armNumber < MyLolGame.maxArmNumber) {
							MyLolGame.armNumber++;
						} else {
							MyLolGame.armNumber = 1;
						}
						Truck.lowerArm1.setImage("lowerArm" + MyLolGame.armNumber + ".png", 0);
						Truck.lowerArm2.setImage("lowerArm" + MyLolGame.armNumber + ".png", 0);
						Truck.upperArm1.setImage("upperArm" + MyLolGame.armNumber + ".png", 0);
						Truck.upperArm2.setImage("upperArm" + MyLolGame.armNumber + ".png", 0);
						if (Score.readArmUnlock(MyLolGame.armNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.armNumber * 75 + 100);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 4) {
						if (MyLolGame.pantsNumber < MyLolGame.maxPantsNumber) {
							MyLolGame.pantsNumber++;
						} else {
							MyLolGame.pantsNumber = 1;
						}
						Truck.thigh1.setImage("thigh" + MyLolGame.pantsNumber + ".png", 0);
						Truck.thigh2.setImage("thigh" + MyLolGame.pantsNumber + ".png", 0);
						if (Score.readPantsUnlock(MyLolGame.pantsNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.pantsNumber * 50 + 50);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 5) {
						if (MyLolGame.shoesNumber < MyLolGame.maxShoesNumber) {
							MyLolGame.shoesNumber++;
						} else {
							MyLolGame.shoesNumber = 1;
						}
						Truck.leg1.setImage("leg" + MyLolGame.shoesNumber + ".png", 0);
						Truck.leg2.setImage("leg" + MyLolGame.shoesNumber + ".png", 0);
						if (Score.readShoesUnlock(MyLolGame.shoesNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.shoesNumber * 75 + 100);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 6) {
						if (MyLolGame.sledNumber < MyLolGame.maxSledNumber) {
							MyLolGame.sledNumber++;
						} else {
							MyLolGame.sledNumber = 1;
						}
						Truck.truck.setImage("body" + MyLolGame.sledNumber + ".png", 0);
						if (Score.readSledUnlock(MyLolGame.sledNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.sledNumber * 750 + 500);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 7) {
						if (MyLolGame.backgroundNumber < MyLolGame.maxBackgroundNumber) {
							MyLolGame.backgroundNumber++;
						} else {
							MyLolGame.backgroundNumber = 1;
						}
						// The three parallax layers are picked by background number, and any
						// number above 6 falls through to set 7.
						if (MyLolGame.backgroundNumber == 1){
							Background.addHorizontalLayer(0, 0, "bg1.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.5f, 0, "front.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 2){
							Background.addHorizontalLayer(0, 0, "bg2.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.5f, 0, "front2.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside2.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 3){
							Background.addHorizontalLayer(0, 0, "bg3.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.5f, 0, "front3.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside3.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 4){
							Background.addHorizontalLayer(0, 0, "bg4.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.1f, 0, "front4.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside4.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 5){
							Background.addHorizontalLayer(0, 0, "bg5.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.1f, 0, "front5.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside5.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 6){
							Background.addHorizontalLayer(0, 0, "bg6.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.1f, 0, "front6.png", -16, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside6.png", -7, 800, 240);
						} else {
							Background.addHorizontalLayer(0, 0, "bg7.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.1f, 0, "front7.png", -16, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside7.png", -7, 800, 240);
						}
						if (Score.readBgUnlock(MyLolGame.backgroundNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.backgroundNumber * 1000 + 500);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					}
				}
			}
			
			@Override
			void onUpPress() {}
		};
		Level.sCurrent.mControls.add(singleThrowButton);
	}
	
	public static void addSingleThrowButton2(final int x, final int y, final int width, final int height, final String imgName, final Hero h) {
		
		singleThrowButton2 = new HudEntity(imgName, x, y, width, height) {

			@Override
			void onDownPress(Vector3 v) {
				if (!Level.isRacing) {

					// step back to the previous choice for the current body part
					if (MyLolGame.bodyPartNum == 1) {
						if (MyLolGame.headNumber > 1) {
							MyLolGame.headNumber--;
						} else {
							MyLolGame.headNumber = MyLolGame.maxHeadNumber;
						}
						Truck.head.setImage("head" + MyLolGame.headNumber + ".png", 0);
						if (Score.readHeadUnlock(MyLolGame.headNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.headNumber * 150 + 200);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 2) {
						if (MyLolGame.shirtNumber > 1) {
							MyLolGame.shirtNumber--;
						} else {
							MyLolGame.shirtNumber = MyLolGame.maxShirtNumber;
						}
						Truck.torso.setImage("torso" + MyLolGame.shirtNumber + ".png", 0);
						if (Score.readShirtUnlock(MyLolGame.shirtNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.shirtNumber * 50 + 50);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 3) {
						if (MyLolGame.armNumber > 1) {
							MyLolGame.armNumber--;
						} else {
							MyLolGame.armNumber = MyLolGame.maxArmNumber;
						}
						Truck.lowerArm1.setImage("lowerArm" + MyLolGame.armNumber + ".png", 0);
						Truck.lowerArm2.setImage("lowerArm" + MyLolGame.armNumber + ".png", 0);
						Truck.upperArm1.setImage("upperArm" + MyLolGame.armNumber + ".png", 0);
						Truck.upperArm2.setImage("upperArm" + MyLolGame.armNumber + ".png", 0);
						if (Score.readArmUnlock(MyLolGame.armNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.armNumber * 75 + 100);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 4) {
						if (MyLolGame.pantsNumber > 1) {
							MyLolGame.pantsNumber--;
						} else {
							MyLolGame.pantsNumber = MyLolGame.maxPantsNumber;
						}
						Truck.thigh1.setImage("thigh" + MyLolGame.pantsNumber + ".png", 0);
						Truck.thigh2.setImage("thigh" + MyLolGame.pantsNumber + ".png", 0);
						if (Score.readPantsUnlock(MyLolGame.pantsNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.pantsNumber * 50 + 50);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 5) {
						if (MyLolGame.shoesNumber > 1) {
							MyLolGame.shoesNumber--;
						} else {
							MyLolGame.shoesNumber = MyLolGame.maxShoesNumber;
						}
						Truck.leg1.setImage("leg" + MyLolGame.shoesNumber + ".png", 0);
						Truck.leg2.setImage("leg" + MyLolGame.shoesNumber + ".png", 0);
						if (Score.readShoesUnlock(MyLolGame.shoesNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.shoesNumber * 75 + 100);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 6) {
						if (MyLolGame.sledNumber > 1) {
							MyLolGame.sledNumber--;
						} else {
							MyLolGame.sledNumber = MyLolGame.maxSledNumber;
						}
						Truck.truck.setImage("body" + MyLolGame.sledNumber + ".png", 0);
						if (Score.readSledUnlock(MyLolGame.sledNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.sledNumber * 750 + 500);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					} else if (MyLolGame.bodyPartNum == 7) {
						if (MyLolGame.backgroundNumber > 1) {
							MyLolGame.backgroundNumber--;
						} else {
							MyLolGame.backgroundNumber = MyLolGame.maxBackgroundNumber;
						}
						if (MyLolGame.backgroundNumber == 1){
							Background.addHorizontalLayer(0, 0, "bg1.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.5f, 0, "front.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 2){
							Background.addHorizontalLayer(0, 0, "bg2.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.5f, 0, "front2.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside2.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 3){
							Background.addHorizontalLayer(0, 0, "bg3.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.5f, 0, "front3.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside3.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 4){
							Background.addHorizontalLayer(0, 0, "bg4.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.1f, 0, "front4.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside4.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 5){
							Background.addHorizontalLayer(0, 0, "bg5.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.1f, 0, "front5.png", -18, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside5.png", -7, 800, 240);
						} else if (MyLolGame.backgroundNumber == 6){
							Background.addHorizontalLayer(0, 0, "bg6.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.1f, 0, "front6.png", -16, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside6.png", -7, 800, 240);
						} else {
							Background.addHorizontalLayer(0, 0, "bg7.jpg", -16, 480, 320);
							Background.addHorizontalLayer(0.1f, 0, "front7.png", -16, 600, 290);
							Background.addHorizontalLayer(1, 0, "trackside7.png", -7, 800, 240);
						}
						if (Score.readBgUnlock(MyLolGame.backgroundNumber) == 0) {
							Level.sCurrent.mControls.remove(buyAmount);
							MyLolGame.makeBuyMessage(MyLolGame.backgroundNumber * 1000 + 500);
						} else if (MyLolGame.coinDisplayed) {
							MyLolGame.coinDisplayed = false;
							MyLolGame.buyCoin.remove(true);
							Level.sCurrent.mControls.remove(buyAmount);
						}
					}
				}
			}
			
			@Override
			void onUpPress() {}
		};
		Level.sCurrent.mControls.add(singleThrowButton2);
	}
	
	
	/**
	 * Allow the user to fire in any direction from a Hero
	 * 
	 * @param x The x coordinates of this button on the screen
	 * @param y The y coordinates of this button on the screen
	 * @param width The number of pixels wide the image for this button is for the screen
	 * @param height The number of pixels high the image for this button is for the screen
	 * @param imgName The image for this button
	 * @param h The Hero that will be shooting
	 * @param milliDelay A delay between projectiles
	 */
	public static void addVectorThrowButton(final int x, final int y, final int width, final int height, final String imgName, final Hero h, final long milliDelay) {

		HudEntity he = new HudEntity(imgName, x, y, width, height) {
				long mLastThrow;

				@Override
				void onDownPress(Vector3 v) {
					Level.sCurrent.mProjectilePool.throwAt(h.mBody.getPosition().x, h.mBody.getPosition().y, v.x, v.y, h);
					// The press time is recorded so that holding right after a press waits the
					// full delay before firing again.
					mLastThrow = System.nanoTime();
				}
				
				@Override
				void onHold(Vector3 v) {
					long now = System.nanoTime();
					// milliDelay is in milliseconds and nanoTime is in nanoseconds, so it is
					// scaled by 1,000,000. The L suffix keeps the product in long arithmetic.
					// Example: 250 ms gives 250,000,000 ns between shots while holding.
					if ( mLastThrow + milliDelay*1000000L < now ) { // is it time to throw again?
						mLastThrow = now;
						Level.sCurrent.mProjectilePool.throwAt(h.mBody.getPosition().x, h.mBody.getPosition().y, v.x, v.y, h);
					}
			}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	public static void addVectorThrow(Enemy e) {
		int xOffset = Util.getRandom(100);
		// The target is the enemy's x plus the value from Util.getRandom(100), at a fixed y of 50.
		Level.sCurrent.mProjectilePool.throwAtEnemy(e.mBody.getPosition().x, e.mBody.getPosition().y, e.mBody.getPosition().x + xOffset, 50, e);
	}

	/**
	 * Allow the user to fire in any direction with just a single click
	 * 
	 * @param x The x coordinates of this button on the screen
	 * @param y The y coordinates of this button on the screen
	 * @param width The number of pixels wide the image for this button is for the screen
	 * @param height The number of pixels high the image for this button is for the screen
	 * @param imgName The image for this button
	 * @param h The Hero that will be shooting
	 */
	public static void addVectorSingleThrowButton(final int x, final int y, final int width, final int height, final String imgName, final Hero h) {

		HudEntity he = new HudEntity(imgName, x, y, width, height) {
				@Override
				void onDownPress(Vector3 v) {
					Level.sCurrent.mProjectilePool.throwAt(h.mBody.getPosition().x, h.mBody.getPosition().y, v.x, v.y, h);
				}
				
				@Override
				void onUpPress() {
				}
		};
		Level.sCurrent.mControls.add(he);
	}

	/**
	 * Allow the user to move the level screen and HUD out when the game objects move out of a focused area of the level
	 * (Dependent upon the level being played)
	 * 
	 * @param x The x coordinates of this button on the screen
	 * @param y The y coordinates of this button on the screen
	 * @param width The number of pixels wide the image for this button is for the screen
	 * @param height The number of pixels high the image for this button is for the screen
	 * @param imgName The image for this button
	 * @param maxZoom The maximum size of screen being focused upon
	 */
		public static void addZoomOutButton(final int x, final int y, final int width, final int height, final String imgName, final float maxZoom) {

		HudEntity he = new HudEntity(imgName, x, y, width, height) {
				@Override
				void onDownPress(Vector3 v) {
						float curzoom = Level.mGameCam.zoom;
						// The limit is checked before doubling, so zoom can pass it once. Example:
						// max 4 with zoom 3 becomes 6. The game and background cameras are scaled
						// together to keep them in step.
						if (curzoom < maxZoom) {
							Level.mGameCam.zoom *= 2.0f;
							Level.sCurrent.mBgCam.zoom *= 2.0f;
						}
				}
		};
		Level.sCurrent.mControls.add(he);
	}
	
	/**
	 * Allow the user to move the level screen and HUD in when the game objects move in to a focused area of the level
	 * (Dependent upon the level being played)
	 * 
	 * @param x The x coordinates of this button on the screen
	 * @param y The y coordinates of this button on the screen
	 * @param width The number of pixels wide the image for this button is for the screen
	 * @param height The number of pixels high the image for this button is for the screen
	 * @param imgName The image for this button
	 * @param minZoom The minimum size of screen being focused upon
	 */
		public static void addZoomInButton(final int x, final int y, final int width, final int height, final String imgName, final float minZoom) {

		HudEntity he = new HudEntity(imgName, x, y, width, height) {
			@Override
			void onDownPress(Vector3 v) {
					float curzoom = Level.mGameCam.zoom;
					// The limit is checked before halving, so zoom can drop below it once.
					// Example: min 1 with zoom 1.5 becomes 0.75.
					if (curzoom > minZoom) {
						Level.mGameCam.zoom /= 2.0f;
						Level.sCurrent.mBgCam.zoom /= 2.0f;
					}
			}
		};
		Level.sCurrent.mControls.add(he);
	}
		
	/**
	 * Allow the user to rotate the hero's sled; holding the button speeds up the spin
	 * 
	 * @param x The x coordinates of this button on the screen
	 * @param y The y coordinates of this button on the screen
	 * @param width The number of pixels wide the image for this button is for the screen
	 * @param height The number of pixels high the image for this button is for the screen
	 * @param imgName The image for this button
	 * @param rate A positive value spins backward, otherwise the spin is a front flip
	 * @param h The hero
	 */
	public static void addRotateButton(final int x, final int y, final int width, final int height, final String imgName, final float rate, final Hero h) {
		HudEntity he = new HudEntity(imgName, x, y, width, height) {
				@Override					
				void onDownPress(Vector3 v) {
					// Once the rider is killed, presses and holds no longer change the spin.
					if  (!Physics.riderKilled) {
						// The press fixes the spin direction in frontFlip, and holds keep using
						// that direction even if another rotate button is held at the same time. A
						// positive rate gives positive angular velocity.
						if (rate > 0){
							frontFlip = false;
							Truck.heroTruck.mBody.setAngularVelocity(Level.rateIncrease);
							Level.rateA +=Level.rateIncrease;
						} else {
							frontFlip = true;
							Truck.heroTruck.mBody.setAngularVelocity(-Level.rateIncrease);
							Level.rateB +=Level.rateIncrease;
						}	
					}
				}

				@Override
				void onHold(Vector3 v) {
					// Each hold call sets velocity to the running total and then adds
					// rateIncrease, so the spin grows by rateIncrease per hold event. Example:
					// with an increase of 2, successive holds set 2, 4, 6 after the press.
					if  (!Physics.riderKilled) {
						if (!frontFlip){
							Truck.heroTruck.mBody.setAngularVelocity(Level.rateA);
							Level.rateA +=Level.rateIncrease;
						} else {
							Truck.heroTruck.mBody.setAngularVelocity(-Level.rateB);
							Level.rateB +=Level.rateIncrease;
						}
					}
				}
				
				@Override
				void onUpPress() {
					// Release resets both running totals and flipTimer, so the next press starts
					// from the base rate.
					Level.rateA = 0;
					Level.rateB = 0;
					Level.flipTimer = 0;
				}	
		};
		Level.sCurrent.mControls.add(he);
	}
	
	/**
	 * Render a simple image control that has no operation
	 * @param x X coordinate (lower left corner)
	 * @param y Y coordinate (lower left corner)
	 * @param width The image's width
	 * @param height The image's height
	 * @param imgName The image for the control
	 */
	public static void addImage(final int x, final int y, final int width, final int height, String imgName) {
		HudEntity he = new HudEntity(imgName, x, y, width, height);
		// Set after construction for the same reason: the image constructor makes every entity
		// touchable.
		he.mIsTouchable = false;
		Level.sCurrent.mControls.add(he);
	}
	
	/**
	 * Add a control that triggers a difference when pushed.  The control can be programmed to have
	 * a local impact within a level, or a global impact outside of the level.
	 * 
	 * @param x X coordinate (lower left corner)
	 * @param y Y coordinate (lower left corner)
	 * @param width The image's width
	 * @param height The image's height
	 * @param imgName The image for the control
	 * @param id The ID that will be passed to onControlPressTrigger when the button is clicked
	 */
	public static void addTriggerControl(final int x, final int y, final int width, final int height, String imgName, final int id) {
		HudEntity he = new HudEntity(imgName, x, y, width, height) {	
				@Override					
				void onDownPress(Vector3 v) {
					// The current level number is passed along so the handler can act differently
					// per level.
					Lol.sGame.onControlPressTrigger(id, Lol.sGame.mCurrLevelNum);
				}
		};

		Level.sCurrent.mControls.add(he);
	}
}
