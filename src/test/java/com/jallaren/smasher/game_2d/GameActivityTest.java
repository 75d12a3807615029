/*
 * Starts GameActivity from the menu's play button and drives its game loop by advancing the main
 * looper in small steps. It reads sprite positions, score, lives and dialogs from the activity's
 * views, and stored values from PreferenceData. Waits that the game measures on the real clock,
 * such as a killed sprite's return, are passed with Thread.sleep before idling. Some tests set
 * private GameActivity fields by reflection to place sprites or to force a score range.
 */
package com.jallaren.smasher.game_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The game screen, started from the menu's play button and driven by its own loop. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * The seven small walkers, which tests tap to kill them or to keep lives from being lost.
     */
    private static final int[] SMALL = {R.id.imageViewAnt1, R.id.imageViewAnt2, R.id.imageViewAnt3,
            R.id.imageViewAnt4, R.id.imageViewAnt5, R.id.imageViewAnt7, R.id.imageViewAnt8};
    /**
     * Life icons: a lost life hides ivlife1 first, and ivlife3 is the last left.
     */
    private static final int[] LIVES = {R.id.ivlife1, R.id.ivlife2, R.id.ivlife3};

    /**
     * Kept so that tests can pause and resume the activity's lifecycle.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void playFromTheMenu() throws Exception {
        // The menu's music stays unregistered: a looping shadow player left playing floods the
        // main looper while the game runs.
        for (Field sound : R.raw.class.getFields()) {
            // Each sound gets a short duration so its shadow player completes; spray gets 500 ms
            // because the spray effect lasts until its sound ends, and the spray test waits past
            // that.
            int id = sound.getInt(null);
            if (id != R.raw.backgroundmusic) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                        + "com.jallaren.smasher.game_2d/" + id),
                        new ShadowMediaPlayer.MediaInfo(id == R.raw.spray ? 500 : 100, 0));
            }
        }
        GameMenu menu = Robolectric.buildActivity(GameMenu.class).setup().get();
        menu.findViewById(R.id.ivplayGame).performClick();
        // The game is built from the very intent the play button started.
        controller = Robolectric.buildActivity(GameActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        game = controller.get();
    }

    private View view(int id) {
        return game.findViewById(id);
    }

    private float y(int id) {
        return view(id).getY();
    }

    private int score() {
        return Integer.parseInt(((TextView) view(R.id.tvscore)).getText().toString());
    }

    private int livesShown() {
        int shown = 0;
        for (int id : LIVES) {
            shown += view(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /** Advances the clock in small steps, so each tick runs on time and posts the next. */
    private static void idle(long ms) {
        // A call for 14 ms, for example, idles 4, 4, 4 and then 2 ms.
        for (long step = 0; step < ms; step += 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(4, ms - step)));
        }
    }

    /** Runs the loop until the condition holds, tapping the walkers first when keepAlive is set. */
    private void until(BooleanSupplier condition, boolean keepAlive) {
        // There are at most 4000 rounds of 14 ms, about 56 s of looper time, and the final assert
        // fails the test if the condition never held.
        for (int step = 0; step < 4000 && !condition.getAsBoolean(); step++) {
            // Tapping every walker, and the group sprite when it is shown, keeps them from
            // reaching the bottom and costing lives while the test waits for a later event.
            if (keepAlive) {
                for (int id : SMALL) {
                    view(id).performClick();
                }
                if (view(R.id.imageViewMultipleAnts).isShown()) {
                    view(R.id.imageViewMultipleAnts).performClick();
                }
            }
            idle(14);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private int image(int id) {
        // Gives the resource id the view's current drawable was created from, which tells the
        // living image from the dying one.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private Dialog dialogWith(int id) {
        // Only the latest dialog is checked, and it counts only while it is showing and holds the
        // given view; otherwise the result is null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    @Test
    public void spritesWalkAndTapsScore() {
        // In 56 ms at the starting score, a walker takes exactly one 10 px step.
        idle(56);
        float before = y(R.id.imageViewAnt1);
        idle(56);
        assertEquals(before + 10, y(R.id.imageViewAnt1), 0.01);

        // A tap kills the walker for 5 points and shows the dying image, and the dead sprite then
        // stays where it is.
        view(R.id.imageViewAnt1).performClick();
        assertEquals(5, score());
        assertEquals(R.drawable.ant_die, image(R.id.imageViewAnt1));
        float dead = y(R.id.imageViewAnt1);
        idle(560);
        assertEquals(dead, y(R.id.imageViewAnt1), 0.01);

        assertEquals(3, livesShown());
        // Without taps the walkers reach the bottom, and the lives are hidden starting with
        // ivlife1, leaving ivlife3 last.
        until(() -> livesShown() == 2, false);
        assertEquals(View.GONE, view(R.id.ivlife1).getVisibility());
        until(() -> livesShown() == 1, false);
        assertEquals(View.VISIBLE, view(R.id.ivlife3).getVisibility());
    }

    @Test
    public void killedSpriteComesBackAfterOneSecondAndScoresOnce() throws Exception {
        view(R.id.imageViewAnt2).performClick();
        // A second tap on a dying sprite adds nothing, so the score stays at 5.
        view(R.id.imageViewAnt2).performClick();
        assertEquals(5, score());
        idle(56);
        assertEquals(R.drawable.eristalis_die, image(R.id.imageViewAnt2));

        // The return waits one second of real time, which idling the looper does not pass, so the
        // test sleeps 1.1 s and then idles. After that the sprite is back above the top, at a y of
        // -280 or less, alive and worth 5 points again.
        Thread.sleep(1100);
        idle(112);
        assertTrue(y(R.id.imageViewAnt2) <= -280);
        assertTrue(image(R.id.imageViewAnt2) != R.drawable.eristalis_die);
        view(R.id.imageViewAnt2).performClick();
        assertEquals(10, score());
    }

    @Test
    public void bigSpritesAppearInTurnAndDieOnTheFifthTap() {
        // The walkers are kept alive until the group sprite appears, and a single tap kills it for
        // 7 points.
        until(() -> view(R.id.imageViewMultipleAnts).isShown(), true);
        int before = score();
        view(R.id.imageViewMultipleAnts).performClick();
        assertEquals(before + 7, score());
        assertEquals(R.drawable.ant10_die, image(R.id.imageViewMultipleAnts));

        for (int[] big : new int[][] {{R.id.imageViewBigAnt, R.drawable.big_ant_die},
                {R.id.imageView9BigScorpio, R.drawable.ant9_bigscorpio_die}}) {
            // The big ant and then the big scorpion each take five taps. The first four only start
            // an animation on the view and score nothing; the fifth scores 10, shows the dying
            // image and clears the animation.
            until(() -> view(big[0]).isShown(), true);
            before = score();
            for (int tap = 1; tap <= 4; tap++) {
                view(big[0]).performClick();
                assertNotNull(view(big[0]).getAnimation());
            }
            assertEquals(before, score());
            view(big[0]).performClick();
            assertEquals(before + 10, score());
            assertEquals(big[1], image(big[0]));
            assertNull(view(big[0]).getAnimation());
        }
    }

    @Test
    public void tappedCoinAddsItsValueToStoredCoins() {
        // The coin's image tells its value: coin1 to coin4 are worth 1 to 4, added to the default
        // 7 stored coins, so tapping a coin2 leaves 9 in storage and in totalCoin.
        until(() -> view(R.id.tvBonusScore).isShown(), true);
        int[] coins = {R.drawable.coin1, R.drawable.coin2, R.drawable.coin3, R.drawable.coin4};
        // The coin's drawable is a BitmapDrawable, so its resource id is read from the bitmap's
        // shadow.
        int shown = shadowOf(((BitmapDrawable) ((ImageView) view(R.id.tvBonusScore)).getDrawable())
                .getBitmap()).getCreatedFromResId();
        view(R.id.tvBonusScore).performClick();
        int value = PreferenceData.getGameCoin(game) - 7;
        assertTrue(value >= 1 && value <= 4);
        assertEquals(coins[value - 1], shown);
        assertEquals(String.valueOf(7 + value), ((TextView) view(R.id.totalCoin)).getText().toString());
        assertFalse(view(R.id.tvBonusScore).isShown());
    }

    @Test
    public void electricWaveUsesAChargeRisesAndKills() {
        // The single default electric charge is spent at once, and the count shown drops to 0.
        view(R.id.electricBtn).performClick();
        assertEquals(0, PreferenceData.getGameElectric(game));
        assertEquals("0", ((TextView) view(R.id.totalElectricWave)).getText().toString());
        idle(112);
        float start = y(R.id.electricWave);
        assertTrue(view(R.id.electricWave).isShown());

        // While the wave runs, a spray tap spends nothing, and a second electric tap is ignored
        // without showing the no-charge toast.
        view(R.id.bombBtn).performClick();
        assertEquals(1, PreferenceData.getGameSpray(game));
        view(R.id.electricBtn).performClick();
        assertNull(ShadowToast.getLatestToast());

        idle(560);
        // The wave rises, so its y falls, and it hides once it is done; the walkers it met add at
        // least two kills of 5.
        assertTrue(y(R.id.electricWave) < start);
        until(() -> !view(R.id.electricWave).isShown(), false);
        assertTrue(score() >= 10);

        // With no charge left, the tap only shows the toast.
        view(R.id.electricBtn).performClick();
        assertEquals("No More Electric Wave.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceData.getGameElectric(game));
    }

    @Test
    public void sprayUsesAChargeAndKillsWalkersUntilItsSoundEnds() {
        // Spray kills all seven walkers on its first tick, for 7 × 5 = 35 points, and shows its
        // image.
        view(R.id.bombBtn).performClick();
        assertEquals(0, PreferenceData.getGameSpray(game));
        idle(56);
        assertTrue(view(R.id.sprayImg).isShown());
        assertEquals(35, score());
        assertEquals(R.drawable.ant_die, image(R.id.imageViewAnt1));

        // During spray an electric tap spends nothing, and after 600 ms, past the 500 ms spray
        // sound, the spray image is gone.
        view(R.id.electricBtn).performClick();
        assertEquals(1, PreferenceData.getGameElectric(game));
        idle(600);
        assertFalse(view(R.id.sprayImg).isShown());

        view(R.id.bombBtn).performClick();
        assertEquals("No More Spray.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceData.getGameSpray(game));
    }

    private float[] walkers() {
        float[] ys = new float[SMALL.length];
        for (int i = 0; i < SMALL.length; i++) {
            ys[i] = y(SMALL[i]);
        }
        return ys;
    }

    @Test
    public void pauseButtonFreezesAndResumesTheSprites() {
        // The pause button swaps its icon to play and stops the loop, and the electric button
        // spends nothing while paused; a second tap restores the pause icon and the walkers move
        // on.
        idle(280);
        view(R.id.ivpausePlay).performClick();
        assertEquals(R.drawable.play, image(R.id.ivpausePlay));
        float[] frozen = walkers();
        idle(560);
        assertTrue(java.util.Arrays.equals(frozen, walkers()));
        view(R.id.electricBtn).performClick();
        assertEquals(1, PreferenceData.getGameElectric(game));

        view(R.id.ivpausePlay).performClick();
        assertEquals(R.drawable.pause, image(R.id.ivpausePlay));
        idle(560);
        assertTrue(y(R.id.imageViewAnt1) > frozen[0]);
    }

    @Test
    public void activityPauseFreezesAndResumeGoesOn() {
        idle(280);
        // Pausing the activity freezes the sprites just as the button does, and resuming restarts
        // the loop.
        controller.pause();
        float[] frozen = walkers();
        idle(560);
        assertTrue(java.util.Arrays.equals(frozen, walkers()));
        controller.resume();
        idle(560);
        assertTrue(y(R.id.imageViewAnt1) > frozen[0]);
    }

    @Test
    public void spriteAndCoinLostAtTheBottomComeBackFromTheTopAfterAPause() throws Exception {
        // lastStep is height - 2 × (height / 10) - 5, for example 635 for a height of 800. Placing
        // the group sprite and the coin there, with their timing fields at 20 s and 11 s, makes
        // both cross the bottom within 112 ms.
        int height = DeviceDimensionsHelper.getDisplayHeight(game);
        float lastStep = height - 2 * (height / 10) - 5;
        field("multipleAntsDelayTiming").setInt(game, 20 * 1000);
        field("changingY10_multipleants").setFloat(game, lastStep);
        field("bonusScoreTiming").setInt(game, 11 * 1000);
        field("changingYbonusScore").setFloat(game, lastStep);
        idle(112);
        // The two crossings cost one life in all, and both sprites end up hidden.
        assertEquals(2, livesShown());
        assertFalse(view(R.id.imageViewMultipleAnts).isShown());
        assertFalse(view(R.id.tvBonusScore).isShown());

        // After a pause and resume, with the timing fields set again, both reappear above the top
        // (y below 0), and no further life is lost.
        controller.pause();
        controller.resume();
        field("multipleAntsDelayTiming").setInt(game, 20 * 1000);
        field("bonusScoreTiming").setInt(game, 11 * 1000);
        idle(112);
        assertEquals(2, livesShown());
        assertTrue(y(R.id.imageViewMultipleAnts) < 0 && view(R.id.imageViewMultipleAnts).isShown());
        assertTrue(y(R.id.tvBonusScore) < 0 && view(R.id.tvBonusScore).isShown());

        // A group killed halfway down, with its one-second real-time wait passed, also returns
        // above the top after a pause and resume.
        field("changingY10_multipleants").setFloat(game, lastStep / 2);
        idle(56);
        view(R.id.imageViewMultipleAnts).performClick();
        Thread.sleep(1100);
        idle(56);
        controller.pause();
        controller.resume();
        field("multipleAntsDelayTiming").setInt(game, 20 * 1000);
        idle(112);
        assertTrue(y(R.id.imageViewMultipleAnts) < 0 && view(R.id.imageViewMultipleAnts).isShown());
    }

    /** Ticks in 560 ms of play, counted by the steps of a freshly spawned walker. */
    private int ticksIn560ms() {
        idle(1);
        float from = y(R.id.imageViewAnt3);
        idle(560);
        // Dividing the distance walked by the 10 px step gives the tick count, so 100 px is 10
        // ticks.
        return Math.round((y(R.id.imageViewAnt3) - from) / 10);
    }

    private void killWalkersAndWaitForThem() throws Exception {
        // Each round kills all seven walkers for 35 points and waits past their one-second
        // real-time return, so three rounds make 105.
        for (int id : SMALL) {
            view(id).performClick();
        }
        Thread.sleep(1100);
        idle(56);
    }

    @Test
    public void tickShortensAsTheScoreGrows() throws Exception {
        killWalkersAndWaitForThem();
        // Measured at 35 points and again at 105, the faster loop takes more steps in the same 560
        // ms.
        int slow = ticksIn560ms();
        killWalkersAndWaitForThem();
        killWalkersAndWaitForThem();
        assertEquals(105, score());
        assertTrue(ticksIn560ms() > slow);
    }

    private Field field(String name) throws Exception {
        Field field = GameActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void tickKeepsShrinkingAtEachRangesFirstScore() throws Exception {
        for (int[] expected : new int[][] {{200, 40}, {900, 31}, {2100, 13}}) {
            // Setting the private score field and idling 60 ms lets a tick recompute
            // gameThreadInterval, which becomes 40 ms at 200 points, 31 at 900 and 13 at 2100.
            field("Score").setInt(game, expected[0]);
            idle(60);
            assertEquals(expected[1], field("gameThreadInterval").getInt(game));
        }
    }

    private void enterName(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.etPlayerName)).setText(name);
        dialog.findViewById(R.id.ivOKPlayerName).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void gameOverAsksANewBestForANameThenPlaysAgain() {
        // One kill gives 5 points, above the stored best of 0, and the other walkers then cross
        // until no life is left.
        view(R.id.imageViewAnt3).performClick();
        until(() -> dialogWith(R.id.etPlayerName) != null, false);
        Dialog name = dialogWith(R.id.etPlayerName);
        assertEquals(0, livesShown());
        // The new best is stored before any name is entered, and the name dialog shows it.
        assertEquals(5, PreferenceData.getHighestScore(game));
        assertTrue(text(name, R.id.tvHighestScore).endsWith("5"));

        // A blank name is refused with a toast and leaves the dialog open. A real name is stored,
        // closes the dialog and opens the game-over dialog with the current and best scores.
        enterName(name, "  ");
        assertEquals("Enter Player Name", ShadowToast.getTextOfLatestToast());
        assertTrue(name.isShowing());
        enterName(name, "Ann");
        assertFalse(name.isShowing());
        assertEquals("Ann", PreferenceData.getPlayerName(game));

        Dialog over = dialogWith(R.id.ivPlayAgain);
        assertTrue(text(over, R.id.tvCurrentScore).endsWith("5"));
        assertTrue(text(over, R.id.tvHighestScore).endsWith("5"));
        // With the game over, the loop stays stopped and no other dialog opens.
        float frozen = y(R.id.imageViewAnt2);
        idle(560);
        assertSame(over, ShadowDialog.getLatestDialog());
        assertEquals(frozen, y(R.id.imageViewAnt2), 0.01);

        // Play again closes the dialog, sets the score to zero, restores three lives and restarts
        // walker 1 at -90, from where it walks 100 px in the next 560 ms.
        over.findViewById(R.id.ivPlayAgain).performClick();
        assertFalse(over.isShowing());
        assertEquals(0, score());
        idle(120);
        assertEquals(3, livesShown());
        assertEquals(-90, y(R.id.imageViewAnt1), 0.01);
        idle(560);
        assertEquals(10, y(R.id.imageViewAnt1), 0.01);
    }

    @Test
    public void lowerScoreLeavesTheBestAndExitLeaves() {
        PreferenceData.setHighestScore(game, 100);
        view(R.id.imageViewAnt3).performClick();
        // With 5 below the stored 100, no name is asked for. The game-over dialog opens directly
        // and the best stays 100. Its exit button finishes the activity.
        until(() -> dialogWith(R.id.ivExit) != null, false);
        Dialog over = dialogWith(R.id.ivExit);
        assertTrue(text(over, R.id.tvCurrentScore).endsWith("5"));
        assertTrue(text(over, R.id.tvHighestScore).endsWith("100"));
        assertEquals(100, PreferenceData.getHighestScore(game));
        over.findViewById(R.id.ivExit).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void twoSpritesCrossingTogetherStillEndTheGame() {
        // Even with sprites crossing the bottom together, the lives still reach zero and the name
        // dialog opens for the new best of 5.
        view(R.id.imageViewAnt2).performClick();
        until(() -> dialogWith(R.id.etPlayerName) != null, false);
        assertEquals(0, livesShown());
    }

    @Test
    public void backStopsTheGameAndShowsTheEndDialogs() {
        idle(280);
        // Back ends the game at once: the game-over dialog shows, the sprites stop, and the
        // activity stays open.
        game.onBackPressed();
        Dialog over = dialogWith(R.id.ivPlayAgain);
        assertNotNull(over);
        float frozen = y(R.id.imageViewAnt1);
        idle(560);
        assertEquals(frozen, y(R.id.imageViewAnt1), 0.01);
        assertFalse(game.isFinishing());

        over.findViewById(R.id.ivPlayAgain).performClick();
        view(R.id.imageViewAnt1).performClick();
        // After a new best, back asks for a name first, stores the best of 5 and then shows the
        // dialog with the exit button.
        game.onBackPressed();
        enterName(dialogWith(R.id.etPlayerName), "Bo");
        assertEquals(5, PreferenceData.getHighestScore(game));
        assertNotNull(dialogWith(R.id.ivExit));
    }
}
