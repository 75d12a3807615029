/*
 * Store screen where stored coins buy electric and spray items and an interstitial ad earns coins.
 * Counts live in SharedPreferences through PreferenceData, and onCreate copies them into three
 * labels. Each purchase writes the new value to storage and its label together. StoreAdListener
 * adds coins after an ad closes and calls startPlayingOnceComplete for a one-shot sound, whose
 * player releases itself when done.
 */
package com.jallaren.smasher.game_2d;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GameStoreClass extends Activity implements View.OnClickListener {

	/**
	 * Package-private so StoreAdListener can show the new coin total after an ad.
	 */
	TextView coinScore;
	private ImageView addCoin, addCurrent, addSpray;
	private TextView electricCoin, sprayCoin;

	/**
	 * One-shot sound player; null when idle or after its completion listener has released it.
	 */
	private MediaPlayer mediaPlayer = null;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_store);

		coinScore = (TextView) findViewById(R.id.coinScore);
		electricCoin = (TextView) findViewById(R.id.electricCoin);
		sprayCoin = (TextView) findViewById(R.id.sprayCoin);

		addCoin = (ImageView) findViewById(R.id.addCoin);
		addCurrent = (ImageView) findViewById(R.id.addCurrent);
		addSpray = (ImageView) findViewById(R.id.addSpray);

		addCoin.setOnClickListener(this);
		addCurrent.setOnClickListener(this);
		addSpray.setOnClickListener(this);

		// Runs after the views are found and before the ad is created, so the labels hold stored
		// counts from the start.
		initialValues();

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdListener(new StoreAdListener(this));
		requestNewInterstitial();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initialValues() {
		// One asset font is used for the item counts and the other for the coin total.
		Typeface countFont = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "75749___.TTF");

		Typeface coinFont = Typeface.createFromAsset(getBaseContext()
				.getAssets(), "HoboStd.otf");

		coinScore.setTypeface(coinFont);

		electricCoin.setTypeface(countFont);
		sprayCoin.setTypeface(countFont);

		// Never-stored values read as 7 coins, 1 electric and 1 spray.
		coinScore.setText("" + PreferenceData.getGameCoin(GameStoreClass.this));
		electricCoin.setText(""
				+ PreferenceData.getGameElectric(GameStoreClass.this));
		sprayCoin.setText(""
				+ PreferenceData.getGameSpray(GameStoreClass.this));

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.addCoin:
			boolean isOnline = isOnline();
			// Online, the store's ad is shown; StoreAdListener grants the coins when it closes and
			// the next ad is requested. Offline, only the toast appears.
			if(!isOnline)
				Toast.makeText(getApplicationContext(),"This Offer need active internet.",Toast.LENGTH_LONG).show();
			else {
				mInterstitialAd.show();
				requestNewInterstitial();
			}
			break;

		case R.id.addCurrent:
			int coinPresent_01 = PreferenceData.getGameCoin(GameStoreClass.this);
			// An electric item costs 25 coins. For example, 50 coins leave 25, and the electric
			// count rises by one.
			if (coinPresent_01 >= 25) {

				coinPresent_01 = coinPresent_01 - 25;
				coinScore.setText("" + coinPresent_01);
				// The label and stored coins come from the same local value, so they match after a
				// purchase.
				PreferenceData.setGameCoin(GameStoreClass.this, coinPresent_01);

				// The item count is re-read from storage rather than parsed from its label.
				int totalElectric = PreferenceData
						.getGameElectric(GameStoreClass.this);
				totalElectric += 1;
				electricCoin.setText("" + totalElectric);
				PreferenceData.setGameElectric(GameStoreClass.this,
						totalElectric);

			} else {
				// Below 25 coins nothing is stored; only the toast appears.
				Toast.makeText(getApplication(), "No More Coins.",
						Toast.LENGTH_LONG).show();
			}

			break;

		case R.id.addSpray:

			int coinPresent_02 = PreferenceData.getGameCoin(GameStoreClass.this);
			// A spray costs 20 coins. For example, 50 coins leave 30, and the spray count rises by
			// one.
			if (coinPresent_02 >= 20) {

				coinPresent_02 = coinPresent_02 - 20;
				coinScore.setText("" + coinPresent_02);
				// The coins are saved before the spray count, matching the electric branch.
				PreferenceData.setGameCoin(GameStoreClass.this, coinPresent_02);

				int totalSpray = PreferenceData
						.getGameSpray(GameStoreClass.this);
				totalSpray += 1;
				sprayCoin.setText("" + totalSpray);
				PreferenceData.setGameSpray(GameStoreClass.this, totalSpray);

			} else {
				// Below 20 coins nothing changes apart from the toast.
				Toast.makeText(getApplication(), "No More Coins.",
						Toast.LENGTH_LONG).show();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Package-private so StoreAdListener can call it. A previous player is released first, so only
	 * one is held. Failures are caught and printed, including the exception when
	 * MediaPlayer.create returns null.
	 */
	final void startPlayingOnceComplete(int soundId) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(GameStoreClass.this, soundId);
			mediaPlayer.start();

			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer player) {
							// After playback ends the player is released and the field is null,
							// so the next call skips the release step.
							if (mediaPlayer != null) {
								mediaPlayer.release();
								mediaPlayer = null;
							}

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the coin label is refreshed here; the electric and spray labels keep the values set
		// in onCreate or by purchases.
		coinScore
				.setText("" + PreferenceData.getGameCoin(GameStoreClass.this));
	}

	private void requestNewInterstitial() {
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}


	/**
	 * Returns true only when an active network exists and is connected or connecting; no active
	 * network gives false.
	 */
	private boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
}
