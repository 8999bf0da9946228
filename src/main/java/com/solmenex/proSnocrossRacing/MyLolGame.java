/*
 * Configures every scene of a snowmobile racing game on the Lol engine: it registers media, shows
 * a timed splash, then builds the scene for each level number. Level 0 is the main menu, -1 is
 * rider customization, -2 is the coin bank, and any positive number is a race. configureLevel is
 * the engine's entry point for each level: it resets shared static flags, records levelNum, then
 * calls exactly one builder. Touch triggers route back through onTouchTrigger to change scene, buy
 * parts or pass request codes to the handler. Static fields carry state between scenes, such as
 * the selected part numbers, the heroes and the price shown, so the order of builder and trigger
 * calls matters.
 */
package com.solmenex.proSnocrossRacing;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Timer;

import edu.ralnono.cse.lol.Animation;
import edu.ralnono.cse.lol.Background;
import edu.ralnono.cse.lol.ChooserConfiguration;
import edu.ralnono.cse.lol.Controls;
import edu.ralnono.cse.lol.Destination;
import edu.ralnono.cse.lol.Enemy;
import edu.ralnono.cse.lol.Goodie;
import edu.ralnono.cse.lol.HelpLevel;
import edu.ralnono.cse.lol.Hero;
import edu.ralnono.cse.lol.Level;
import edu.ralnono.cse.lol.Lol;
import edu.ralnono.cse.lol.LolConfiguration;
import edu.ralnono.cse.lol.Media;
import edu.ralnono.cse.lol.Obstacle;
import edu.ralnono.cse.lol.PauseScene;
import edu.ralnono.cse.lol.Physics;
import edu.ralnono.cse.lol.PhysicsSprite;
import edu.ralnono.cse.lol.PostScene;
import edu.ralnono.cse.lol.Projectile;
import edu.ralnono.cse.lol.Score;
import edu.ralnono.cse.lol.Splash;
import edu.ralnono.cse.lol.Svg;
import edu.ralnono.cse.lol.Truck;
import edu.ralnono.cse.lol.Util;

//This class contains most of the game logic, and extends the Lol game engine class
public class MyLolGame extends Lol implements ApplicationListener {
	
	/**
	 * Gates the share, more-games, rate, no-ads, offer, video and get-more buttons, the banner
	 * request in showBannerAd and the request in checkTapjoy; when false, the help scene shows a
	 * different unlock picture.
	 */
	public static boolean isAndroid = true;
	
	//APIs
	public static IActivityRequestHandler myRequestHandler;
	
	/**
	 * Stores the handler in a static field so the static helpers below can reach it; every showAds
	 * call dereferences this field, so this constructor must run before any of them.
	 */
	public MyLolGame(IActivityRequestHandler handler)
	{
      myRequestHandler = handler;
	}

	/**
	 * Passes request code 10 to the handler; what each code does is decided by the handler, not
	 * here.
	 */
	public static void houseAd()
	{
		myRequestHandler.showAds(10);
	}
	
    //*************************
    // RESOURCE INITIALIZATION:
    //*************************
    
	// This is where you preload images, sounds, etc.
	@Override public void nameResources()
	{
		// Every image, sound and music name used later through Media or Background must be
		// registered here first, since scenes refer to assets only by these file names.
		Media.registerImage("title.png");		
		Media.registerImage("play.png");		
		Media.registerImage("quit.png");	
		Media.registerImage("offerwallButton.png");
		Media.registerImage("videoButton.png");
		Media.registerImage("share.png");	
		Media.registerImage("moreGames.png");	
		Media.registerImage("rate.png");		
		Media.registerImage("musicNote.png");
		Media.registerImage("noAds.png");
		Media.registerImage("select.png");	
		Media.registerImage("race.png");	
		Media.registerImage("nextRace.png");
	    Media.registerImage("raceAgain.png");
	    Media.registerImage("chooseRider.png");
	    Media.registerImage("getMore.png");
	    Media.registerImage("x.png");
	    Media.registerImage("backarrow.png");
	    Media.registerImage("frontFlip.png");
	    Media.registerImage("backFlip.png");
	    Media.registerImage("gas.png");
	    Media.registerImage("brake.png");
	    Media.registerImage("flag.png");
	    Media.registerImage("skis.png");
	    Media.registerImage("track.png");
	    // Each body part has 18 numbered variants, matching the max*Number fields; opponent parts
	    // are drawn as Util.getRandom(18)+1, so every number that expression can give needs a
	    // registered image.
	    Media.registerImage("body1.png");	    
	    Media.registerImage("body2.png");
	    Media.registerImage("body3.png");
	    Media.registerImage("body4.png");
	    Media.registerImage("body5.png");
	    Media.registerImage("body6.png");
	    Media.registerImage("body7.png");
	    Media.registerImage("body8.png");
	    Media.registerImage("body9.png");
	    Media.registerImage("body10.png");
	    Media.registerImage("body11.png");
	    Media.registerImage("body12.png");
	    Media.registerImage("body13.png");
	    Media.registerImage("body14.png");
	    Media.registerImage("body15.png");
	    Media.registerImage("body16.png");
	    Media.registerImage("body17.png");
	    Media.registerImage("body18.png");
	    Media.registerImage("head1.png");	    
	    Media.registerImage("head2.png");
	    Media.registerImage("head3.png");
	    Media.registerImage("head4.png");
	    Media.registerImage("head5.png");
	    Media.registerImage("head6.png");
	    Media.registerImage("head7.png");
	    Media.registerImage("head8.png");
	    Media.registerImage("head9.png");
	    Media.registerImage("head10.png");
	    Media.registerImage("head11.png");
	    Media.registerImage("head12.png");
	    Media.registerImage("head13.png");
	    Media.registerImage("head14.png");
	    Media.registerImage("head15.png");
	    Media.registerImage("head16.png");
	    Media.registerImage("head17.png");
	    Media.registerImage("head18.png");
	    Media.registerImage("torso1.png");	    
	    Media.registerImage("torso2.png");
	    Media.registerImage("torso3.png");
	    Media.registerImage("torso4.png");
	    Media.registerImage("torso5.png");
	    Media.registerImage("torso6.png");
	    Media.registerImage("torso7.png");
	    Media.registerImage("torso8.png");
	    Media.registerImage("torso9.png");
	    Media.registerImage("torso10.png");
	    Media.registerImage("torso11.png");
	    Media.registerImage("torso12.png");
	    Media.registerImage("torso13.png");
	    Media.registerImage("torso14.png");
	    Media.registerImage("torso15.png");
	    Media.registerImage("torso16.png");
	    Media.registerImage("torso17.png");
	    Media.registerImage("torso18.png");
	    Media.registerImage("upperArm1.png");	    
	    Media.registerImage("upperArm2.png");
	    Media.registerImage("upperArm3.png");
	    Media.registerImage("upperArm4.png");
	    Media.registerImage("upperArm5.png");
	    Media.registerImage("upperArm6.png");
	    Media.registerImage("upperArm7.png");
	    Media.registerImage("upperArm8.png");
	    Media.registerImage("upperArm9.png");
	    Media.registerImage("upperArm10.png");
	    Media.registerImage("upperArm11.png");
	    Media.registerImage("upperArm12.png");
	    Media.registerImage("upperArm13.png");
	    Media.registerImage("upperArm14.png");
	    Media.registerImage("upperArm15.png");
	    Media.registerImage("upperArm16.png");
	    Media.registerImage("upperArm17.png");
	    Media.registerImage("upperArm18.png");
	    Media.registerImage("lowerArm1.png");	    
	    Media.registerImage("lowerArm2.png");
	    Media.registerImage("lowerArm3.png");
	    Media.registerImage("lowerArm4.png");
	    Media.registerImage("lowerArm5.png");
	    Media.registerImage("lowerArm6.png");
	    Media.registerImage("lowerArm7.png");
	    Media.registerImage("lowerArm8.png");
	    Media.registerImage("lowerArm9.png");
	    Media.registerImage("lowerArm10.png");
	    Media.registerImage("lowerArm11.png");
	    Media.registerImage("lowerArm12.png");
	    Media.registerImage("lowerArm13.png");
	    Media.registerImage("lowerArm14.png");
	    Media.registerImage("lowerArm15.png");
	    Media.registerImage("lowerArm16.png");
	    Media.registerImage("lowerArm17.png");
	    Media.registerImage("lowerArm18.png");
	    Media.registerImage("thigh1.png");	    
	    Media.registerImage("thigh2.png");
	    Media.registerImage("thigh3.png");
	    Media.registerImage("thigh4.png");
	    Media.registerImage("thigh5.png");
	    Media.registerImage("thigh6.png");
	    Media.registerImage("thigh7.png");
	    Media.registerImage("thigh8.png");
	    Media.registerImage("thigh9.png");
	    Media.registerImage("thigh10.png");
	    Media.registerImage("thigh11.png");
	    Media.registerImage("thigh12.png");
	    Media.registerImage("thigh13.png");
	    Media.registerImage("thigh14.png");
	    Media.registerImage("thigh15.png");
	    Media.registerImage("thigh16.png");
	    Media.registerImage("thigh17.png");
	    Media.registerImage("thigh18.png");
	    Media.registerImage("leg1.png");	    
	    Media.registerImage("leg2.png");
	    Media.registerImage("leg3.png");
	    Media.registerImage("leg4.png");
	    Media.registerImage("leg5.png");
	    Media.registerImage("leg6.png");
	    Media.registerImage("leg7.png");
	    Media.registerImage("leg8.png");
	    Media.registerImage("leg9.png");
	    Media.registerImage("leg10.png");
	    Media.registerImage("leg11.png");
	    Media.registerImage("leg12.png");
	    Media.registerImage("leg13.png");
	    Media.registerImage("leg14.png");
	    Media.registerImage("leg15.png");
	    Media.registerImage("leg16.png");
	    Media.registerImage("leg17.png");
	    Media.registerImage("leg18.png");
	    Media.registerImage("loading.png");
	    Media.registerImage("studyhallSplash.jpg");	   
	    Media.registerImage("postScene.jpg");
	    // Seven background sets (bg, front and trackside) match maxBackgroundNumber = 7 and the
	    // seven branches in each scene builder; set 7 also registers front7b, which only the race
	    // builder uses.
	    Media.registerImage("bg1.jpg");
	    Media.registerImage("bg2.jpg");
	    Media.registerImage("bg3.jpg");
	    Media.registerImage("bg4.jpg");
	    Media.registerImage("bg5.jpg");
	    Media.registerImage("bg6.jpg");
	    Media.registerImage("bg7.jpg");
	    Media.registerImage("front.png");
	    Media.registerImage("trackside.png");
	    Media.registerImage("front2.png");
	    Media.registerImage("trackside2.png"); 	    
	    Media.registerImage("front3.png");
	    Media.registerImage("trackside3.png");	    
	    Media.registerImage("front4.png");
	    Media.registerImage("trackside4.png");	    
	    Media.registerImage("front5.png");
	    Media.registerImage("trackside5.png");
	    Media.registerImage("front6.png");
	    Media.registerImage("trackside6.png"); 	    
	    Media.registerImage("front7.png");
	    Media.registerImage("front7b.png");
	    Media.registerImage("trackside7.png");
	    // Registered as a 2 by 4 grid, giving the eight frames that each coin Animation below
	    // steps through as indices 0 to 7.
	    Media.registerAnimatableImage("coinAnimation.png",2,4);
	    Media.registerSound("ufoSound.mp3");
	    Media.registerSound("ding.mp3");
	    Media.registerSound("cheer.mp3");
	    Media.registerSound("idle.mp3");
	    Media.registerSound("rev.mp3");
	    Media.registerSound("chaChing.mp3");
	    Media.registerSound("buzzer.mp3");
		// The same name is handed to Splash.setMusic, so the splash and the menu play this looping
		// track.
		Media.registerMusic("yoshiMusic.mp3",true);
	}

