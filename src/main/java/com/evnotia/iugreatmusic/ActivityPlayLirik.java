/*
 * Plays one song from the shared catalogue in SettingsClass.data while showing its lyrics, and
 * handles play and pause, previous and next, shuffle and repeat, seeking and ads. The catalogue
 * index `position` ties everything together: startPlay builds a MediaPlayer for that entry,
 * onPrepared starts it and begins the polling that updates the seek bar, and onCompletion picks
 * the next index from the shuffle and repeat settings. Shuffle keeps a pool of indexes not yet
 * played in `randList`, and each pick removes the chosen index from it. A single ongoing
 * notification with id 0 reports the current song's state and is cancelled whenever the track
 * changes or stops.
 */
package com.evnotia.iugreatmusic;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Activity that owns one MediaPlayer at a time, releases it before building the next one, and
 * keeps the controls in step with the static shuffle and repeat flags in Utilities.
 */
public class ActivityPlayLirik extends AppCompatActivity {
	
	/**
	 * Set by the first addNotification call, so it is null until something has played; the later
	 * cancel calls check for that.
	 */
	NotificationManager manager;

	private AdRequest adRequest;

	// Interstitial Ad
	private InterstitialAd interstitial;
	// Banner Ad
	private AdView mAdView;
	// UI Components
	private MediaPlayer mp;
	/**
	 * Index into SettingsClass.data for the song that is shown and played; next and previous wrap
	 * it around the catalogue size.
	 */
	private int position = 0;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	private ImageButton playButton = null;
	private ImageButton prevButton = null;
	private ImageButton nextButton = null;
	private ImageButton shuffleButton = null;
	private ImageButton repeatButton = null;
	private SeekBar seekbar;
	private TelephonyManager telephonyManager;
	private PhoneStateListener phoneStateListener;

	/**
	 * Runs the progress polling on the UI thread; updatePositionRunnable is removed from it
	 * whenever the player is paused or released.
	 */
	private final Handler handler = new Handler();
	/**
	 * True only from onPrepared until completion, a track change or a stop; the call listener, the
	 * play button and stopPlay read it to tell whether the player has really started.
	 */
	private boolean isStarted = false;
	/**
	 * Set only while the user is dragging the seek bar, so the progress updates made in code do
	 * not turn into seeks.
	 */
	private boolean isMoveingSeekBar = false;

	// update duration of seek bar positon
	private static final int UPDATE_FREQUENCY = 500;
	private CoustomTextView txtTitle;

	private CoustomTextView selelctedFile;

	private Utilities utils;

