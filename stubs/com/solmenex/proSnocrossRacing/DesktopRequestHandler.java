package com.solmenex.proSnocrossRacing;

/**
 * STAND-IN, not the real thing. On the phone the app's activity handled these requests, with ad,
 * sharing, rating, billing and offer-wall services behind it; none of them exists on the desktop.
 * This stand-in only prints each request with its meaning. Coin packs answer unpaid: nothing is
 * bought, no coins are credited and the ad-free value is never written.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {
	@Override
	public void showAds(int request) {
		System.out.println("request " + request + ": " + meaning(request));
	}

	static String meaning(int request) {
		switch (request) {
		case 0: return "ad after a crash";
		case 1: return "share";
		case 2: return "more games";
		case 3: return "rate";
		case 4: case 11: case 12: return "coin pack (unpaid: no coins, ads stay)";
		case 5: return "music button";
		case 7: return "level-start ad";
		case 8: return "banner";
		case 9: return "rate prompt";
		case 10: return "house ad";
		case 13: return "share prompt";
		case 19: return "offer wall";
		case 20: return "reward check";
		case 21: return "video";
		default: return "unknown";
		}
	}
}