	//***********************
	// SPLASH-SCREEN HANDLING
	//***********************
	public static boolean pastSplashScreen = false;
	
	// Configures the splash screen display.
	@Override public void configureSplash()
	{		
		// Request code 7 is sent during splash setup only when Score.readAdFree() returns 23.
		if (Score.readAdFree()==23)
		{
			myRequestHandler.showAds(7);
		}
		
		Splash.setBackground("studyhallSplash.jpg");
		Splash.setMusic("yoshiMusic.mp3");				

		// The menu is reached only through this timer; nothing else in configureSplash moves past
		// the splash.
		splashTimer();
		
	}
	
	/**
	 * Waits 3 seconds, then loads the menu (level 0). Timer.schedule uses the shared
	 * Timer.instance(), which is why the task can clear that same instance.
	 */
	public static void splashTimer()
	{
		
		Timer.schedule(new Timer.Task(){
	            @Override
	            public void run() 
	            {

	        		// Clearing the shared timer cancels any other pending task scheduled through
	        		// Timer.schedule, such as those from sprayTimer, endTimer or delayAd, before
	        		// the menu loads.
	        		Timer.instance().clear();	
	        		pastSplashScreen = true;
	        		Lol.sGame.doPlayLevel(levelMenu);
	            }
	          },3.0f        //    (delay)
	        );
	}
	
	//consolidate objects
	public static int coinAmount = 0;
	/**
	 * True while the buyCoin obstacle and its price text are on screen; makeBuyMessage creates
	 * buyCoin only when this is false, and buySomething, makeRiderChoice and configureLevel set it
	 * back to false.
	 */
	public static boolean coinDisplayed = false;	
	/**
	 * h is the player's hero; h2 to h4 are the three opponent trucks made in a race, and each race
	 * build replaces all four.
	 */
	public static Hero h;
	public static Hero h2;
	public static Hero h3;
	public static Hero h4;	
	public static Sound idle;
	public static Obstacle coin;
	/**
	 * The large coin that acts as the buy button on the rider screen; it is created in
	 * makeBuyMessage and removed in buySomething or makeRiderChoice.
	 */
	public static Obstacle buyCoin;
	static Obstacle chooseRider;
	public static Obstacle getMore;
	public static Obstacle quit;
	public static Obstacle share;
	public static Obstacle rate;
	public static Obstacle moreGames;
	public static Obstacle music;
	public static Obstacle play;
	public static Obstacle title;
	public static Obstacle offer;
	public static Obstacle video;
	public static Obstacle noAds;
	static Obstacle pack1;
	static Obstacle pack2;
	static Obstacle pack3;
	public static Obstacle bankCoin;
	public static Obstacle barrier;
	public static boolean handBlinkOn = false;
	public static boolean handBlink = true;
	/**
	 * headNumber through backgroundNumber hold the current choice for each customizable part;
	 * buySomething unlocks the one picked by bodyPartNum, and makeRiderChoice prices the head from
	 * headNumber.
	 */
	public static int headNumber = 1;
	/**
	 * Upper bound of each part's range; valid numbers run from 1 to this value, matching the
	 * registered images.
	 */
	public static int maxHeadNumber = 18;
	public static int shirtNumber = 1;
	public static int maxShirtNumber = 18;
	public static int armNumber = 1;
	public static int maxArmNumber = 18;
	public static int pantsNumber = 1;
	public static int maxPantsNumber = 18;
	public static int shoesNumber = 1;
	public static int maxShoesNumber = 18;	
	public static int sledNumber = 1;
	public static int maxSledNumber = 18;	
	/**
	 * Selects the background set used by every builder: values 1 to 6 get their own branch, and
	 * anything else, including out-of-range values, falls through to set 7.
	 */
	public static int backgroundNumber = 1;
	public static int maxBackgroundNumber = 7;
	/**
	 * Opponent appearance numbers; 0 is the reset value used on the rider screen, and makeMenu
	 * fills opponent 1 with random values from 1 to 18.
	 */
	public static int opponent1sledNum = 0;
	public static int opponent1headNum = 0;
	public static int opponent1shirtNum = 0;
	public static int opponent1armNum = 0;
	public static int opponent1pantsNum = 0;
	public static int opponent1shoesNum = 0;
	public static int opponent2sledNum = 0;
	public static int opponent2headNum = 0;
	public static int opponent2shirtNum = 0;
	public static int opponent2armNum = 0;
	public static int opponent2pantsNum = 0;
	public static int opponent2shoesNum = 0;
	public static int opponent3sledNum = 0;
	public static int opponent3headNum = 0;
	public static int opponent3shirtNum = 0;
	public static int opponent3armNum = 0;
	public static int opponent3pantsNum = 0;
	public static int opponent3shoesNum = 0;
	/**
	 * Camera offset applied to the player in races; the rider screen uses (0, 0) instead.
	 */
	public static float camOffsetX = 19.0f;
	public static float camOffsetY = 5.0f;
	/**
	 * Set by configureLevel before a race is built, and read by addObstacles to choose the track
	 * file and the difficulty tier.
	 */
	public static int levelNum = 1;
	public static float endPoint = 0.0f;
	public int lastTeat = 1;
	
	//combined methods and parameters for splash,menu, and track builders
	//method parameters
	public static final int levelMenu = 0;
	/**
	 * Scene ids used with doPlayLevel and compared in configureLevel and onTouchTrigger: 0 is the
	 * menu, -1 the rider choice, -2 the bank; any positive id builds a race.
	 */
	public static final int levelMenuChoices = -1;
	public static final int levelBank = -2;	
	
	public static boolean soundOn = true;
	public static int levelLength = 1400;

	/**
	 * Set true by endTimer one second after it is scheduled, and reset to false by configureLevel
	 * on every scene build.
	 */
	public static boolean endPauseDone = false;
	
	public static int player1score = 0;
	public static int player2score = 0;
	public static boolean crashed = false;
	public static boolean inCloud = false;
	public static boolean hitShark = false;
	public static boolean hitShark2 = false;
	/**
	 * Set by delayAd and cleared whenever the rider screen or a race is built.
	 */
	public static boolean adJustShown = false;
	/**
	 * delayAd treats this as a millisecond timestamp from System.currentTimeMillis and measures 59
	 * and 60 second thresholds from it.
	 */
	public static long adTime = 0;
	public static int timeAdjust = 0;	
	public static boolean exitClicked = false;
  	/**
  	 * Cleared when the play button is touched.
  	 */
  	public static boolean onMenu = true; 
  	public static boolean milker1dead = false;
  	public static boolean milker2dead = false;
  	public static boolean player1scored = true;
  	
	  //*************************************
	  //MENU SCENES
	  //*************************************
	  
