/*
 * Shows the consent form once it has loaded, using the GameMenu reached through the owning
 * ConsentInfoListener. The opened, closed and error events are left empty.
 */
package com.jallaren.smasher.game_2d;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {
    final ConsentInfoListener listener;

    ConsentFormCallback(ConsentInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentFormLoaded() {
        // ConsentInfoListener assigns this field before calling load(), so it holds the built form
        // by the time loading completes.
        listener.gameMenu.consentForm.show();
    }

    @Override
    public void onConsentFormOpened() {

    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

    }

    @Override
    public void onConsentFormError(String errorDescription) {

    }
}
