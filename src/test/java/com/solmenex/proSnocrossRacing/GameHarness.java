/*
 * Drives the game without a window or GPU. A static block loads libGDX's natives and puts mocks
 * into Gdx's globals, using headless files for assets and headless preferences in a temporary
 * folder named by the process id. postRunnable only queues work; frame runs that queue and then
 * one game.render, so anything the Timer's thread posts runs on the test thread at the next frame.
 * start wipes preferences and timer tasks for a first run, restart makes a new game over the saved
 * preferences, and the tap helpers turn screen or world points into touch events for the processor
 * the game registered.
 */
package com.solmenex.proSnocrossRacing;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.Timer;

import edu.ralnono.cse.lol.Level;

/**
 * Runs the game on the test thread as the launcher joins it: libGDX's headless files, a mocked
 * GL20, window, input and audio, and an application whose posted runnables run at each frame.
 */
public class GameHarness {
	/**
	 * Shared with the timer's thread, so every access locks on it.
	 */
	public static final List<Runnable> posted = new ArrayList<Runnable>();
	/**
	 * One preferences object per name, so reads and writes within a test see each other. Clearing
	 * the map makes the next lookup read the file again.
	 */
	public static final HashMap<String, Preferences> prefs = new HashMap<String, Preferences>();
	public static final File prefsDir = new File(System.getProperty("java.io.tmpdir"), "snocross-test-" + ProcessHandle.current().pid());
	/**
	 * Every sound the game creates, kept so start can clear the calls recorded on them.
	 */
	static final List<Sound> sounds = new ArrayList<Sound>();
	public static Application app;
	public static InputProcessor input;
	public static IActivityRequestHandler handler;
	public static MyLolGame game;

	static {
		GdxNativesLoader.load();
		app = mock(Application.class);
		doAnswer(i -> { synchronized (posted) { posted.add(i.getArgument(0)); } return null; }).when(app).postRunnable(any());
		when(app.getPreferences(anyString())).thenAnswer(i -> prefs.computeIfAbsent(i.getArgument(0),
				n -> new HeadlessPreferences(new FileHandle(new File(prefsDir, n)))));
		Gdx.app = app;
		Gdx.files = new HeadlessFiles();
		Audio audio = mock(Audio.class);
		when(audio.newSound(any())).thenAnswer(i -> { Sound sound = mock(Sound.class); sounds.add(sound); return sound; });
		when(audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
		Gdx.audio = audio;
		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(480);
		when(graphics.getHeight()).thenReturn(320);
		// A fixed frame time of 1/45 s makes physics and animation steps repeatable.
		when(graphics.getDeltaTime()).thenReturn(1 / 45f);
		Gdx.graphics = graphics;
		Input in = mock(Input.class);
		// Keeps the processor the game hands to Gdx.input, so press and release can call it.
		doAnswer(i -> { input = i.getArgument(0); return null; }).when(in).setInputProcessor(any());
		Gdx.input = in;
		GL20 gl = mock(GL20.class);
		// The mocked GL reports every shader compiled and every program linked, so the game's
		// shader programs build. Every other program query reads 0.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> { ((IntBuffer) i.getArgument(2)).put(0, 1); return null; }).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(i -> { ((IntBuffer) i.getArgument(2)).put(0, i.<Integer>getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0); return null; })
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
	}

	/** A first start: no saved preferences, the game created and its splash on */
	public static MyLolGame start() {
		Timer.instance().clear();
		posted.clear();
		// Sound mocks live across tests, so their recorded calls are cleared rather than the mocks
		// replaced.
		for (Sound sound : sounds)
			clearInvocations(sound);
		prefs.clear();
		// Deleting the files makes the next run find no saved values at all.
		for (File f : prefsDir.exists() ? prefsDir.listFiles() : new File[0])
			f.delete();
		return restart();
	}

	/** A first start, on to the main menu after the splash */
	public static void toMenu() throws InterruptedException {
		start();
		frame();
		advance(3.1f);
		frame();
	}

	/** The program started again: preferences read back from their file */
	public static MyLolGame restart() {
		// Without this the cached objects would be reused and the files never read again.
		prefs.clear();
		handler = mock(IActivityRequestHandler.class);
		game = new MyLolGame(handler);
		game.create();
		return game;
	}

	public static void frame() {
		List<Runnable> run;
		synchronized (posted) {
			// Copy, then clear, under the lock: work posted while these run waits for the next
			// frame.
			run = new ArrayList<Runnable>(posted);
			posted.clear();
		}
		for (Runnable r : run)
			r.run();
		game.render();
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Let the timer's tasks of the next seconds come due, then run a frame */
	public static void advance(float seconds) throws InterruptedException {
		// Shifting every pending task earlier by the given time brings due those set for the
		// coming seconds. The empty task scheduled next wakes the timer's thread to check them,
		// and the sleep gives it time to post them before the frame.
		Timer.instance().delay(-(long) (seconds * 1000));
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
			}
		}, 0);
		Thread.sleep(150);
		frame();
	}

	/** Press and release at (x, y) in screen pixels, y up */
	public static void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	public static void press(float x, float y) {
		// Touch events count y down from the top, so y is flipped against the 320 pixel height.
		input.touchDown((int) x, (int) (320 - y), 0, 0);
	}

	public static void release(float x, float y) {
		input.touchUp((int) x, (int) (320 - y), 0, 0);
	}

	/** Press and release at (x, y) in world metres */
	public static void tapWorld(float x, float y) {
		// The game camera's projection gives y-up screen pixels, which tap then flips.
		Vector3 s = Level.mGameCam.project(new Vector3(x, y, 0));
		tap(s.x, s.y);
	}
}
