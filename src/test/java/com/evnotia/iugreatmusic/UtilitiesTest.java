/*
 * Plain JUnit checks of the timer text and the progress percentage, with no Android runtime needed
 * because Utilities uses only Java.
 */
package com.evnotia.iugreatmusic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

	private final Utilities utils = new Utilities();

	@Test
	public void timerShowsMinutesAndHoursFromAnHour() {
		assertEquals("0:00", utils.milliSecondsToTimer(0));
		// 725999 ms truncates to 725 s, which is 12 minutes and 5 seconds, so the spare 999 ms is
		// dropped.
		assertEquals("12:05", utils.milliSecondsToTimer(725999));
		// 3725 s is 1 hour, 2 minutes and 5 seconds. Minutes get zero padding only once hours are
		// shown.
		assertEquals("1:02:05", utils.milliSecondsToTimer(3725000));
	}

	@Test
	public void progressIsPercentOfTotal() {
		assertEquals(25, utils.getProgressPercentage(30000, 120000));
		// A total of zero returns 0 before the division, so nothing divides by zero.
		assertEquals(0, utils.getProgressPercentage(0, 0));
	}
}