	  // Builds the main menu scene:
	  public void makeMenu()
	  {					
		  // Race scenes loop idle.mp3, so both engine sounds are stopped here to keep them from
		  // carrying into the menu.
		  exitClicked = false;
		  Media.getSound("idle.mp3").stop();	
		  Media.getSound("rev.mp3").stop();
		  // Set some values about the screen:
		  Level.initialX = 6.0f;
		  // The zoom is set here because configureLevel sets it to 8.0 just before calling this
		  // builder.
		  Level.initialY = 16.0f;
		  Level.mGameCam.zoom = 1.0f;
		  
		  // Define the background:
		  Background.setColor(255,255,255);
		  // Sets 1 to 3 scroll the middle layer at 0.5, while sets 4 to 7 use 0.1; the same chain
		  // appears in makeRiderChoice, so change both together.
		  if(backgroundNumber == 1)
		  {
			  Background.addHorizontalLayer(0,0,"bg1.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.5f,0,"front.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside.png", -7,800,240);
		  }
		  else if(backgroundNumber == 2)
		  {
			  Background.addHorizontalLayer(0,0,"bg2.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.5f,0,"front2.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside2.png", -7,800,240);
		  }
		  else if(backgroundNumber == 3)
		  {
			  Background.addHorizontalLayer(0,0,"bg3.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.5f,0,"front3.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside3.png", -7,800,240);
		  }
		  else if(backgroundNumber == 4)
		  {
			  Background.addHorizontalLayer(0,0,"bg4.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front4.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside4.png", -7,800,240);
		  }
		  else if(backgroundNumber == 5)
		  {
			  Background.addHorizontalLayer(0,0,"bg5.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front5.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside5.png", -7,800,240);
		  }
		  else if(backgroundNumber == 6)
		  {
			  Background.addHorizontalLayer(0,0,"bg6.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front6.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside6.png", -7,800,240);
		  }
		  else
		  {
			  Background.addHorizontalLayer(0,0,"bg7.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front7.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside7.png", -7,800,240);
		  }

		  // Create Obstacles:	    
		  barrier = Obstacle.makeAsBox(-5, 0, 21, 5, "");
		  // Only the floor gets friction and restitution; the two walls below have zero for both,
		  // so the menu truck stops against them without bouncing back.
		  barrier.setPhysics(1.5f, 0.25f, 0.9f);
		  //left wall
		  barrier = Obstacle.makeAsBox(-5, -20, 5, 100, "");
		  barrier.setPhysics(1.5f, 0.00f, 0.00f);   
		  //right wall
		  barrier = Obstacle.makeAsBox(11, -20, 5, 100, "");
		  barrier.setPhysics(1.5f, 0.00f, 0.00f);
  		    
	      // Every display or button obstacle in this file uses id 39 on both pass-through setters;
	      // new buttons should do the same to behave like the existing ones.
	      title = Obstacle.makeAsBox(-15, 24, 40, 6, "title.png");
	      title.setPhysics(0.00f, 0.00f,0.00f);
	      title.setPassThrough(39);
	      title.setPassThrough2(39);
		 
	      play = Obstacle.makeAsBox(0, 16, 12, 6, "play.png");
	      // The trigger number is the only link to the action: onTouchTrigger, under levelMenu,
	      // maps 1 to play, 2 to quit, 3 to share, 4 to more games, 5 to rate, 6 to the bank and 7
	      // to the music button.
	      play.setTouchTrigger(1, 0, 0, 0, 0, false);
	      play.setPhysics(0.00f, 0.00f, 0.00f);
		  play.setPassThrough(39);
		  play.setPassThrough2(39);
		  
		  quit = Obstacle.makeAsBox(21.5f, 4.5f, 8, 3.5f, "quit.png");
		  quit.setTouchTrigger(2, 0, 0, 0, 0, false);
		  quit.setPhysics(0.00f, 0.00f, 0.00f);
		  quit.setPassThrough(39);
		  quit.setPassThrough2(39);
		  
		  // These four buttons (triggers 3 to 6) exist only when isAndroid is true, so on other
		  // platforms their triggers can never fire.
		  if(isAndroid)
		  {
	      share = Obstacle.makeAsBox(21.5f, 19.75f, 8, 3.5f, "share.png");
	      share.setTouchTrigger(3, 0, 0, 0, 0, false);
	      share.setPhysics(0.00f, 0.00f, 0.00f);
	      share.setPassThrough(39);
	      share.setPassThrough2(39);
	      
	      moreGames = Obstacle.makeAsBox(-17, 14, 8, 8, "moreGames.png");
	      moreGames.setTouchTrigger(4, 0, 0, 0, 0, false);
	      moreGames.setPhysics(0.0f, 0.0f, 0.0f);
	      moreGames.setPassThrough(39);
	      moreGames.setPassThrough2(39);
	      
	      rate = Obstacle.makeAsBox(21.5f, 12, 8, 3.5f, "rate.png");
	      rate.setTouchTrigger(5, 0, 0, 0, 0, false);
	      rate.setPhysics(0.0f, 0.0f, 0.0f);
	      rate.setPassThrough(39);
	      rate.setPassThrough2(39);
	      
	      noAds = Obstacle.makeAsBox(-17, 6, 8, 6, "noAds.png");
	      noAds.setTouchTrigger(6, 0, 0, 0, 0, false);
	      noAds.setPhysics(0.0f, 0.0f, 0.0f);
		  noAds.setPassThrough(39);
		  noAds.setPassThrough2(39);
		  }			  			  		   	  		    		    
		 		    	
	      // Music button:
		  music = Obstacle.makeAsBox(26,28, 4, 4,"musicNote.png");
		  // On the menu, trigger 7 sends request code 5; the same number on the rider screen
		  // belongs to buyCoin and is handled by the purchase branch there.
		  music.setTouchTrigger(7, 0, 0, 0, 0, false);
		  music.setPhysics(0.00f,0.00f,0.00f);
		  music.setPassThrough(39);
		  music.setPassThrough2(39);					
				
		  // Each value is Util.getRandom(max)+1 and is drawn on every menu build, before the
		  // Truck.make call below.
		  opponent1headNum = Util.getRandom(maxHeadNumber)+1;
		  opponent1shirtNum = Util.getRandom(maxShirtNumber)+1;
		  opponent1armNum = Util.getRandom(maxArmNumber)+1;
		  opponent1pantsNum = Util.getRandom(maxPantsNumber)+1;
		  opponent1shoesNum = Util.getRandom(maxShoesNumber)+1;
		  opponent1sledNum = Util.getRandom(maxSledNumber)+1;

		  // Makes the menu's truck with index 1 and false as its last argument, the same values
		  // used for the first opponent in a race.
		  Truck.make(2,(Level.initialY-2), 8,3, 1, false);
		  
		  // Saving unlock 1 for every category on each menu build keeps the first option of each
		  // part always owned, so makeRiderChoice never asks a price for part 1.
		  Score.saveHeadUnlock(1);
		  Score.saveShirtUnlock(1);
		  Score.saveArmUnlock(1);
		  Score.savePantsUnlock(1);
		  Score.saveShoesUnlock(1);
		  Score.saveSledUnlock(1);
		  Score.saveBgUnlock(1);	

		  // These statics were only needed while building, so they are nulled here and the class
		  // no longer holds references to this scene's obstacles.
		  title = null;
		  play = null;
		  quit = null;
		  music = null;
		  barrier = null;
		  if(isAndroid)
		  {
		  share = null;
		  moreGames = null;
		  rate = null;	
		  noAds = null;
		  }
	  }
	  
	
	  // Builds the rider customization scene:
	  public void makeRiderChoice()
	  {	
		// Cleared so a delayAd flag from an earlier scene does not carry into this one.
		adJustShown = false;
		// Set some values about the screen:
		
		
		Level.initialX = 5.0f;
		Level.initialY = 16.0f;
		// Zoom 0.4 frames the rider up close, compared with 1.0 on the menu and 1.5 in races.
		Level.mGameCam.zoom = 0.4f;
		
		// Define the background:
		Background.setColor(255,255,255);
		  // Same background chain as makeMenu; the two must stay in step with backgroundNumber.
		  if(backgroundNumber == 1)
		  {
			  Background.addHorizontalLayer(0,0,"bg1.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.5f,0,"front.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside.png", -7,800,240);
		  }
		  else if(backgroundNumber == 2)
		  {
			  Background.addHorizontalLayer(0,0,"bg2.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.5f,0,"front2.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside2.png", -7,800,240);
		  }
		  else if(backgroundNumber == 3)
		  {
			  Background.addHorizontalLayer(0,0,"bg3.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.5f,0,"front3.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside3.png", -7,800,240);
		  }
		  else if(backgroundNumber == 4)
		  {
			  Background.addHorizontalLayer(0,0,"bg4.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front4.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside4.png", -7,800,240);
		  }
		  else if(backgroundNumber == 5)
		  {
			  Background.addHorizontalLayer(0,0,"bg5.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front5.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside5.png", -7,800,240);
		  }
		  else if(backgroundNumber == 6)
		  {
			  Background.addHorizontalLayer(0,0,"bg6.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front6.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside6.png", -7,800,240);
		  }
		  else
		  {
			  Background.addHorizontalLayer(0,0,"bg7.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front7.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside7.png", -7,800,240);
		  }				
		

	      //add ground and walls
	      barrier = Obstacle.makeAsBox(-25, -37.5f, 100, 50, "");
	      // A wide floor with friction and restitution, plus two frictionless walls a few units
	      // apart, keeps the preview truck inside a small area while the gas and brake buttons
	      // move it.
	      barrier.setPhysics(1.5f, 0.25f, 0.9f);
	      //left wall
	      barrier = Obstacle.makeAsBox(-1, -20, 0.25f, 100, "");
	      barrier.setPhysics(1.5f, 0.00f, 0.00f);		    
		    
	      //right wall
		  barrier = Obstacle.makeAsBox(9, -20, 1, 100, "");
		  barrier.setPhysics(1.5f, 0.00f, 0.00f);
							    	    
	      // Picks truckChoice from 1 to 4; addObstacles branches on this value in the next race.
	      Truck.truckChoice = Util.getRandom(4)+1;		    
			  
	      // The player hero gets index 0 and true as its last argument, as in races, and the
	      // camera follows it with no offset.
	      h = Truck.make(0, Level.initialY, 8,3,0, true);		      
	      h.setCameraOffset(0, 0);	      
	      Level.setCameraChase(h);		      		      			 					    
	      // This prompt is the first of a sequence: buySomething removes Controls.textInfo and
	      // adds the prompt for the next part after each purchase.
	      Controls.addTextInfo("Choose your helmet.", 100, 290,"Halogen.ttf",255,0,0,20);
	      Controls.addSingleThrowButton(415,155,50,75,"gas.png",h);
	      Controls.addSingleThrowButton2(325,155,50,75,"brake.png",h);
	      Controls.nextTimer();
	      // The select button is later swapped for a race.png button by buySomething when
	      // bodyPartNum reaches 6.
	      Controls.addThrowButton(345,90,100,50,"select.png",h,1);
	      
	      
			  //coin total icon
	      coin = Obstacle.makeAsBox(-4.5f,21.45f,0.8f,0.8f,"coinAnimation.png");
		  coin.setPhysics(0.00f, 0.00f, 0.00f);
		  coin.setPassThrough(39);
		  coin.setPassThrough2(39);	
		  // Eight frames, each given duration 100, looping through the grid registered for
		  // coinAnimation.png.
		  coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true).to(0, 100).to(1, 100).to(2, 100).to(3, 100).to(4, 100).to(5, 100).to(6, 100).to(7, 100));
		  Controls.addCoinTotal(26, 298, "Halogen.ttf", 0, 255, 0, 15);
	      // bodyPartNum is reset to 1 by configureLevel, so this first check is always about the
	      // head. A locked head (read as 0) is priced at headNumber*150+200, so head 3 costs 650
	      // and head 18 costs 2900.
	      if((Score.readHeadUnlock(headNumber) == 0))
	      {
	    	  // The previous price text is removed first because makeBuyMessage always adds a new
	    	  // one, so without this two amounts would stack.
	    	  Level.sCurrent.mControls.remove(Controls.buyAmount);
	    	  makeBuyMessage((headNumber*150)+200);
	      }
	      else if(coinDisplayed)
	      {
	       	coinDisplayed = false;
	    	buyCoin.remove(true);
	    	Level.sCurrent.mControls.remove(Controls.buyAmount);
	      }

		  // Offer (91), video (92) and get-more (31) buttons are made only on Android; their
		  // triggers are handled in the levelMenuChoices branch of onTouchTrigger.
		  if(isAndroid)
		  {
		  offer = Obstacle.makeAsBox(9.5f,19.75f,2,2,"offerwallButton.png");
		  offer.setTouchTrigger(91, 0, 0, 0, 0, false);
		  offer.setPhysics(0.00f, 0.00f, 0.00f);
		  offer.setPassThrough(39);
		  offer.setPassThrough2(39);
		  
		  video = Obstacle.makeAsBox(12,19.5f,2.5f,2.5f,"videoButton.png");
		  video.setTouchTrigger(92, 0, 0, 0, 0, false);
		  video.setPhysics(0.00f, 0.00f, 0.00f);
		  video.setPassThrough(39);
		  video.setPassThrough2(39);	 
		  	      
	      getMore = Obstacle.makeAsBox(-4.5f,19.25f,2,2,"getMore.png");
	      getMore.setPhysics(0.00f, 0.00f, 0.00f);
	      getMore.setPassThrough(39);
	      getMore.setPassThrough2(39);	 
	      getMore.setTouchTrigger(31, 0, 0, 0, 0, false);
	      // Only the trigger number matters when this button is touched, so the static reference
	      // is dropped right away.
	      getMore = null;
		  }
		  
	      barrier = null;
	}
	
	/**
	 * Records the price in coinAmount, which the purchase branch compares with Score.readCoins and
	 * buySomething deducts. The coin is built only once while shown, but price text is added on
	 * every call, so callers remove the old buyAmount first.
	 */
	public static void makeBuyMessage(int amount)
	{
		coinAmount = amount;
		if(!coinDisplayed)
		{
		      buyCoin = Obstacle.makeAsBox(-4.5f,13.5f,5,5,"coinAnimation.png");
			  buyCoin.setPhysics(0.00f, 0.00f, 0.00f);
			  buyCoin.setPassThrough(39);
			  buyCoin.setPassThrough2(39);	 
			  buyCoin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true).to(0, 100).to(1, 100).to(2, 100).to(3, 100).to(4, 100).to(5, 100).to(6, 100).to(7, 100));
			  // Trigger 7 has no case of its own under levelMenuChoices, so touching this coin
			  // falls into the purchase branch of onTouchTrigger.
			  buyCoin.setTouchTrigger(7, 0, 0, 0, 0, false);
			  coinDisplayed = true;
		}
		  // The text starts further left as the price gets more digits: 650 is drawn at x 40, 2900
		  // at x 30, and 10000 or more at x 20.
		  if(amount < 1000)
			  Controls.addBuyAmount(amount, 40, 150, "Halogen.ttf", 0, 255, 0, 30);
		  else if(amount < 10000)
			  Controls.addBuyAmount(amount, 30, 150, "Halogen.ttf", 0, 255, 0, 30);
		  else
			  Controls.addBuyAmount(amount, 20, 150, "Halogen.ttf", 0, 255, 0, 30);
	}

	public static void playChaching()
	{
		// Called by name from outside these builders; buySomething plays the same sound directly.
		Media.getSound("chaChing.mp3").play();	
	}
	
	
	/**
	 * Builds the coin bank: a fixed background, three price rows with coin icons, invisible
	 * full-width touch boxes over each row (triggers 42 to 44), and a back arrow (trigger 41).
	 */
	public void makeBank()
	{
		// The bank can be reached from a race through the rider screen, so the engine sounds are
		// stopped here as in makeMenu.
		Media.getSound("idle.mp3").stop();
		Media.getSound("rev.mp3").stop();
		Level.initialX = 6.0f;
		Level.initialY = 16.0f;
		Level.mGameCam.zoom = 1.0f;
		
		// Define the background:
		Background.setColor(255,255,255);
		Background.addHorizontalLayer(0,0,"postScene.jpg", -16,480,320);
			
		Controls.addLevelInfo("   All coin packs\nalso remove ads!", 250, "Halogen.ttf", 255,0,0,30, false);
		
		Controls.addLevelInfo("$0.99 =   x 10,000", 200, "Halogen.ttf", 0, 255, 0, 35, false);
		coin = Obstacle.makeAsBox(3.1f,19.45f,3.5f,3.5f,"coinAnimation.png");
		coin.setPhysics(0.00f, 0.00f, 0.00f);
		coin.setPassThrough(39);
		coin.setPassThrough2(39);	
		coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true).to(0, 100).to(1, 100).to(2, 100).to(3, 100).to(4, 100).to(5, 100).to(6, 100).to(7, 100));
		// coin is reused as a temporary for each icon, so it is nulled after every build.
		coin = null;
		
		// An empty image name makes an invisible box 40 wide and 4 high, laid over the first price
		// row so that touching anywhere on the row fires trigger 42.
		pack1 = Obstacle.makeAsBox(-15,19.45f,40,4,"");
		pack1.setPhysics(0.00f, 0.00f,0.00f);
		pack1.setPassThrough(39);
		pack1.setPassThrough2(39);
		pack1.setTouchTrigger(42, 0, 0, 0, 0, false);
		
		Controls.addLevelInfo("$3.99 =   x 50,000", 140, "Halogen.ttf", 0, 255, 0, 35, false);
		coin = Obstacle.makeAsBox(2.8f,13.45f,3.5f,3.5f,"coinAnimation.png");
		coin.setPhysics(0.00f, 0.00f, 0.00f);
		coin.setPassThrough(39);
		coin.setPassThrough2(39);	
		coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true).to(0, 100).to(1, 100).to(2, 100).to(3, 100).to(4, 100).to(5, 100).to(6, 100).to(7, 100));
		coin = null;


		pack2 = Obstacle.makeAsBox(-15,13.45f,40,4,"");
		pack2.setPhysics(0.00f, 0.00f,0.00f);
		pack2.setPassThrough(39);
		pack2.setPassThrough2(39);		
		pack2.setTouchTrigger(43, 0, 0, 0, 0, false);
		
		Controls.addLevelInfo("$9.99 =   x 150,000", 80, "Halogen.ttf", 0, 255, 0, 35, false);
		coin = Obstacle.makeAsBox(2.4f,7.45f,3.5f,3.5f,"coinAnimation.png");
		coin.setPhysics(0.00f, 0.00f, 0.00f);
		coin.setPassThrough(39);
		coin.setPassThrough2(39);	
		coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true).to(0, 100).to(1, 100).to(2, 100).to(3, 100).to(4, 100).to(5, 100).to(6, 100).to(7, 100));
		coin = null;
		
		pack3 = Obstacle.makeAsBox(-15,7.45f,40,4,"");
		pack3.setPhysics(0.00f, 0.00f,0.00f);
		pack3.setPassThrough(39);
		pack3.setPassThrough2(39);
		pack3.setTouchTrigger(44, 0, 0, 0, 0, false);

		// Touching the back arrow fires trigger 41, which returns to the rider screen and clears
		// the pack references.
		chooseRider = Obstacle.makeAsBox(23.5f,27,6,4.5f,"backarrow.png");
	    chooseRider.setTouchTrigger(41, 0, 0, 0, 0, false);
	    chooseRider.setPhysics(0.00f, 0.00f,0.00f);
	    chooseRider.setPassThrough(39);
	    chooseRider.setPassThrough2(39);		
		
	    coin = Obstacle.makeAsBox(-17.75f,29.5f,2,2,"coinAnimation.png");
		coin.setPhysics(0.00f, 0.00f, 0.00f);
		coin.setPassThrough(39);
		coin.setPassThrough2(39);	
		coin.setDefaultAnimation(new Animation("coinAnimation.png", 8, true).to(0, 100).to(1, 100).to(2, 100).to(3, 100).to(4, 100).to(5, 100).to(6, 100).to(7, 100));
		coin = null;
		// Shows the player's coin total at the same screen position as on the rider screen.
		Controls.addCoinTotal(26, 298, "Halogen.ttf", 0, 255, 0, 15);

	}
	
	/**
	 * Step in the purchase sequence: 1 head, 2 shirt, 3 arm, 4 pants, 5 shoes, 6 sled, 7
	 * background. buySomething reads and advances it, and configureLevel resets it to 1.
	 */
	public static int bodyPartNum = 1;
	
	/**
	 * The race track comes from levelNum, which configureLevel sets equal to whichLevel before
	 * calling this.
	 */
	public void addObstacles(int whichLevel)
	{		
		  adJustShown = false;
		  // Set some values about the screen:
		  Level.initialX = 0.0f;
		  // initialY puts the start below zero to match the imported track's -10 y offset
		  // argument; configureLevel's 300 and 0 defaults are overwritten here.
		  Level.initialY = -6.2f;
		  Level.mGameCam.zoom = 1.5f;
		  // In multiplayer both cameras are zoomed to 1.3 so each view shows more than the
		  // single-player 1.5 setting.
		  if(Level.multiPlayer)
		  {
			  Level.mGameCam.zoom = 1.3f;					  
			  Level.mGameCam2.zoom = 1.3f;			  
		  }					
		  // Define the background:
		  Background.setColor(255,255,255);
		  // Set 7 differs here from the other builders: it adds the extra front7b layer and uses
		  // different offsets and heights.
		  if(backgroundNumber == 1)
		  {
			  Background.addHorizontalLayer(0,0,"bg1.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.5f,0,"front.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside.png", -7,800,240);
		  }
		  else if(backgroundNumber == 2)
		  {
			  Background.addHorizontalLayer(0,0,"bg2.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.5f,0,"front2.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside2.png", -7,800,240);
		  }	
		  else if(backgroundNumber == 3)
		  {
			  Background.addHorizontalLayer(0,0,"bg3.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.5f,0,"front3.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside3.png", -7,800,240);
		  }		  
		  else if(backgroundNumber == 4)
		  {
			  Background.addHorizontalLayer(0,0,"bg4.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front4.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside4.png", -7,800,240);
		  }
		  else if(backgroundNumber == 5)
		  {
			  Background.addHorizontalLayer(0,0,"bg5.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front5.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside5.png", -7,800,240);
		  }
		  else if(backgroundNumber == 6)
		  {
			  Background.addHorizontalLayer(0,0,"bg6.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.1f,0,"front6.png", -16,600,290);
			  Background.addHorizontalLayer(1.0f,0,"trackside6.png", -7,800,240);
		  }
		  else //just assume that it is now == 7
		  {
			  Background.addHorizontalLayer(0,0,"bg7.jpg", -16,480,320);
			  Background.addHorizontalLayer(0.05f,0,"front7b.png", -8,600,250);
			  Background.addHorizontalLayer(0.1f,0,"front7.png", -16,600,250);
			  Background.addHorizontalLayer(1.0f,0,"trackside7.png", -12,800,300);
		  }			
		   		    
  		  //post-race scene images
  		  PostScene.addWinImage("postScene.jpg", 0, 0, 480, 320);	
  		  // Win and lose screens share the backdrop and back arrow; the right-hand button is
  		  // nextRace.png on a win and raceAgain.png on a loss, both given the same 300, 70
  		  // placement.
  		  PostScene.addLoseImage("postScene.jpg", 0, 0, 480, 320);	
  		  PostScene.addWinImage("backarrow.png", 0,290,40,30);	
  		  PostScene.addLoseImage("backarrow.png", 0,290,40,30);	
  		  PostScene.addWinImage("chooseRider.png", 60, 70, 120, 100);	
  		  PostScene.addWinImage("nextRace.png", 300, 70, 120, 100);	
  		  PostScene.addLoseImage("chooseRider.png", 60, 70, 120, 100);	
  		  PostScene.addLoseImage("raceAgain.png", 300, 70, 120, 100);	
  		  
  		  //import line drawing track	
  	      if(levelNum < 3)
  	    	  Svg.importLineDrawing("road"+levelNum+".svg",1,0,0.75f,7,3.5f,-15,-10);
  	      else if(levelNum < 5)
  	    	  Svg.importLineDrawing("road"+levelNum+".svg",1,0,0.75f,7,4,-15,-10);
 	      else if(levelNum < 11)
  	    	  Svg.importLineDrawing("road"+levelNum+".svg",1,0,0.75f,7,4.5f,-15,-10);  	      
	      else if(levelNum < 38)
  	    	  Svg.importLineDrawing("road"+levelNum+".svg",1,0,0.75f,7,5.0f,-15,-10);  	      
  	      else if(levelNum < 51)
  	    	  Svg.importLineDrawing("road"+levelNum+".svg",1,0,0.75f,12,9.0f,-15,-10);  	      
  	      else if(levelNum < 88)
  	    	  Svg.importLineDrawing("road"+(levelNum-50)+".svg",1,0,0.75f,7,6.5f,-15,-10);
  	      else if(levelNum < 101)
  	    	  Svg.importLineDrawing("road"+(levelNum-50)+".svg",1,0,0.75f,12,11.0f,-15,-10);  	      
  	      
  	      else
  	      { 
  	    	  // Levels 1 to 50 load road<levelNum>.svg, levels 51 to 100 reuse
  	    	  // road<levelNum-50>.svg with other arguments, and higher levels pick a random road
  	    	  // from 1 to 50. For example, level 73 loads road23.svg with 7 and 6.5, and level 40
  	    	  // loads road40.svg with 12 and 9.0.
  	    	  Svg.importLineDrawing("road"+(Util.getRandom(50)+1)+".svg",1,0,0.75f,12,11.0f,-15,-10);  	      
  	      }
	      
  	      //difficulty settings by level
  	      if(levelNum < 11)
  	      {
  	    	  // Four tiers raise every setting together: levels 1 to 10, 11 to 30, 31 to 49, and
  	    	  // 50 or more. Level 50 falls into the top tier (0.16, 30, 20, 30, 60, 120), and
  	    	  // level 30 into the second (0.08, 15, 7, 6, 50, 100).
  	    	  Level.rateIncrease = 0.05f;
  	    	  Level.tiltDamp = 10f;
  	    	  Level.regularDamp = 5.0f;
  	    	  Truck.truckDamp = 3;
  	    	  Truck.rjMotorSpeed = 45.0f;
  	    	  Truck.rjMotorTorque = 90.0f;
  	      }
  	      else if(levelNum < 31)
  	      {
  	    	  Level.rateIncrease = 0.08f;
  	    	  Level.tiltDamp = 15.0f;
  	    	  Level.regularDamp = 7.0f;
  	    	  Truck.truckDamp = 6;
  	    	  Truck.rjMotorSpeed = 50.0f;
  	    	  Truck.rjMotorTorque = 100.0f;
  	      }
	      else if(levelNum < 50)
	      {
	    	  Level.rateIncrease = 0.11f;
	    	  Level.tiltDamp = 20.0f;
	    	  Level.regularDamp = 14.0f;
	    	  Truck.truckDamp = 12;
	    	  Truck.rjMotorSpeed = 55.0f;
	    	  Truck.rjMotorTorque = 110.0f;
	      }
  	      else		    	 
	      {
	    	  Level.rateIncrease = 0.16f;
	    	  Level.tiltDamp = 30.0f;
	    	  Level.regularDamp = 20.0f;
	    	  Truck.truckDamp = 30;
	    	  Truck.rjMotorSpeed = 60.0f;
	    	  Truck.rjMotorTorque = 120.0f;
	      }
  	      
  		    Obstacle o;

  			    // A tall wall at x -15, behind the start, gives the start area a boundary on the
  			    // left side.
  			    o = Obstacle.makeAsBox(-15, -20, 5, 100, "");
  			    o.setPhysics(1.5f, 0.25f, 0.9f);
		    		    		    
		    // Race placement and the opponents' finished flags are reset before any truck exists.
		    Hero.racePlace = 1;
		    Hero.o1finished = false;
		    Hero.o2finished = false;
		    Hero.o3finished = false;
		    
		    // All four truckChoice branches build the same layout: opponents with indices 1 to 3
		    // at x 10, 20 and 30, then the player with index 0 at x 0, camera chase, four
		    // invisible buttons, and opponent registration.
		    if(Truck.truckChoice == 1)
		    {
				h2 = Truck.make(10, Level.initialY, 8, 3, 1, false);
				h2.setInfoText("opponent1");
				
				h3 = Truck.make(20, Level.initialY, 8, 3, 2, false);
				h3.setInfoText("opponent2");
				
				h4 = Truck.make(30, Level.initialY, 8, 3, 3, false);
				h4.setInfoText("opponent3");
						
				  // The player truck is made after the three opponents in every branch.
				  h = Truck.make(0, Level.initialY, 8,3,0, true);
				  h.setInfoText("player");
				  h.setCameraOffset(camOffsetX, camOffsetY);
		      
				  Level.setCameraChase(h);
						      
				  // Buttons have empty images and sit under the icons added below: jump spans 380
				  // to 480 across the bottom right, crawl covers 0 to 60 high at the left, and the
				  // two rotate buttons cover heights 60 to 160 (+1.5) and 160 to 260 (-1.5).
				  Controls.addJumpButton(380,0, 100, 100, "", h);			     			      
				  Controls.addCrawlButton(0,0, 100, 60, "", h);				      		      
				  Controls.addRotateButton(0,60, 100, 100, "", 1.5f, h);
				  Controls.addRotateButton(0,160, 100, 100, "", -1.5f, h);
				  
				  // The opponents are registered with Level after the player is set up.
				  Level.setOpponent1(h2);
				  Level.setOpponent2(h3);
				  Level.setOpponent3(h4);
		    	
		    }
		    else if(Truck.truckChoice == 2)
		    {   	
		    	h2 = Truck.make(10, Level.initialY, 8, 3, 1, false);
				h2.setInfoText("opponent1");
				
				h3 = Truck.make(20, Level.initialY, 8, 3, 2, false);
				h3.setInfoText("opponent2");
				
				h4 = Truck.make(30, Level.initialY, 8, 3, 3, false);
				h4.setInfoText("opponent3");
				  
				  h = Truck.make(0, Level.initialY, 8,3,0, true);
				  h.setInfoText("player");
				  h.setCameraOffset(camOffsetX, camOffsetY);
		    	
				  Level.setCameraChase(h);
						      
				  Controls.addJumpButton(380,0, 100, 100, "", h);			     			      
				  Controls.addCrawlButton(0,0, 100, 60, "", h);				      		      
				  Controls.addRotateButton(0,60, 100, 100, "", 1.5f, h);
				  Controls.addRotateButton(0,160, 100, 100, "", -1.5f, h);
				  
				  Level.setOpponent1(h2);
				  Level.setOpponent2(h3);
				  Level.setOpponent3(h4);
		    	
		    }
		    else if(Truck.truckChoice == 3)
		    {
		    	h2 = Truck.make(10, Level.initialY, 8, 3, 1, false);
				h2.setInfoText("opponent1");
				
				h3 = Truck.make(20, Level.initialY, 8, 3, 2, false);
				h3.setInfoText("opponent2");
				
				h4 = Truck.make(30, Level.initialY, 8, 3, 3, false);
				h4.setInfoText("opponent3");
				  				  				
				  h = Truck.make(0, Level.initialY, 8,3,0, true);
				  h.setInfoText("player");
				  h.setCameraOffset(camOffsetX, camOffsetY);
				  
				  Level.setCameraChase(h);			  				  
						      
				  Controls.addJumpButton(380,0, 100, 100, "", h);			     			      
				  Controls.addCrawlButton(0,0, 100, 60, "", h);				      		      
				  Controls.addRotateButton(0,60, 100, 100, "", 1.5f, h);
				  Controls.addRotateButton(0,160, 100, 100, "", -1.5f, h);
				  
				  Level.setOpponent1(h2);
				  Level.setOpponent2(h3);
				  Level.setOpponent3(h4);
		    	
		    }
		    else
		    {
		    	h2 = Truck.make(10, Level.initialY, 8, 3, 1, false);
				h2.setInfoText("opponent1");
				
				h3 = Truck.make(20, Level.initialY, 8, 3, 2, false);
				h3.setInfoText("opponent2");
				
				h4 = Truck.make(30, Level.initialY, 8, 3, 3, false);
				h4.setInfoText("opponent3");
				  
				  h = Truck.make(0, Level.initialY, 8,3,0, true);
				  h.setInfoText("player");
				  h.setCameraOffset(camOffsetX, camOffsetY);
				  
				  Level.setCameraChase(h);
						      
				  Controls.addJumpButton(380,0, 100, 100, "", h);			     			      
				  Controls.addCrawlButton(0,0, 100, 60, "", h);				      		      
				  Controls.addRotateButton(0,60, 100, 100, "", 1.5f, h);
				  Controls.addRotateButton(0,160, 100, 100, "", -1.5f, h);
				  
				  Level.setOpponent1(h2);
				  Level.setOpponent2(h3);
				  Level.setOpponent3(h4);
		    	
		    } 
		    
		    
		      // Icons drawn over the invisible buttons: gas at x 420 lies in the jump area, brake
		      // in the crawl area, backFlip at height 85 in the +1.5 rotate area, and frontFlip at
		      // 180 in the -1.5 rotate area.
		      Controls.addImage(420,0,60,60,"gas.png");	      
		      Controls.addImage(0,0,60,60,"brake.png");
		      Controls.addImage(0,85,60,60,"backFlip.png");
		      Controls.addImage(0,180,60,60,"frontFlip.png");

		      // The back-arrow image serves as the pause button in the top-right corner.
		      Controls.addPauseButton(440,290,40,30,"backarrow.png");
		      Controls.addPositionIndicator(5,300,"Halogen.ttf",0,0,0,20);	      
		      Controls.hudTimer();
		      // The label shows Score.readUnlocked(), which is not necessarily levelNum.
		      Controls.addLevelInfo("Track Difficulty: Level "+Score.readUnlocked(),	20, 
							"Halogen.ttf",	255, 0, 0, 17,true);	      							      		      		      		      		      
				
			

			// isRacing is turned on only after the whole race is built; configureLevel turns it
			// off for every scene.
			Level.isRacing = true;	
			// This engine loop runs until makeMenu or makeBank stops it.
			Media.getSound("idle.mp3").loop(.25f);
			Controls.addImage(1, 279, 15, 15, "coinAnimation.png");
			Controls.addCoinTotal(20, 280, "Halogen.ttf", 0, 255, 0, 15);
			// Requests a garbage collection after building the whole race scene.
			System.gc();
	}
	
	/**
	 * The engine calls this for each level; every scene change passes through here, so the resets
	 * below apply to the menu, rider screen, bank and races alike.
	 */
	@Override public void configureLevel(int whichLevel)
	{		
		// Recorded first because addObstacles reads levelNum, not its own parameter.
		levelNum = whichLevel;
		
		//INSERT AD HERE
		if(whichLevel>0)
		{
			// For races only, request code 7 is sent unless Score.readAdFree() returns 23.
			if (Score.readAdFree()==23)
			{
			}
			else
				myRequestHandler.showAds(7);
		}
		
		// Only the menu forces single-player; other scenes keep the current multiPlayer setting.
		if(whichLevel == levelMenu)
			Level.multiPlayer = false;
	       // Clearing the sprite list before building keeps sprites from the previous scene out of
	       // the new one.
	       Level.mSprites.clear();
	    
	      // 0.022222223 seconds is about 1/45 of a second per physics step.
	      Level.timeStep = 0.022222223f;
	      Score.mGoodiesCollected[0] = 0;
	      Score.mGoodiesCollected[1] = 0;
		  	      	      
	      // Flags from the last race or purchase step go back to their start values, so
	      // bodyPartNum = 1 makes the rider screen always begin at the head.
	      handBlinkOn = false; 
	      bodyPartNum = 1;
	      
	      
	      Hero.racePlace = 1;
	      Hero.playerFinished = false;
	      Level.flipTimer = 0;
	      Level.flipCoins = 0;
	      Level.flipped = false;
	      Truck.runMotor = false;
	      Score.checkpointMissed = false;
	      Physics.riderKilled = false;
	      Controls.restartLevel = false;
	      PostScene.goToMenu = false;
	      PostScene.riderChoice = false;
	      PostScene.goToRace = false;
	      coinDisplayed = false;
	      endPauseDone = false;
	      Level.scoreOK = true;
	      player1scored = true;
	      Level.player1dead = false;
	  	  Level.player2dead = false;
	  	  Level.timerStarted = false;
	  	  Level.scribbleTime = false;
	      Level.isRacing = false;
	      Level.crashPlayed = false;
	      crashed = false;
	      Score.mGameOver = false;
	      Level.scribDown = false;
	      // Set to 4 before each scene, one more than the three opponents.
	      Controls.prevPlaceNumber = 4;
	      Controls.levelInfoTimerOn = false;
	      
	  	  // Entering the rider screen wipes all opponent appearance numbers to 0, including the
	  	  // opponent 1 values that makeMenu drew.
	  	  if(whichLevel == levelMenuChoices)
	  	  {
	  		  opponent1sledNum = 0;
	  		  opponent1headNum = 0;
	  		  opponent1shirtNum = 0;
	  		  opponent1armNum = 0;
	  		  opponent1pantsNum = 0;
	  		  opponent1shoesNum = 0;
	  		  opponent2sledNum = 0;
	  		  opponent2headNum = 0;
	  		  opponent2shirtNum = 0;
	  		  opponent2armNum = 0;
	  		  opponent2pantsNum = 0;
	  		  opponent2shoesNum = 0;
	  		  opponent3sledNum = 0;
	  		  opponent3headNum = 0;
	  		  opponent3shirtNum = 0;
	  		  opponent3armNum = 0;
	  		  opponent3pantsNum = 0;
	  		  opponent3shoesNum = 0;
	  	  }
	  	  
	  	  
		  // Races get a world width of (whichLevel+1)*400, so level 5 gives 2400 and level 50
		  // gives 20400; the menu, rider screen and bank use 400.
		  if(whichLevel>0)
			  Level.configure((whichLevel+1)*400, 100);
		  else
			  Level.configure(400, 100);
		  // Gravity is -15 on y with none on x for every scene.
		  Physics.configure(0, -15.0f);	
		  
	      // These are only defaults: each of the four builders below overwrites initialX, initialY
	      // and the zoom.
	      Level.initialX = 300.0f; 
	      Level.initialY = 0.0f;
	      Level.mGameCam.zoom = 8.0f;
		  // The win sound is set before any builder runs, so races inherit it.
		  PostScene.setWinSound("cheer.mp3"); 
		  // The three negative-or-zero ids pick their own builder; every other value, including
		  // any unlisted negative number, builds a race.
		  if(whichLevel == levelMenu)
		  {
			  makeMenu();			  
		  }	
		  else if(whichLevel == levelMenuChoices)
		  {
			  makeRiderChoice();			  
		  }
		  else if(whichLevel == levelBank)
		  {
			  makeBank();			  
		  }
		  else
		  {
			  addObstacles(whichLevel);

		  }
	}
	
	/**
	 * Ends the level with false after 1.5 seconds; a Timer.instance().clear() before then cancels
	 * it.
	 */
	public static void sprayTimer()
	{
		Timer.schedule(new Timer.Task(){
            @Override
            public void run() 
            {	
            	Score.endLevel(false);	
            }
          }
		  ,1.5f
		); 	
	}

	
	/**
	 * Marks the end pause done after one second; configureLevel resets the flag on the next scene.
	 */
	public static void endTimer()
	{
		Timer.schedule(new Timer.Task(){
            @Override
            public void run() 
            {		
            	endPauseDone = true;
            }
          }
		  ,1.0f
		);
	}
	
	//******************
	//HELP SCREEN HANDLING
	//******************
	
	@Override public void configureHelpScene(int whichScene)
	{
		// Request code 7 is sent for every help scene unless Score.readAdFree() returns 23.
		if (Score.readAdFree()==23)
		{
		}
		else
			myRequestHandler.showAds(7);
		
		// Scene 1 draws unlock hints over the picture: with readUnlocked 12 both beat10 and beat20
		// show, and with 20 only beat20 shows, since the checks are below 16 and below 31.
		if(whichScene == 1)
		{
			HelpLevel.configure(0,0,0);
			HelpLevel.drawPicture(0,0,480,320,"truckChoice.jpg");
			// On Android the share hint shows until readShared returns 9; on other platforms the
			// beat5 hint shows while readUnlocked is below 6.
			if(Score.readShared() != 9 && isAndroid)
			{
				HelpLevel.drawPicture(255,150,220,80,"share2unlock.png");
			}
			else if (!isAndroid && Score.readUnlocked() < 6)
				HelpLevel.drawPicture(255,150,220,80,"beat5.png");		

			if(Score.readUnlocked() < 16)
				HelpLevel.drawPicture(2,9,220,80,"beat10.png");
			if(Score.readUnlocked() < 31)
				HelpLevel.drawPicture(258,9,220,80,"beat20.png");
			
		}
		else
	        { 
			// Any scene number other than 1 shows the directions picture.
			HelpLevel.configure(0,0,0);
			HelpLevel.drawPicture(0,0,480,320,"directions.jpg");
	
		}
	}
		
	//***********
	// TRIGGERS:
	//***********
	
	// This gets called when the hero collides with a trigger space.
	@Override public void onHeroCollideTrigger(int whichTrigger, int whichLevel, Obstacle o, Hero h) {}

		/**
		 * If not ad-free and more than 59 s have passed since adTime, a loading image is shown;
		 * one second later it is removed and, if more than 60 s have passed, code 0 is sent. With
		 * adTime T, a call at T+59500 shows the image and fires near T+60500, which passes; a call
		 * at T+58000 does neither.
		 */
		public static void delayAd()
		{	
			long now = System.currentTimeMillis();
			adJustShown = true;
			if (Score.readAdFree()==23) 
			{
			    	
			}
			else if(now > adTime+59000)
			{
				Controls.addLoadingImage(62, 71, 356, 178, "loading.png");
			}
			
			Timer.schedule(new Timer.Task(){
	            @Override
	            public void run() 
	            {	     
	            	// Read again inside the task, so the 60 s check uses the time the timer fires,
	            	// about a second after the 59 s check.
	            	long now = System.currentTimeMillis();
	            	if (Score.readAdFree()==23)
	    			{
	    			
	    			}
	    			else if(Controls.loadingImage != null)
	    			{
	    		   	    Level.sCurrent.mControls.remove(Controls.loadingImage);
	    			}
	    			
	    			if (Score.readAdFree()==23)
	    			{
	    			
	    			}
	            	else if(now > adTime+60000)
	            	{
	            		myRequestHandler.showAds(0);
	            	}
	            }
	          }
			  ,1.0f
			);	
			
			
		}
	
	// This gets called when the player touches an obstacle.
	@Override public void onTouchTrigger(int whichTrigger, int whichLevel, PhysicsSprite me)
	{
 	// Dispatch is by scene first, then trigger number, so the same number can mean different
 	// things on different scenes; for example, 7 is the music button on the menu but the buy coin
 	// on the rider screen.
 	if(whichLevel == levelMenu)	
 	{				
		if(whichTrigger == 1)	
		{
			  onMenu = false;
			  
		  	  // Music starts only if neither user music nor the splash music is already playing.
		  	  if (!Splash.userMusic && !Splash.mMusicPlaying)
		          Splash.playMusic();
		  	  
	  		  // The rider screen is requested first, then checkTapjoy sends its Android-only
	  		  // request.
	  		  Lol.sGame.doPlayLevel(levelMenuChoices);	
	  		  checkTapjoy();

		}
		else if(whichTrigger == 2)
		{
		  // Music is stopped before quitting.
		  Splash.stopMusic();
		  Lol.sGame.doQuit();	
		}	
	  	else if(whichTrigger == 3)
			{
				// Code 1 is also what shareClicked sends; here the music is paused as well.
				myRequestHandler.showAds(1);
			  Splash.pauseMusic();
			}	
	  	else if(whichTrigger == 4)
			{
		  Splash.pauseMusic();		  
		  myRequestHandler.showAds(2);
			}	  	
	  	//rate icon			
		else if(whichTrigger == 5)
			{
		  Splash.pauseMusic(); 
		  myRequestHandler.showAds(3);
			}		
	  	else if(whichTrigger == 6)
		{
	  		// The no-ads button leads to the coin bank, whose packs are labeled as also removing
	  		// ads.
	  		Lol.sGame.doPlayLevel(levelBank);
		}
	  	else if(whichTrigger == 7)
		{
	  		myRequestHandler.showAds(5);	
		}
 	}
 	else if(whichLevel == levelMenuChoices)	
 	{	
 		// Unlike the other bank entries, this path drops the static references to rider and truck
 		// parts in Truck and here, and clears controls, all pending timers and sprites before
 		// loading the bank.
 		if(whichTrigger == 31)
 		{
 	 		getMore = null;
            bankCoin = null;
            coin = null;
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
            Level.sCurrent.mControls.clear();
            // This cancels every pending Timer.schedule task, including any from delayAd or
            // endTimer.
            Timer.instance().clear();
            Level.mSprites.clear();
            Lol.sGame.doPlayLevel(levelBank);
 		}
 		else if(whichTrigger == 91) //offer wall	
 		{
 			 // Triggers 91 and 92 only pass request codes 19 and 21 to the handler.
 			 myRequestHandler.showAds(19);
 		}
 		else if(whichTrigger == 92) //watch video	
 		{
 			myRequestHandler.showAds(21);
 		}
 		else
 		{
 			//must have enough coins to buy piece
 			if(Score.readCoins() >= coinAmount)
 			{
 				buySomething();
 			}			
 			else
 			{
 				// Too few coins plays the buzzer and sends the player to the bank.
 				Media.getSound("buzzer.mp3").play();
 				Lol.sGame.doPlayLevel(levelBank);
 			}
 		}
 	}
 	else if(whichLevel == levelBank)	
 	{	
 		// 41 returns to the rider screen; 42, 43 and 44 pass codes 4, 11 and 12, one per price row
 		// top to bottom.
 		if(whichTrigger == 41)
 		{
 			pack1 = null;
 			pack2 = null;
 			pack3 = null;
 			chooseRider = null;
			Lol.sGame.doPlayLevel(levelMenuChoices);

 		}
 		else if(whichTrigger == 42)
 		{
 	 		myRequestHandler.showAds(4);
 	 			
 		}
 		else if(whichTrigger == 43)
 		{
 	 		myRequestHandler.showAds(11);
 			
 		}
 		else if(whichTrigger == 44)
 		{
 	 		myRequestHandler.showAds(12);
 			
 		}
 	}
	}
	
	//called from buyCoin only if enough coins already held
	public static void buySomething()
	{
       	// Removes the coin and price, deducts coinAmount, then unlocks the part for the current
       	// step. For example, 1000 coins at a price of 650 leaves 350.
       	coinDisplayed = false;
	    buyCoin.remove(true);
		Level.sCurrent.mControls.remove(Controls.buyAmount);		
		Score.saveCoins(Score.readCoins()-coinAmount);
        Media.getSound("chaChing.mp3").play();
    	// Each step unlocks the current number of its own category, so the matching *Number field
    	// must hold the part on show when the purchase happens.
    	if(bodyPartNum == 1)
    	{
    		Score.saveHeadUnlock(headNumber);
    	}
    	else if(bodyPartNum == 2)
    	{
    		Score.saveShirtUnlock(shirtNumber);
    	}
    	else if(bodyPartNum == 3) 
    	{	
    		Score.saveArmUnlock(armNumber);
    	}
    	else if(bodyPartNum == 4) 
    	{
    		Score.savePantsUnlock(pantsNumber);
    	}
    	else if(bodyPartNum == 5) 
    	{
    		Score.saveShoesUnlock(shoesNumber);
    	}					
    	else if(bodyPartNum == 6) 
    	{
    		Score.saveSledUnlock(sledNumber);
    	}				
    	else if(bodyPartNum == 7) 
    	{
    		Score.saveBgUnlock(backgroundNumber);
    	}
    	
    	//move on to the next body part
    	if(bodyPartNum == 1)
    	{
    		// Each step replaces the prompt, advances bodyPartNum and calls the chooser for the
    		// part just bought three times; after the head (1), chooseHeadNum runs three times and
    		// the prompt asks for a shirt.
    		Level.sCurrent.mControls.remove(Controls.textInfo);
    	    Controls.addTextInfo("Choose your shirt.", 100, 290,"Halogen.ttf",255,0,0,20);
    	    bodyPartNum++;
    	    for (int i = 0; i < 3; i++) 
    	    {
    	    	Truck.chooseHeadNum();
    	    }
    	}
    	else if(bodyPartNum == 2)
    	{
    		Level.sCurrent.mControls.remove(Controls.textInfo);
    	    Controls.addTextInfo("Choose your arm.", 100, 290,"Halogen.ttf",255,0,0,20);
    	    bodyPartNum++;
    	    for (int i = 0; i < 3; i++) 
    	    {
    	    	Truck.chooseShirtNum();
    	    }    		
    	}
    	else if(bodyPartNum == 3)
    	{
    		Level.sCurrent.mControls.remove(Controls.textInfo);
    	    Controls.addTextInfo("Choose your pants.", 100, 290,"Halogen.ttf",255,0,0,20);
    	    bodyPartNum++;
    	    for (int i = 0; i < 3; i++) 
    	    {
    	    	Truck.chooseArmNum();
    	    }    		
    	}
    	else if(bodyPartNum == 4)
    	{
    		Level.sCurrent.mControls.remove(Controls.textInfo);
    	    Controls.addTextInfo("Choose your boots.", 100, 290,"Halogen.ttf",255,0,0,20);
    	    bodyPartNum++;
    	    for (int i = 0; i < 3; i++) 
    	    {
    	    	Truck.choosePantsNum();
    	    }    		
    	}
    	else if(bodyPartNum == 5)
    	{
    		Level.sCurrent.mControls.remove(Controls.textInfo);
    	    Controls.addTextInfo("Choose your sled.", 100, 290,"Halogen.ttf",255,0,0,20);
    	    bodyPartNum++;
    	    for (int i = 0; i < 3; i++) 
    	    {
    	    	Truck.chooseShoesNum();
    	    }
    	}
    	else if(bodyPartNum == 6)
    	{
    		Level.sCurrent.mControls.remove(Controls.textInfo);
    	    Controls.addTextInfo("Choose the background.", 100, 290,"Halogen.ttf",255,0,0,20);
    	    bodyPartNum++;
    		// At the sled step the select button is swapped for a race.png throw button with the
    		// same hero and argument. After a background purchase (step 7) no branch matches, so
    		// bodyPartNum stays 7.
    		Level.sCurrent.mControls.remove(Controls.throwButton);
    		Controls.addThrowButton(345,90,100,50,"race.png",h,1);   
    	    for (int i = 0; i < 3; i++) 
    	    {
    	    	Truck.chooseSledNum();
    	    }
    	}    	
	}
	
	public static void coinTimer()
	{	
		// Loads the bank at once; no timer is involved.
		Lol.sGame.doPlayLevel(levelBank);
	}
	
	public static void showBannerAd()
	{	
			// Code 8 is sent only on Android, and only when readAdFree does not return 23.
			if (Score.readAdFree()==23)
			{
			}
			else if(isAndroid)
			{
				myRequestHandler.showAds(8);
			}
	}
	
	public static void shareClicked()
	{
		// Same code as the menu's share trigger, but the music is not paused.
		myRequestHandler.showAds(1);
	}


	public static void showRateAsk()
	{
		// Codes 9 and 13 are passed straight to the handler with no ad-free or platform check.
		myRequestHandler.showAds(9);
	}

	public static void showShareAsk()
	{
		myRequestHandler.showAds(13);
	}

	public static void checkTapjoy()
	{
		// Android only; sent right after play moves to the rider screen.
		if(isAndroid)
		myRequestHandler.showAds(20);
	}
	
	// This gets called when a timer expires.
	@Override public void onTimerTrigger(int whichTimer, int whichLevel)
	{
	  // Only level 62 reacts: timer 0 arms timer 1 and timer 1 arms timer 2, each with a 3 second
	  // delay, adding one piece per step.
	  if (whichLevel == 62)
	  {
	    if (whichTimer == 0)
	    {
	      PauseScene.addText("Ooh... a draggable enemy", 255, 255, 0,
	        "Halogen.ttf", 12);
	      PauseScene.show();
	      // Create a new enemy, which is draggable:
	      Enemy e3 = Enemy.makeAsCircle(35, 25, 2, 2, "redball.png");
	      // The enemy gets physics and can be dragged by the player.
	      e3.setPhysics(1.0f, 0.3f, 0.6f);
	      e3.setCanDrag(true);
	      // And set a new timer trigger, with 3 second delay:
	      Level.setTimerTrigger(1, 3.0f);
	    }

	    // Another enemy, this one disappears when touched:
	    else if (whichTimer == 1)
	    {
	      // This branch resets PauseScene before adding text; timer 0's and timer 2's branches add
	      // text without a reset.
	      PauseScene.reset();
	      PauseScene.addText("Touch the enemy and it will go away", 255, 0, 255,
	        "Halogen.ttf", 12);
	      PauseScene.show();
	      Enemy e4 = Enemy.makeAsCircle(35, 5, 2, 2, "redball.png");
	      e4.setPhysics(1.0f, 0.3f, 0.6f);
	      // This enemy is removed when touched.
	      e4.setDisappearOnTouch();
	      // And set a new timer trigger, with 3 second delay:
	      Level.setTimerTrigger(2, 3.0f);
	    }

	    else if (whichTimer == 2)
	    {
	      PauseScene.addText("Now you can see the rest of the level", 255, 255,
	        0, "Halogen.ttf", 12);
	      PauseScene.show();

	      // Create a destination, with a velocity, to show where the rest of
	      // the level leads...
	      Destination dest = Destination.makeAsCircle(29, 6, 2, 2,
	        "mustardball.png");
	      // The destination is given a velocity so it moves down and to the left.
	      dest.addVelocity(-0.5f, -1, false);

	      // Create a new enemy, which has physics:
	      Enemy e5 = Enemy.makeAsCircle(35, 15, 2, 2, "redball.png");
	      // This enemy gets physics, and the next call gives it a push of (4, 4).
	      e5.setPhysics(1.0f, 0.3f, 0.6f);

	      // Give it an exciting push:
	      e5.addVelocity(4, 4, false);

	      // A goodie to pick up, too
	      Goodie f = Goodie.makeAsCircle(10, 10, 2, 2, "blueball.png");
	      // The goodie is given a velocity of (5, 5).
	      f.addVelocity(5, 5, false);
	    }
	  }
	}
	
	//---------------------------------------------------
	// Make the enemy timer:
	//---------------------------------------------------
	@Override public void onEnemyTimerTrigger(int whichTimer, int whichLevel,Enemy e)
	{
	   // Adds a vector throw for the enemy, then re-arms timer 2 with delay 3.5+(3/whichLevel)
	   // using integer division: level 1 gives 6.5, levels 2 and 3 give 4.5, and level 4 or higher
	   // gives 3.5. whichLevel must not be 0, or the division throws.
	   Controls.addVectorThrow(e);
	   Level.setEnemyTimerTrigger(2, 3.5f+(3/whichLevel), e);
	}

	// This gets called when an enemy is defeated by the hero:
	@Override public void onEnemyDefeatTrigger(int whichTrigger, int whichLevel, Enemy e)
	{
		//level 65 - if defeated, drop a prize
		if(whichLevel == 65)
		{
		      // On level 65 a defeat shows a message and drops a goodie at x from
		      // Util.getRandom(46) and y from Util.getRandom(30).
		      PauseScene.reset();
		      PauseScene.addText("good job, here's a prize", 88, 226, 160,
		        "Halogen.ttf", 16);
		      PauseScene.show();
		      Goodie.makeAsCircle(Util.getRandom(46), Util.getRandom(30), 2, 2, "blueball.png");

	    
		}
	}
	
	// This gets called when an enemy collides with something:
	@Override public void onEnemyCollideTrigger(int whichTrigger, int whichLevel, Obstacle o, Enemy e)
	{
		// Level 56 handles two enemy kinds by info text: "small" is defeated only on trigger 1,
		// and "big" is always defeated and also removes the obstacle when the trigger is 14.
		if(whichLevel == 56)
		{
		    if (e.getInfoText() == "small")
		    {
		      if (whichTrigger == 1)
		      {
		        e.defeat(true);
		      }
		    }

		    if (e.getInfoText() == "big")
		    {
		      e.defeat(true);
		      if(whichTrigger == 14)
		      {
				o.remove(true);
		      }
		    }
		}
		else if(whichLevel == 65)
		{
			// On level 65 only "weak" enemies are defeated on collision.
			if(e.getInfoText() == "weak")
		      e.defeat(true);	
		}
	}

	/**
	 * On level 47 a projectile is removed when it hits any obstacle except one with trigger 7.
	 */
	@Override public void onProjectileCollideTrigger(int whichTrigger, int whichLevel, Obstacle me, Projectile p)
	{
		//level 47
		if(whichLevel == 47)
		{	
		    // Obstacles with trigger 7 let projectiles through:
		    if (whichTrigger == 7)
		    {
		    	//pass through
		    }
		    else
				p.remove(true);
		}
	}

	@Override public void levelCompleteTrigger(int whichTrigger, boolean success) {}

	@Override public void onControlPressTrigger(int whichTrigger, int whichLevel)
	{
	  // Level 79's control 747 pauses and shows the first player's goodie count.
	  if (whichLevel == 79)
	  {
	    // Show the current score
	    if (whichTrigger == 747)
	    {
	      PauseScene.addText("Current score " + Score.getGoodiesCollected1(),
	        255, 255, 255, "Halogen.ttf", 20);
	      PauseScene.show();
	    }
	  }
	}

	@Override public void onStrengthChangeTrigger(int whichLevel, Hero h)
	{
		// On level 55 the image index is strength minus one, so strength 3 shows frame 2 of
		// colorstar.png.
		if (whichLevel == 55)
		{
			h.setImage("colorstar.png",(h.getStrength()-1));
		}
	}
	
    //****************************
    // PER-LEVEL ENGINE SELECTION
    //***************************

	// Engine options for this game
	@Override public LolConfiguration lolConfig() { return new LolConfig(); }

	// Chooser options for this game
	@Override public ChooserConfiguration chooserConfig() { return new ChooserConfig(); }
}
