/*
 * Builds GameMenu with its background music registered and every new MediaPlayer recorded, then
 * drives the menu's buttons and lifecycle. It checks players, stored preferences, icons, dialogs,
 * toasts and started intents. The music tests rely on the menu creating a fresh player each time
 * the music starts and releasing the old one on pause or when sound is turned off, so the newest
 * recorded player is the live one. The last test only opens the separate demo screen and leaves it
 * with back.
 */
package com.jallaren.smasher.game_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvono.demo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The menu's jobs: music, play, settings, high score, store and back; and the demo screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Every player created while the test runs, in creation order, filled in by the create
     * listener.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<GameMenu> controller;
    private GameMenu menu;

    @Before
    public void openMenu() {
        // The 1000 ms media info lets the shadow player accept the music's data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + "com.jallaren.smasher.game_2d/" + R.raw.backgroundmusic),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(GameMenu.class).setup();
        menu = controller.get();
    }

    private MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    private Intent click(int id) {
        menu.findViewById(id).performClick();
        // Idling runs whatever the click posted before the next started intent is read, and the
        // result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    private static int iconOf(ImageView view) {
        // Icons are compared by the drawable resource they were created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void musicLoopsWhileTheMenuIsResumedAndStopsOnPause() {
        MediaPlayer music = lastPlayer();
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());

        controller.pause();
        // Pause releases the music player, leaving it in END, and resume plays a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        controller.resume();
        assertTrue(lastPlayer() != music && lastPlayer().isPlaying());
    }

    @Test
    public void noMusicWhenSoundIsOff() {
        controller.pause();
        // With sound stored as off, resume creates no player at all.
        PreferenceData.setSound(menu, false);
        int created = players.size();
        controller.resume();
        assertEquals(created, players.size());
    }

    @Test
    public void playAndStoreButtonsOpenTheirScreens() {
        assertEquals(GameActivity.class.getName(), click(R.id.ivplayGame).getComponent().getClassName());
        assertEquals(GameStoreClass.class.getName(), click(R.id.storeGame).getComponent().getClassName());
    }

    @Test
    public void settingsTogglesSoundAndVibration() {
        click(R.id.ivSetting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView sound = dialog.findViewById(R.id.sound_ON_OFF);
        ImageView vibration = dialog.findViewById(R.id.vibrationON_OFF);
        // Both toggles start as on by default.
        assertEquals(R.drawable.on, iconOf(sound));
        assertEquals(R.drawable.on, iconOf(vibration));
        MediaPlayer music = lastPlayer();

        // Turning sound off stores false, shows the off icon and releases the music; turning it on
        // again stores true and starts a new player.
        sound.performClick();
        assertFalse(PreferenceData.getSound(menu));
        assertEquals(R.drawable.off, iconOf(sound));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        sound.performClick();
        assertTrue(PreferenceData.getSound(menu));
        assertEquals(R.drawable.on, iconOf(sound));
        assertTrue(lastPlayer() != music && lastPlayer().isPlaying());

        vibration.performClick();
        assertFalse(PreferenceData.getVibration(menu));
        assertEquals(R.drawable.off, iconOf(vibration));
        vibration.performClick();
        assertTrue(PreferenceData.getVibration(menu));
        assertEquals(R.drawable.on, iconOf(vibration));

        // The dialog reads the stored vibration value when it opens, so a value set while it was
        // closed shows as off the next time.
        dialog.dismiss();
        PreferenceData.setVibration(menu, false);
        click(R.id.ivSetting);
        vibration = ShadowDialog.getLatestDialog().findViewById(R.id.vibrationON_OFF);
        assertEquals(R.drawable.off, iconOf(vibration));
    }

    @Test
    public void settingsResetsScoreAndLinksToTheStore() {
        PreferenceData.setHighestScore(menu, 120);
        click(R.id.ivSetting);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Reset stores 0 and shows a toast. The other three buttons start view intents for the
        // developer page and the app's page, and a chooser around a plain-text share whose text
        // ends with the app's details link.
        dialog.findViewById(R.id.resetHighestScore).performClick();
        assertEquals(0, PreferenceData.getHighestScore(menu));
        assertEquals("Highest Score has been Reset", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.moreApps).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=sample_studio", open.getDataString());

        dialog.findViewById(R.id.rateUs).performClick();
        open = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.jallaren.smasher.game_2d",
                open.getDataString());

        dialog.findViewById(R.id.shareApp).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.jallaren.smasher.game_2d"));
    }

    @Test
    public void highScoreDialogShowsStoredNameAndScore() {
        click(R.id.ivHighestScore);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing stored, the dialog shows the name Player and a best of 0, and stored values
        // show the next time it opens.
        assertTrue(((TextView) dialog.findViewById(R.id.tvPlayerName)).getText().toString().endsWith("Player"));
        assertTrue(((TextView) dialog.findViewById(R.id.tvHighestScore)).getText().toString().endsWith(" 0"));

        PreferenceData.setPlayerName(menu, "Ann");
        PreferenceData.setHighestScore(menu, 42);
        click(R.id.ivHighestScore);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvPlayerName)).getText().toString().endsWith("Ann"));
        assertTrue(((TextView) dialog.findViewById(R.id.tvHighestScore)).getText().toString().endsWith(" 42"));
    }

    @Test
    public void backLeavesTheMenuThroughTheAdHelper() {
        // The menu consumes the back key and finishes.
        assertTrue(menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void demoScreenOpensAndBackLeavesIt() {
        // The demo activity survives a pause and resume, and finishes on back.
        ActivityController<MainActivity> demo = Robolectric.buildActivity(MainActivity.class).setup();
        demo.pause().resume();
        assertFalse(demo.get().isFinishing());
        assertTrue(demo.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(demo.get().isFinishing());
    }
}
