/*
 * Listens to GameStoreClass's interstitial. The load, failure, open and leave-app events only log.
 * Closing the ad plays a coin sound when sound is on and adds ten coins to the stored balance.
 */
package com.jallaren.smasher.game_2d;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class StoreAdListener extends AdListener {
    final GameStoreClass gameStore;

    StoreAdListener(GameStoreClass gameStore) {
        this.gameStore = gameStore;
    }

    @Override
    public void onAdLoaded() {

        Log.i("Ads", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("Ads", "onAdFailedToLoad");
    }

    @Override
    public void onAdOpened() {
        Log.i("Ads", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("Ads", "onAdLeftApplication");
    }

    @Override
    public void onAdClosed() {
        // The sound plays only while the stored sound flag is on; the store's player releases
        // itself when playback ends.
        if(PreferenceData.getSound(gameStore))
            gameStore.startPlayingOnceComplete(R.raw.coin_added_after_watching_video_ad);

        // Adds 10 to the stored coins; for example, 7 becomes 17. The new total is
        // saved and shown on the label at once.
        int coinPresent =PreferenceData.getGameCoin(gameStore) +10;
        PreferenceData.setGameCoin(gameStore, coinPresent);
        // Writes straight to the store's package-private label, so the new total shows without
        // waiting for onResume.
        gameStore.coinScore.setText(""+coinPresent);
        Log.i("Ads", "onAdClosed");
    }
}
