/*
 * Declares the one call through which the game asks its host program to act on a numbered request.
 */
package com.solmenex.proSnocrossRacing;

/**
 * Requests from the game to the program that hosts it: ads, sharing, rating, coin packs and
 * offers, each by its request code (see MyLolGame's callers).
 */
public interface IActivityRequestHandler {
	public void showAds(int request);
}
