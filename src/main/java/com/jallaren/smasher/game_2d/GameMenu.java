/*
 * Main menu activity. onCreate goes fullscreen, starts a consent request and wires the play,
 * settings, high score and store buttons. It also creates an interstitial ad with
 * GameMenuAdListener and requests its first load. Background music lives in one MediaPlayer field:
 * onResume starts it when the stored sound flag is on, and onPause or onDestroy stop and release
 * it while it plays. The settings dialog toggles the stored sound and vibration flags, can reset
 * the high score, and opens store and share intents.
 */
package com.jallaren.smasher.game_2d;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvono.ad.ADHelpers;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GameMenu extends Activity {

	private ImageView ivPlayGame, ivSetting, ivHighestScore, storeGame;

	private Typeface tf;

	/**
	 * Looping background music, or null when none has been created or after release;
	 * startPlayingOnceComplete always releases the old player before making a new one.
	 */
	private MediaPlayer gameMediaSound = null;

	/**
	 * Shared by the play and settings buttons; each click on either adds one.
	 */
	private int adsCounter = 0;
	

	/**
	 * Set by ConsentInfoListener and shown by ConsentFormCallback; package-private so those
	 * classes can reach it.
	 */
	ConsentForm consentForm;
	/**
	 * Its listener is GameMenuAdListener, which requests the next ad through
	 * requestNewInterstitial when one closes.
	 */
	InterstitialAd mInterstitialAd;
	final String PRIVACY_POLICY = "https://sites.google.com/";
	/**
	 * Read by GameMenuAdListener after an ad closes: true opens GameActivity, false (the default)
	 * reopens the settings dialog.
	 */
	boolean startGame = false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("TAG", "onKeyDown-" + keyCode);
		// The back key's result comes from ADHelpers.exit, so whether the key counts as handled
		// depends on that call; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("TAG", "onKeyDown");
			return ADHelpers.exit(this);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.gamemenu);
		// Starts the consent request early; its answer arrives later in ConsentInfoListener, which
		// may build and load a form on this activity.
		getConsentInformation();
		
		
		
		// This font is used only for the labels in the high score dialog.
		tf = Typeface.createFromAsset(getBaseContext().getAssets(),
				"HoboStd.otf");

		ivPlayGame = (ImageView) findViewById(R.id.ivplayGame);
		ivPlayGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(adsCounter != -1){
					if(false){
						startGame = true;
						adsCounter = 0;
						
					}else{
						// The play click opens the game screen.
						startActivity(new Intent(GameMenu.this, GameActivity.class));
					}
				}else{
					startActivity(new Intent(GameMenu.this, GameActivity.class));
				}
				
				
				// The counter rises after the game activity is started, and the settings button
				// increments the same counter.
				adsCounter++;

			}
		});

		ivSetting = (ImageView) findViewById(R.id.ivSetting);
		ivSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both branches open a new settings dialog and add one to adsCounter, so every
				// click flips the counter's parity.
				if (adsCounter % 2 == 0) {
					
					if (adsCounter % 2 == 0){
                        settingDialog();
                        adsCounter++;
                    }

				} else {					
                    settingDialog();
					adsCounter++;
				}

			}
		});

		ivHighestScore = (ImageView) findViewById(R.id.ivHighestScore);
		ivHighestScore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				highestScoreDialog();

			}
		});

		storeGame = (ImageView) findViewById(R.id.storeGame);
		storeGame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(GameMenu.this, GameStoreClass.class));

			}
		});

		// The listener is attached before the first load so that closing any shown ad reaches
		// GameMenuAdListener.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdListener(new GameMenuAdListener(this));
		requestNewInterstitial();

		ADHelpers.init(this);
	}

	/**
	 * Builds a new untitled dialog with a transparent background on each call. It is
	 * package-private because GameMenuAdListener reopens it after an ad closes.
	 */
	final void settingDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.setting);
		dialog.setOnCancelListener(new Dialog.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {

			}
		});
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		final ImageView ivSound_ON_OFF = (ImageView) dialog
				.findViewById(R.id.sound_ON_OFF);

		ivSound_ON_OFF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Flips the stored sound flag and its icon. Turning sound off stops and releases
				// the music only while it is playing; turning it on restarts the track from the
				// beginning.
				if (PreferenceData.getSound(GameMenu.this)) {
					PreferenceData.setSound(GameMenu.this, false);
					ivSound_ON_OFF.setImageResource(R.drawable.off);

					if (gameMediaSound != null) {
						if (gameMediaSound.isPlaying()) {
							gameMediaSound.stop();
							gameMediaSound.release();
							gameMediaSound = null;
						}

					}

				} else {
					PreferenceData.setSound(GameMenu.this, true);
					ivSound_ON_OFF.setImageResource(R.drawable.on);
					startPlayingOnceComplete();
				}
			}
		});

		final ImageView ivVibrationON_OFF = (ImageView) dialog
				.findViewById(R.id.vibrationON_OFF);

		ivVibrationON_OFF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only the stored flag and icon change here; other code reads the flag to decide
				// on vibration.
				if (PreferenceData.getVibration(GameMenu.this)) {
					PreferenceData.setVibration(GameMenu.this, false);
					ivVibrationON_OFF.setImageResource(R.drawable.off);
				} else {
					PreferenceData.setVibration(GameMenu.this, true);
					ivVibrationON_OFF.setImageResource(R.drawable.on);
				}

			}
		});

		ImageView resetHighestScore = (ImageView) dialog
				.findViewById(R.id.resetHighestScore);

		resetHighestScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Storing 0 means the high score dialog shows 0 until a new score is saved.
				PreferenceData.setHighestScore(GameMenu.this, 0);
				Toast.makeText(GameMenu.this, "Highest Score has been Reset",
						Toast.LENGTH_SHORT).show();
			}
		});

		// The icons start from the stored flags, which read as on when never set.
		if (PreferenceData.getSound(this)) {
			ivSound_ON_OFF.setImageResource(R.drawable.on);
		} else {
			ivSound_ON_OFF.setImageResource(R.drawable.off);
		}

		if (PreferenceData.getVibration(this)) {
			ivVibrationON_OFF.setImageResource(R.drawable.on);
		} else {
			ivVibrationON_OFF.setImageResource(R.drawable.off);
		}

		// More Apps :-
		ImageView ivMoreApps = (ImageView) dialog.findViewById(R.id.moreApps);

		ivMoreApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the developer's store page through any app that handles a VIEW intent for
				// the address.
				Intent open = new Intent(Intent.ACTION_VIEW);
				open.setData(Uri
						.parse("https://play.google.com/store/apps/developer?id=sample_studio"));
				startActivity(open);

			}
		});

		// Share App :-
		ImageView ivShareApp = (ImageView) dialog.findViewById(R.id.shareApp);

		ivShareApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String link;
				// The shared text is the game name followed by its store page address; the chooser
				// lets the user pick the target app.
				link = "Cockroach Smasher 2D\nPlay store link : "
						+ Uri.parse("https://play.google.com/store/apps/details?id=com.jallaren.smasher.game_2d");

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, link);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Cockroach Smasher 2D Game");
				startActivity(Intent.createChooser(intent, "Share via"));
			}
		});

		// Rate Us :-
		ImageView ivRateus = (ImageView) dialog.findViewById(R.id.rateUs);

		ivRateus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent open = new Intent(Intent.ACTION_VIEW);
				open.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.jallaren.smasher.game_2d"));
				startActivity(open);
			}
		});

		// Touching outside the dialog dismisses it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Builds a new dialog on each call. The stored name (default "Player") and score (default 0)
	 * are appended after whatever text the layout already gives each label.
	 */
	private void highestScoreDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.highscoredialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView tvPlayerName = (TextView) dialog
				.findViewById(R.id.tvPlayerName);
		tvPlayerName.setTypeface(tf);
		tvPlayerName.append("" + PreferenceData.getPlayerName(this));

		TextView tvHighestScore = (TextView) dialog
				.findViewById(R.id.tvHighestScore);
		tvHighestScore.setTypeface(tf);
		tvHighestScore.append("" + PreferenceData.getHighestScore(this));
		dialog.setCanceledOnTouchOutside(true);
		// The animation style is set on the window attributes before show so the opening uses it.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();
	}

	
	/**
	 * Keeps at most one background player by releasing the previous one first, then loops the
	 * track. Any exception is caught and printed, including the one from calling start when
	 * MediaPlayer.create returns null.
	 */
	private void startPlayingOnceComplete() {
		try {
			if (gameMediaSound != null) {
				gameMediaSound.release();
				gameMediaSound = null;
			}
			gameMediaSound = MediaPlayer.create(GameMenu.this,
					R.raw.backgroundmusic);
			gameMediaSound.start();

			gameMediaSound.setLooping(true);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		
		// Music is stopped only when the sound flag is on and the player is playing; otherwise
		// gameMediaSound is left as it is.
		if (PreferenceData.getSound(GameMenu.this)) {
			if (gameMediaSound != null) {
				if (gameMediaSound.isPlaying()) {
					gameMediaSound.stop();
					gameMediaSound.release();
					gameMediaSound = null;
				}

			}

		}
		
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		
		// Music is released before pausing, and onResume creates a new player, so each return to
		// the menu restarts the track from the beginning.
		if (PreferenceData.getSound(GameMenu.this)) {
			if (gameMediaSound != null) {
				if (gameMediaSound.isPlaying()) {
					gameMediaSound.stop();
					gameMediaSound.release();
					gameMediaSound = null;
				}

			}

		}
		
		super.onPause();
		ADHelpers.onPause();
	}

	@Override
	protected void onResume() {
		// onCreate does not start music; the first start happens here, because onResume follows
		// onCreate.
		if(PreferenceData.getSound(GameMenu.this)){
			startPlayingOnceComplete();
		}
		super.onResume();
		ADHelpers.onResume();
	}

	
	private void getConsentInformation() {
		// No publisher IDs are passed; ConsentInfoListener handles both success and failure.
		ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{},
				new ConsentInfoListener(this));
    }

    /**
     * Called from onCreate and from GameMenuAdListener after each close, so a fresh ad is loading
     * after every show.
     */
    final void requestNewInterstitial() {
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
	
}