	/**
	 * Shuffle pool of catalogue indexes that have not been picked yet; it is refilled with every
	 * index once it runs empty.
	 */
	private List<Integer> randList = new ArrayList<Integer>();
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_lirik);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setLogo(R.drawable.ic_launcher);
		actionBar.setTitle("  "+getString(R.string.app_name));

		Bundle bundle = getIntent().getExtras();

		// Saved state takes precedence over the launch extras, so a recreated activity (for
		// example after rotation) keeps the song it was showing.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("position");
		} else if (bundle != null) {
			position = bundle.getInt("position");
		} else {
			// default position
			position = 1;
		}

		// The interstitial is loaded up front so it can be ready when the click and back counters
		// reach the threshold; the banner below reuses the same request.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(SettingsClass.interstitialID);
		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(SettingsClass.bannerID);
		adView.loadAd(adRequest);
		layout.addView(adView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Registered before any playback so an incoming or active call can pause the player.
		callStateListener();

		utils = new Utilities();
		txtTitle = (CoustomTextView) findViewById(R.id.txtview);
        // Lyrics are stored as HTML and rendered through Html.fromHtml; the title view shows the
        // song name.
        txtTitle.setText(Html.fromHtml(SettingsClass.data.get(position).getLirikLagu()));

		Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/myriad.otf");
		txtTitle.setTypeface(myFont);

		txtTitle.setTextSize(50);

		selelctedFile = (CoustomTextView) findViewById(R.id.selectedfile);
		selelctedFile.setText(SettingsClass.data.get(position).getJudulLagu());
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		seekbar.setProgress(0);

		seekbar.setClickable(false);
		// Returning true consumes the touch, so the bar cannot be dragged until playback has
		// started; once isStarted is set, touches pass through to the normal seek handling.
		seekbar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isStarted)
					return false;
				else
					return true;
			}
		});

		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

		playButton = (ImageButton) findViewById(R.id.play);
		prevButton = (ImageButton) findViewById(R.id.prev);
		nextButton = (ImageButton) findViewById(R.id.next);
		shuffleButton = (ImageButton) findViewById(R.id.shuffle);
		repeatButton = (ImageButton) findViewById(R.id.repeat);

		seekbar.setOnSeekBarChangeListener(seekBarChanged);
		playButton.setOnClickListener(onButtonClick);
		nextButton.setOnClickListener(onButtonClick);
		prevButton.setOnClickListener(onButtonClick);
		shuffleButton.setOnClickListener(onButtonClick);
		repeatButton.setOnClickListener(onButtonClick);

		// Restores the shuffle look from the static flag; when shuffle is already on, the pool is
		// rebuilt without the current song so the next pick will not repeat it.
		if (!Utilities.isShuffle){
			shuffleButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.img_btn_shuffle));
			shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			shuffleButton.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.ic_stat_shuffle));
			shuffleButton.getBackground().setColorFilter(null);

			CreateRandList();
			EliminateCurrentSong();
		}

		//repeat initialize
		if (Utilities.repeatMode == 0){
			// Repeat mode 0 is off and shows a greyed icon; mode 1 (all) and mode 2 (one) show
			// their own colored icons.
			repeatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.img_btn_repeat));
			repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else if (Utilities.repeatMode == 1){
			repeatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_stat_repeat));
			repeatButton.getBackground().setColorFilter(null);
		} else if (Utilities.repeatMode == 2){
			repeatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_stat_repeat_one));
			repeatButton.getBackground().setColorFilter(null);
		}
	}

	private void callStateListener() {
		// get the telephony manager
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// phone state listener
		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				// Both ringing and an active call pause the player; the null check covers a call
				// that arrives before anything has been played.
				switch (state) {
				case TelephonyManager.CALL_STATE_OFFHOOK:
				case TelephonyManager.CALL_STATE_RINGING:
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.pause();
						}
					}
					break;
				case TelephonyManager.CALL_STATE_IDLE:
					// When the call ends, the player resumes if a track had started, which also
					// covers a track the user had paused.
					if (isStarted)
						mp.start();
					break;
				}
			}
		};

		// register with the telephony manager to be aware of call state
		if (telephonyManager != null) {
			// The listener stays registered until onDestroy switches it to LISTEN_NONE.
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Builds a new player for the current position and prepares it asynchronously; playback
	 * actually begins in onPrepared, and the labels show buffering until then.
	 */
	private void startPlay() {
		seekbar.setProgress(0);
        String url = SettingsClass.data.get(position).getUrlLagu();
		// Only streamed songs need a network; entries without an http prefix are assets packed in
		// the app, so they still play offline.
		if (!isConnected() && url.startsWith("http")) {
			songCurrentDurationLabel.setText("No Internet Connection...");
		} else {
			try {
				// The old player is stopped, reset and released before it is replaced, so only one
				// native player is held at a time.
				if (mp != null) {
					mp.stop();
					mp.reset();
					mp.release();
				}
				mp = new MediaPlayer();
				mp.setOnCompletionListener(onCompletion);
				mp.setOnErrorListener(onError);
				mp.setOnPreparedListener(onPrepared);
				
				if (url.startsWith("http")) {
					mp.setDataSource(url);
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				} else {
					// An asset is opened through a file descriptor with its offset and length
					// because it sits inside the app package rather than as a file of its own; the
					// descriptor can be closed once the data source has been set.
					AssetFileDescriptor afd = getAssets().openFd(url);
					mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
					mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
				}
				
				// Asynchronous preparation keeps the UI thread free while a stream buffers.
				mp.prepareAsync();
				addNotification(SettingsClass.data.get(position).getJudulLagu(), "buffering");
				songCurrentDurationLabel.setText("buffering...");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The pause icon is set as soon as preparation is requested, even when one of the
			// exceptions above was caught.
			playButton.setImageResource(R.drawable.btn_pause);
		}
		
	}

	/**
	 * Used by onDestroy; stop is only called once playback has started, then reset returns the
	 * player to its idle state and the notification and polling are cleared.
	 */
	private void stopPlay() {
		if (isStarted)
			mp.stop();
		mp.reset();
		playButton.setImageResource(R.drawable.btn_play);
		handler.removeCallbacks(updatePositionRunnable);
		seekbar.setProgress(0);
		seekbar.setMax(mp.getDuration());
		if (manager!=null)
			manager.cancel(0);
		isStarted = false;
	}

	/**
	 * Syncs the seek bar to the player in milliseconds, then schedules the runnable again after
	 * UPDATE_FREQUENCY, which is 500 ms; pending runs are removed first so this call does not
	 * queue a second one.
	 */
	private void updatePosition() {
		handler.removeCallbacks(updatePositionRunnable);

		seekbar.setProgress(mp.getCurrentPosition());
		seekbar.setMax(mp.getDuration());

		handler.postDelayed(updatePositionRunnable, UPDATE_FREQUENCY);

	}

	/**
	 * Runs once prepareAsync finishes: it starts playback, marks the track as started, switches
	 * the notification from buffering to playing and begins polling.
	 */
	private MediaPlayer.OnPreparedListener onPrepared = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer player) {			
			mp.start();
			isStarted = true;
			addNotification(SettingsClass.data.get(position).getJudulLagu(), "playing");
			updatePosition();

		}
	};

	/**
	 * Only resets the play icon; returning false lets MediaPlayer go on to call the completion
	 * listener, which does nothing unless the track had started.
	 */
	private MediaPlayer.OnErrorListener onError = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer player, int what, int extra) {
			playButton.setImageResource(R.drawable.btn_play);
			return false;
		}
	};

	private SeekBar.OnSeekBarChangeListener seekBarChanged = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {
			isMoveingSeekBar = false;
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
			isMoveingSeekBar = true;
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Seeks only during a user drag; the max is refreshed from the player's duration so
			// the bar range matches the track.
			if (isMoveingSeekBar) {
				if (mp != null) {
					mp.seekTo(progress);
					seekbar.setMax(mp.getDuration());
				}
			}
		}
	};

	/**
	 * Chooses what plays after a track ends. With no shuffle and repeat off, position stays put
	 * and nothing restarts. With repeat one (mode 2), position is also unchanged, so the same song
	 * is replayed. With shuffle and an empty pool, it stops and shows the play icon.
	 */
	private MediaPlayer.OnCompletionListener onCompletion = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer player) {
			// The isStarted guard makes the handler act once per played track, even if the error
			// path also triggers completion.
			if (isStarted) {
				isStarted = false;
				Log.d("mp3", "oncompletion listener");
				if (manager!=null)
					manager.cancel(0);
				// The non-short-circuit & still gives a plain boolean AND here; both sides are
				// always evaluated.
				if (Utilities.isShuffle&randList.size()==0){
					playButton.setImageResource(R.drawable.btn_play);
					return;
				} else if (Utilities.isShuffle& Utilities.repeatMode==0){
					//ada random tapi repeat tidak aktif
					Random r = new Random();
					// Example: a pool of [0, 1, 3, 4] gives an index from 0 to 3; if index 2 is
					// drawn, position becomes 3, and EliminateCurrentSong then removes 3 from the
					// pool.
					int index = r.nextInt(randList.size());
					position = randList.get(index);
					EliminateCurrentSong();

				} else if (Utilities.repeatMode==1){
					//Repeat semua lagu
					if (Utilities.isShuffle) {
						Random r = new Random();
						int index = r.nextInt(randList.size());
						position = randList.get(index);
						EliminateCurrentSong();
					} else {
						// Repeat all without shuffle wraps past the end: with 5 songs, position 4
						// becomes 5 % 5 = 0.
						position++;
						position = position % SettingsClass.data.size();
					}
				}
				
				// The finished player is released here, so startPlay below finds mp null and
				// builds a fresh one.
				if (mp != null) {
					handler.removeCallbacks(
							updatePositionRunnable);
					mp.release();
					mp = null;
				}
				seekbar.setProgress(0);
                txtTitle.setText(Html.fromHtml(SettingsClass.data.get(position).getLirikLagu()));
				selelctedFile.setText(SettingsClass.data.get(position).getJudulLagu());
				songTotalDurationLabel.setText(""
						+ utils.milliSecondsToTimer(0));
				songCurrentDurationLabel.setText(""
						+ utils.milliSecondsToTimer(0));

				playButton.setImageResource(R.drawable.btn_play);
				// Playback only continues automatically when shuffle or some repeat mode is on;
				// otherwise the screen shows the new song with the play icon.
				if (Utilities.isShuffle || Utilities.repeatMode != 0 ) {
					// With repeat all and shuffle on, an exhausted pool is refilled without the
					// song just chosen, so the cycle starts over instead of stopping.
					if (Utilities.repeatMode == 1 & Utilities.isShuffle & randList.size() ==0){
						//kalau lagu sudah selesai, lagu telah terisi dan kemudian repeat mode dan shuffle aktif, maka kita lebih baik reset ulang
						CreateRandList();
						EliminateCurrentSong();
					}
					startPlay();
				}
			}
		}

	}; // on complete listener.

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);

		// Shows dividers between the menu's item groups.
		MenuCompat.setGroupDividerEnabled(menu, true);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// refer to menu_main.xml file in /res/menu directory
		int id = item.getItemId();
		if (id == R.id.action_info) {
			new AlertDialog.Builder(this)
					.setMessage(R.string.intro_message)
					.setPositiveButton(android.R.string.ok, null).show();
			return true;
		} else if (id == R.id.menu_more) {
			// Opens the configured page of other apps in whatever app handles the link.
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(SettingsClass.moreApp));
			startActivity(browserIntent);

			return true;
		} else if (id == R.id.menu_rate) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Builds a store listing link for this package and opens it for rating; the share item
			// below sends the same link as plain text.
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
					+ getPackageName()));
			startActivity(intent);
			return true;
		} else if (id == R.id.menu_share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="
					+ getPackageName());
			startActivity(Intent.createChooser(sendIntent, "Share using"));
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Going back opens MainActivity and finishes this screen. The shared counter then decides
	 * whether to show an interstitial.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
		Utilities.count++;
		// Example with a threshold of 3: the counter goes 1, 2, 3; at 3 the ad is shown if loaded
		// and the counter resets to 0. If no ad is ready, another load is requested and the
		// counter stays at or above the threshold, so the next action tries again.
		if (Utilities.count >= SettingsClass.interstitialFrequence) {
			if (interstitial.isLoaded()) {
				interstitial.loadAd(adRequest);
				Utilities.count = 0;
				interstitial.show();
			} else {
				interstitial.loadAd(adRequest);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// stopPlay resets the player and release frees its native resources; both need a non-null
		// player.
		if (mp != null) {
			stopPlay();
			mp.release();
		}

		// Unregisters the call listener so it no longer reaches this destroyed activity's player.
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
	} // onDestroy

	/**
	 * Handles every transport button; each click first counts toward the same interstitial
	 * threshold used by the back button.
	 */
	private View.OnClickListener onButtonClick = new View.OnClickListener() {

		@Override
		@SuppressWarnings("deprecation")
		public void onClick(View v) {
			Utilities.count++;
			if (Utilities.count >= SettingsClass.interstitialFrequence) {
				if (interstitial.isLoaded()) {
					interstitial.loadAd(adRequest);
					Utilities.count = 0;
					interstitial.show();
				} else {
					interstitial.loadAd(adRequest);
				}
			}

			switch (v.getId()) {
			case R.id.play:
				// The play button has three behaviours: it pauses a playing track, resumes a
				// started but paused one, and otherwise prepares the current song from scratch.
				if (mp != null) {
					if (mp.isPlaying()) {
						Log.d("random","panggil play 1");
						handler.removeCallbacks(updatePositionRunnable);
						mp.pause();
						addNotification(SettingsClass.data.get(position).getJudulLagu(), "pause");
						playButton.setImageResource(R.drawable.btn_play);
					} else if (isStarted) {
						Log.d("random","panggil play 2");
						mp.start();
						addNotification(SettingsClass.data.get(position).getJudulLagu(), "playing");
						playButton.setImageResource(R.drawable.btn_pause);
						updatePosition();
					} else {
						Log.d("random","panggil play 3");
						// Before a fresh start with shuffle on, an empty pool is refilled without
						// the current song.
						if (Utilities.isShuffle&randList.size()==0){
							CreateRandList();
							EliminateCurrentSong();
						}
						startPlay();
					}
				} else {
					Log.d("random","panggil play 4");
					if (Utilities.isShuffle&randList.size()==0){
						CreateRandList();
						EliminateCurrentSong();
					}
					startPlay();
				}
				break;
			// Previous and next only change the selected song and reset the screen; they release
			// the player and show the play icon, and nothing plays until play is pressed.
			case R.id.prev:
				if (manager!=null)
					manager.cancel(0);
				isStarted = false;

				if (Utilities.isShuffle) {
					if (randList.size()==0)
						CreateRandList();
					Random r = new Random();
					int index = r.nextInt(randList.size());
					position = randList.get(index);
					EliminateCurrentSong();
				} else {
					// Adding the size before the modulo keeps the index non-negative: with 5
					// songs, position 0 becomes (-1 + 5) % 5 = 4.
					position--;
					position = (position + SettingsClass.data.size())
							% SettingsClass.data.size();
				}
				
				if (mp != null) {
					handler.removeCallbacks(updatePositionRunnable);
					mp.release();
					mp = null;
				}
				seekbar.setProgress(0);
                txtTitle.setText(Html.fromHtml(SettingsClass.data.get(position).getLirikLagu()));
				selelctedFile.setText(SettingsClass.data.get(position).getJudulLagu());
				songTotalDurationLabel.setText(""
						+ utils.milliSecondsToTimer(0));
				songCurrentDurationLabel.setText(""
						+ utils.milliSecondsToTimer(0));

				playButton.setImageResource(R.drawable.btn_play);
				break;
			case R.id.next:

				if (manager!=null)
					manager.cancel(0);
				isStarted = false;
				if (Utilities.isShuffle) {
					//randomisasi
					if (randList.size()==0) //jika tdk ada lagu di randlist, maka kita isi dengan lagu2 baru
						CreateRandList();
					Random r = new Random();
					int index = r.nextInt(randList.size());
					position = randList.get(index);
					EliminateCurrentSong();
				} else {
					//position+1
					position++;
					// With 5 songs, position 4 becomes 5 % 5 = 0, so next wraps to the first song.
					position = position % SettingsClass.data.size();
				}
				
				if (mp != null) {
					handler.removeCallbacks(updatePositionRunnable);
					mp.release();
					mp = null;
				}
				seekbar.setProgress(0);
                txtTitle.setText(Html.fromHtml(SettingsClass.data.get(position).getLirikLagu()));
				selelctedFile.setText(SettingsClass.data.get(position).getJudulLagu());
				songTotalDurationLabel.setText(""
						+ utils.milliSecondsToTimer(0));
				songCurrentDurationLabel.setText(""
						+ utils.milliSecondsToTimer(0));
				playButton.setImageResource(R.drawable.btn_play);
				break;
			case R.id.repeat:
				// Cycles the mode 0, 1, 2, 0: off, repeat all, repeat one.
				Utilities.repeatMode++;
				Utilities.repeatMode %= 3;
				if (Utilities.repeatMode == 0){
					//no repeat
					repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.img_btn_repeat));
					repeatButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
					Toast.makeText(ActivityPlayLirik.this, "Repeat is off", Toast.LENGTH_SHORT).show();
				} else if (Utilities.repeatMode==1){
					//repeat all
					repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.ic_stat_repeat));
					repeatButton.getBackground().setColorFilter(null);
					Toast.makeText(ActivityPlayLirik.this, "Repeat all song", Toast.LENGTH_SHORT).show();
				} else if (Utilities.repeatMode==2){
					//repeat one
					repeatButton.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.ic_stat_repeat_one));
					repeatButton.getBackground().setColorFilter(null);
					Toast.makeText(ActivityPlayLirik.this, "Repeat current song", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.shuffle:
				//set value randomize here..
				if (Utilities.isShuffle){
					Utilities.isShuffle = false;
					shuffleButton.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.img_btn_shuffle));
					shuffleButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
					Toast.makeText(ActivityPlayLirik.this, "Shuffle is off", Toast.LENGTH_SHORT).show();
				} else {
					// Turning shuffle on rebuilds the whole pool minus the current song; turning
					// it off leaves the pool as it is.
					Utilities.isShuffle = true;
					CreateRandList();
					EliminateCurrentSong();
					shuffleButton.setBackground(ContextCompat.getDrawable(getBaseContext(),R.drawable.ic_stat_shuffle));
					shuffleButton.getBackground().setColorFilter(null);
					Toast.makeText(ActivityPlayLirik.this, "Shuffle is on", Toast.LENGTH_SHORT).show();
				}
				break;
			}

		}
	}; // on click.
	
	/**
	 * Posts or replaces the ongoing notification with id 0, showing the song title and a state
	 * word such as buffering, playing or pause.
	 */
	private void addNotification(String judul, String keterangan) {

	    NotificationCompat.Builder mBuilder =
	        new NotificationCompat.Builder(this).setOngoing(true)
	        .setSmallIcon(R.drawable.ic_stat_audiotrack)
			.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
	        .setContentTitle(getString(R.string.app_name))
	        .setContentText(judul+" ("+keterangan+")");

	    // Tapping the notification launches the app's launcher activity in a new task, or brings
	    // the existing task forward, rather than this activity directly.
	    Intent resultIntent = getPackageManager().getLaunchIntentForPackage(getPackageName()).setPackage(null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

	    PendingIntent resultPendingIntent =
	        PendingIntent.getActivity(
	        this,
	        0,
	         resultIntent,0);

	    mBuilder.setContentIntent(resultPendingIntent);

	    // Keeps the manager in the field so the track-change and stop paths can cancel
	    // notification 0.
	    manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	    manager.notify(0, mBuilder.build());
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Persists only the song index; onCreate reads it back before looking at the intent
        // extras.
        savedInstanceState.putInt("position", position);
    }

	/**
	 * Counts a network as usable while it is connected or still connecting; with no active network
	 * it returns false.
	 */
	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting())
			return true;
		else
			return false;
	}

	/** Runnable that refreshes the duration labels and the seek bar */
	private final Runnable updatePositionRunnable = new Runnable() {
		// Updates both time labels from the player's duration and position. The bar is set to a
		// percentage from Utilities here, while updatePosition sets it in milliseconds.
		public void run() {
			// Displaying Total Duration time
			long totalDuration = mp.getDuration();
			// Displaying time completed playing
			long currentDuration = mp.getCurrentPosition();
			songTotalDurationLabel.setText(""
					+ utils.milliSecondsToTimer(totalDuration));
			songCurrentDurationLabel.setText(""
					+ utils.milliSecondsToTimer(currentDuration));
			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);
			seekbar.setProgress(progress);
			// Waiting for 100 milliseconds and update timer again
			handler.postDelayed(this, 100);
			updatePosition();

		}
	};

	/**
	 * Refills the pool with every catalogue index in order, from 0 up to size - 1; randomness
	 * comes from the random index drawn at pick time, not from the order of the pool.
	 */
	private void CreateRandList() {
		randList.clear();
		for (int i = 0; i < SettingsClass.data.size(); i++) {
			//cuman buat testing
			Log.d("random", "add " + i + " lagu " + SettingsClass.data.get(i).getJudulLagu());
			randList.add(i);
		}
		//cuma buat ngetes2 ko
		Log.d("random","random count "+randList.size());
		Log.d("random","data count "+SettingsClass.data.size());
	}

	/**
	 * Turns a catalogue index into its place in the pool; indexOf autoboxes the int and compares
	 * by value.
	 */
	private int GetSongPos(int num){
		return randList.indexOf(num);
	}

	private void EliminateCurrentSong(){
		//hapus lagu dari list, biar tidak memutar lagu yang itu2 saja
		int index = GetSongPos(position);
		// Because index is an int, remove(int) removes by position, which is why the value is
		// first turned into a position. Example: pool [0, 1, 2, 3] with position 2 gives index 2,
		// leaving [0, 1, 3].
		randList.remove(index);
	}

}
