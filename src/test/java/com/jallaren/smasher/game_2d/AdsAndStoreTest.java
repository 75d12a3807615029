/*
 * Drives GameMenu and GameStoreClass under Robolectric and checks their effects through dialogs,
 * toasts, started intents and the values PreferenceData stores. The consent test relies on a
 * stored choice lasting from one menu launch to the next. The store tests start from the stored
 * defaults of 7 coins and one charge each of electric and spray. They follow those values through
 * purchases and through the video coin offer.
 */
package com.jallaren.smasher.game_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Consent form and menu ad, the store's purchases and its coin offer. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndStoreTest {

    @Test
    public void consentFormShowsUntilAChoiceIsStored() {
        // Building the menu shows the consent form at once, so it is both the latest alert dialog
        // and the latest dialog of any kind.
        GameMenu menu = Robolectric.buildActivity(GameMenu.class).setup().get();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertSame(form, ShadowDialog.getLatestDialog());
        assertNotNull(menu.consentForm);
        // The negative button stores the non-personalized status; idling the main looper runs
        // whatever the menu posts in response before the next launch.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Resetting the shadow clears the latest dialog, so a null afterwards proves that the
        // second menu showed no form, because a status was already stored.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(GameMenu.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void closedMenuAdRunsTheDeferredAction() {
        GameMenu menu = Robolectric.buildActivity(GameMenu.class).setup().get();
        // With startGame set, showing the interstitial is expected to start GameActivity; with it
        // cleared, the menu starts nothing and shows the settings dialog instead.
        menu.startGame = true;
        menu.mInterstitialAd.show();
        assertEquals(GameActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.startGame = false;
        menu.mInterstitialAd.show();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.sound_ON_OFF));
    }

    private static String text(GameStoreClass store, int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }

    @Test
    public void storeSellsElectricAndSprayForStoredCoins() {
        GameStoreClass store = Robolectric.buildActivity(GameStoreClass.class).setup().get();
        assertEquals("7", text(store, R.id.coinScore));
        // 50 coins pay for one electric charge at 25 and one spray at 20, leaving 5, which is too
        // few for either.
        PreferenceData.setGameCoin(store, 50);

        store.findViewById(R.id.addCurrent).performClick();
        assertEquals(25, PreferenceData.getGameCoin(store));
        assertEquals(2, PreferenceData.getGameElectric(store));
        assertEquals("2", text(store, R.id.electricCoin));
        store.findViewById(R.id.addSpray).performClick();
        assertEquals(5, PreferenceData.getGameCoin(store));
        assertEquals(2, PreferenceData.getGameSpray(store));
        assertEquals("2", text(store, R.id.sprayCoin));
        assertEquals("5", text(store, R.id.coinScore));

        // With 5 coins both purchases are refused with the same toast and leave coins and charges
        // unchanged; the toast is reset between them so the second check cannot pass on the first
        // toast.
        store.findViewById(R.id.addSpray).performClick();
        assertEquals("No More Coins.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        store.findViewById(R.id.addCurrent).performClick();
        assertEquals("No More Coins.", ShadowToast.getTextOfLatestToast());
        assertEquals(5, PreferenceData.getGameCoin(store));
        assertEquals(2, PreferenceData.getGameElectric(store));
        assertEquals(2, PreferenceData.getGameSpray(store));
    }

    @Test
    public void coinOfferGrantsTenCoinsOnlineAndIsRefusedOffline() {
        // The coin sound's data source needs media info registered, or the shadow player rejects
        // it; the create listener keeps the player so the test can check that it plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + "com.jallaren.smasher.game_2d/" + R.raw.coin_added_after_watching_video_ad),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        MediaPlayer[] played = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
        GameStoreClass store = Robolectric.buildActivity(GameStoreClass.class).setup().get();

        store.findViewById(R.id.addCoin).performClick();
        // Each offer adds 10 coins, so 7 becomes 17 and then 27, and the shown total follows.
        assertEquals(17, PreferenceData.getGameCoin(store));
        assertEquals("17", text(store, R.id.coinScore));
        assertEquals(true, played[0].isPlaying());
        store.findViewById(R.id.addCoin).performClick();
        assertEquals(27, PreferenceData.getGameCoin(store));

        // With no active network the store treats the device as offline, so the offer is refused
        // with a toast and grants nothing.
        ConnectivityManager cm = (ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        store.findViewById(R.id.addCoin).performClick();
        assertEquals("This Offer need active internet.", ShadowToast.getTextOfLatestToast());
        assertEquals(27, PreferenceData.getGameCoin(store));
    }
}
