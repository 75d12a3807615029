/*
 * Resolves the launcher intent from the package manager and starts Splash with it. Then polls in
 * real time until Splash starts the next screen, and checks that this is the menu and that the
 * menu builds from that intent.
 */
package com.jallaren.smasher.game_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start, as the README runs it: the manifest's launcher opens Splash, which after about
 * two seconds finishes and opens the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherSplashOpensTheMenuAfterTwoSeconds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jallaren.smasher.game_2d");
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Splash waits on the real clock, so the test sleeps in 50 ms steps for up to 5 s instead
        // of idling the looper. At least 1500 ms must pass, which leaves a margin under two
        // seconds.
        long start = System.nanoTime();
        Intent next = null;
        while (next == null && System.nanoTime() - start < 5_000_000_000L) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 1500);
        assertEquals(GameMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The menu is built from Splash's own intent, and the looper is idled so the menu's posted
        // work runs.
        ActivityController<GameMenu> menu = Robolectric.buildActivity(GameMenu.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(menu.get().findViewById(R.id.ivplayGame));
        System.out.println("Started " + launch.getComponent().getShortClassName() + ", then "
                + next.getComponent().getShortClassName());
    }
}
