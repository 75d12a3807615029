package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener, which is not served: empty callbacks that the project's
 * listeners override.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
