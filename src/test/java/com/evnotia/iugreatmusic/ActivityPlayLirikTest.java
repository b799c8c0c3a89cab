/*
 * Robolectric tests drive ActivityPlayLirik the way a user would. Each test opens it through a tap
 * in MainActivity's list, clicks its buttons, and moves the paused main looper's clock forward. It
 * then reads back labels, notification 0, toasts and started intents. setUp resets the static
 * shuffle, repeat and tap-count state and SettingsClass.data before every test. It also gives
 * every song a fixed length and preparation delay, so elapsed times map to exact labels. open must
 * run first, because the other helpers read the activity field it sets.
 */
package com.evnotia.iugreatmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ActivityPlayLirikTest {

	/**
	 * Both fields stay null until open runs, and recreate replaces the activity, so activity has
	 * to be read again afterwards.
	 */
	private ActivityController<ActivityPlayLirik> controller;
	private ActivityPlayLirik activity;

	@Before
	public void setUp() {
		Utilities.isShuffle = false;
		Utilities.repeatMode = 0;
		Utilities.count = 0;
		// Removes songs that a test appended, such as the fourth one in httpSongNeedsNetwork. With
		// three or fewer songs the loop does nothing.
		while (SettingsClass.data.size() > 3)
			SettingsClass.data.remove(3);
		// every song lasts 2:05 and is ready 0.3 s after prepareAsync, as a device would find it
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				// Worked example: 125000 ms is 125 s, which milliSecondsToTimer turns into 2
				// minutes and 5 seconds, shown as the "2:05" total.
				return new ShadowMediaPlayer.MediaInfo(125000, 300);
			}
		});
	}

	/** Taps the song in the list of MainActivity and opens the player it starts. */
	private Intent open(int position) {
		// setup runs the whole create, start and resume sequence, so the list and its click
		// listener exist before the tap.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ListView) main.findViewById(R.id.list)).performItemClick(null, position, position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		controller = Robolectric.buildActivity(ActivityPlayLirik.class, intent).setup();
		activity = controller.get();
		return intent;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Time moves only when this is called, so the preparation delay and any position updates
	 * happen inside these calls.
	 */
	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Returns null when no notification with id 0 is posted; several tests rely on that to check
	 * that playback stopped.
	 */
	private Notification notification() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	private String notificationText() {
		return notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void tapOnSongOpensPlayerAtItsPosition() {
		Intent intent = open(2);
		assertEquals(ActivityPlayLirik.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("position", -1));
	}

	@Test
	public void showsTitleAndLyricsAndKeepsPositionWhenRecreated() {
		open(1);
		assertEquals("  IU Great Music", activity.getActionBar().getTitle());
		assertEquals("Paper Umbrella", text(R.id.selectedfile));
		assertTrue(text(R.id.txtview).contains("one paper umbrella, four walking feet."));
		assertFalse(text(R.id.txtview).contains("<br/>"));
		click(R.id.next);
		controller.recreate();
		activity = controller.get();
		assertEquals("Last Train Home", text(R.id.selectedfile));
	}

	@Test
	public void playPausesAndResumesWithNotification() {
		open(0);
		click(R.id.play);
		assertEquals("buffering...", text(R.id.songCurrentDurationLabel));
		assertEquals("Morning Letter (buffering)", notificationText());
		idle(5);
		assertEquals("Morning Letter (playing)", notificationText());
		assertEquals("2:05", text(R.id.songTotalDurationLabel));
		assertEquals("0:04", text(R.id.songCurrentDurationLabel));
		assertTrue(((SeekBar) activity.findViewById(R.id.seekbar)).getProgress() > 4000);
		click(R.id.play);
		assertEquals("Morning Letter (pause)", notificationText());
		idle(5);
		assertEquals("0:04", text(R.id.songCurrentDurationLabel));
		click(R.id.play);
		idle(3);
		assertEquals("Morning Letter (playing)", notificationText());
		assertEquals("0:07", text(R.id.songCurrentDurationLabel));
		Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void httpSongNeedsNetwork() {
		SettingsClass.data.add(new Lagu("Radio", "Radio", "http://localhost/radio.mp3"));
		open(3);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		click(R.id.play);
		assertEquals("No Internet Connection...", text(R.id.songCurrentDurationLabel));
		assertNull(notification());
		shadowOf(cm).setActiveNetworkInfo(network);
		click(R.id.play);
		idle(2);
		assertEquals("Radio (playing)", notificationText());
	}

	@Test
	public void nextAndPreviousWrapAroundAndStopTheSong() {
		open(2);
		click(R.id.play);
		idle(3);
		click(R.id.next);
		assertEquals("Morning Letter", text(R.id.selectedfile));
		assertEquals("0:00", text(R.id.songCurrentDurationLabel));
		assertEquals("0:00", text(R.id.songTotalDurationLabel));
		assertNull(notification());
		click(R.id.prev);
		click(R.id.prev);
		assertEquals("Paper Umbrella", text(R.id.selectedfile));
	}

	@Test
	public void shufflePlaysEverySongOnceBeforeRepeating() {
		open(0);
		click(R.id.shuffle);
		assertEquals("Shuffle is on", ShadowToast.getTextOfLatestToast());
		Set<String> played = new HashSet<String>();
		played.add(text(R.id.selectedfile));
		click(R.id.next);
		played.add(text(R.id.selectedfile));
		click(R.id.prev);
		played.add(text(R.id.selectedfile));
		assertEquals(3, played.size());
		click(R.id.shuffle);
		assertEquals("Shuffle is off", ShadowToast.getTextOfLatestToast());
		assertFalse(Utilities.isShuffle);
	}

	@Test
	public void repeatModeDecidesWhatPlaysAtTheEnd() {
		open(0);
		click(R.id.play);
		idle(130);
		assertEquals("Morning Letter", text(R.id.selectedfile));
		assertEquals("0:00", text(R.id.songCurrentDurationLabel));
		assertNull(notification());

		click(R.id.repeat);
		assertEquals("Repeat all song", ShadowToast.getTextOfLatestToast());
		click(R.id.play);
		idle(130);
		assertEquals("Paper Umbrella (playing)", notificationText());

		click(R.id.repeat);
		assertEquals("Repeat current song", ShadowToast.getTextOfLatestToast());
		idle(125);
		assertEquals("Paper Umbrella (playing)", notificationText());
		assertEquals("0:0", text(R.id.songCurrentDurationLabel).substring(0, 3));

		click(R.id.repeat);
		assertEquals("Repeat is off", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void seekBarSeeksOnlyWhenStarted() {
		open(0);
		SeekBar seekbar = (SeekBar) activity.findViewById(R.id.seekbar);
		MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0);
		assertTrue(shadowOf(seekbar).getOnTouchListener().onTouch(seekbar, touch));
		click(R.id.play);
		idle(2);
		assertFalse(shadowOf(seekbar).getOnTouchListener().onTouch(seekbar, touch));
		SeekBar.OnSeekBarChangeListener listener = shadowOf(seekbar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(seekbar);
		seekbar.setProgress(60000);
		listener.onStopTrackingTouch(seekbar);
		idle(1);
		assertEquals("1:00", text(R.id.songCurrentDurationLabel));
	}

	@Test
	public void phoneCallPausesAndIdleResumes() {
		open(0);
		click(R.id.play);
		idle(3);
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle(1);
		String paused = text(R.id.songCurrentDurationLabel);
		idle(5);
		assertEquals(paused, text(R.id.songCurrentDurationLabel));
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		idle(5);
		assertFalse(paused.equals(text(R.id.songCurrentDurationLabel)));
	}

	@Test
	public void menuShowsInfoAndOpensLinks() {
		open(0);
		// the menu as the action bar inflates it
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		activity.onOptionsItemSelected(menu.findItem(R.id.action_info));
		assertEquals(activity.getString(R.string.intro_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		String store = "https://play.google.com/store/apps/details?id=com.evnotia.iugreatmusic";
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_more));
		assertEquals(SettingsClass.moreApp, shadowOf(activity).getNextStartedActivity().getDataString());
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_rate));
		assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOpensSongListAndCountsTowardInterstitial() {
		open(0);
		click(R.id.next);
		activity.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(2, Utilities.count);
	}
}
