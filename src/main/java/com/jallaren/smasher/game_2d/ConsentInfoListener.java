/*
 * Receives the result of GameMenu's consent status request. When the request location is in the
 * EEA or unknown, and the user has picked neither personalized nor non-personalized ads, it builds
 * a form offering both options. It stores that form on GameMenu and starts loading it.
 * ConsentFormCallback then shows the form once loaded. A failed update does nothing.
 */
package com.jallaren.smasher.game_2d;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

class ConsentInfoListener implements ConsentInfoUpdateListener {
    final GameMenu gameMenu;

    ConsentInfoListener(GameMenu gameMenu) {
        this.gameMenu = gameMenu;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        boolean inEea = ConsentInformation.getInstance(gameMenu).isRequestLocationInEeaOrUnknown();
        if (inEea && (consentStatus != ConsentStatus.PERSONALIZED && consentStatus != ConsentStatus.NON_PERSONALIZED)) {

            // If the policy string does not parse, the stack trace is printed and the builder
            // receives a null URL.
            URL privacyURL = null;
            try {
                privacyURL = new URL(gameMenu.PRIVACY_POLICY);
            } catch (MalformedURLException e) {
                e.printStackTrace();

            }

            gameMenu.consentForm = new ConsentForm.Builder(gameMenu, privacyURL)
                    .withListener(new ConsentFormCallback(this))
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();

            // Loading is asynchronous; the form is shown from
            // ConsentFormCallback.onConsentFormLoaded, not here.
            gameMenu.consentForm.load();
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {

    }
}
