package com.evnotia.iugreatmusic;

public class Utilities {

	public static boolean isShuffle = false;
	// 0 = no repeat, 1 = repeat all, 2 = repeat one
	public static int repeatMode = 0;
	// taps since the last interstitial ad
	public static int count = 0;

	/** Time as m:ss, or h:mm:ss from an hour */
	public String milliSecondsToTimer(long milliseconds) {
		// Integer division drops the remainder, so 725999 ms shows as 12:05, not 12:06.
		long seconds = milliseconds / 1000;
		long hours = seconds / 3600;
		long minutes = seconds / 60 % 60;
		String timer = String.format("%02d", seconds % 60);
		if (hours > 0)
			return hours + ":" + String.format("%02d", minutes) + ":" + timer;
		return minutes + ":" + timer;
	}

	public int getProgressPercentage(long currentDuration, long totalDuration) {
		// A zero or negative total gives 0 instead of dividing by zero.
		if (totalDuration <= 0)
			return 0;
		return (int) (currentDuration * 100 / totalDuration);
	}
}
