/*
 * Holds a timed frame sequence for one registered animatable image. Callers size it, fill it step
 * by step with to(), then ask frameAt which frame fits the time since the start. The sequence
 * either loops or holds its last frame.
 */
package edu.ralnono.cse.lol;

/**
 * A sequence of frames of one animatable image, each shown for its time.
 */
public class Animation {
	final String mImgName;
	final int[] mFrames;
	final long[] mDurations;
	final boolean mRepeat;
	/**
	 * This counts the steps filled so far, and to() writes at this index, so more calls than
	 * sequenceCount throw ArrayIndexOutOfBoundsException.
	 */
	int mNext = 0;

	/**
	 * @param imgName The registered animatable image
	 * @param sequenceCount The number of steps the sequence will have
	 * @param repeat Start again after the last step
	 */
	public Animation(String imgName, int sequenceCount, boolean repeat) {
		mImgName = imgName;
		mFrames = new int[sequenceCount];
		mDurations = new long[sequenceCount];
		mRepeat = repeat;
	}

	/** Add the next step: show frame for millis milliseconds. */
	public Animation to(int frame, long millis) {
		mFrames[mNext] = frame;
		mDurations[mNext] = millis;
		mNext++;
		return this;
	}

	/** The frame to show once millis milliseconds have passed since the start. */
	int frameAt(long millis) {
		// Example: durations 100 and 200 give a total of 300. With repeat, 450 ms wraps to 150,
		// which is past the first step's 100, so the second step's frame is shown.
		long total = 0;
		for (int i = 0; i < mNext; i++)
			total += mDurations[i];
		// A zero total would make the modulo below divide by zero, so the first slot is returned
		// instead.
		if (total <= 0)
			return mFrames[0];
		if (mRepeat)
			millis %= total;
		for (int i = 0; i < mNext; i++) {
			if (millis < mDurations[i])
				return mFrames[i];
			millis -= mDurations[i];
		}
		// This is reached only without repeat, once millis passes the total, so the last step
		// stays on screen.
		return mFrames[mNext - 1];
	}
}
