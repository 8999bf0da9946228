/*
 * Starts the game on the desktop. It builds an LWJGL3 window setup and gives it, with the game
 * object and its request handler, to the libGDX application that runs the loop.
 */
package com.solmenex.proSnocrossRacing;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

// The start: a 480x320 desktop window running the game with the desktop request handler.
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Pro Snocross Racing");
		// This matches the 480x320 screen that LolConfig gives the engine, so HUD pixels map one
		// to one onto window pixels.
		config.setWindowedMode(480, 320);
		// a phone's display rate: the world steps once a frame
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MyLolGame(new DesktopRequestHandler()), config);
	}
}
