package com.zalvotix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import prefs.BettingPrefs;

/** The tests' shared helpers: waiting on the main looper, opening screens, signing a member in. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper every 50 ms, at most 100 times, until done; then asserts done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first sleep, so one already true costs no wait;
        // otherwise at most 100 rounds of 50 ms, about 5 s.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A condition still false after the last round fails the test here.
        assertTrue(done.getAsBoolean());
    }

    /** The screen, created, started and resumed. */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen started with this intent, created, started and resumed. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class name of the next activity that from started. */
    public static String next(Activity from) {
        // This takes the intent off the queue, so a second call sees a later start or none.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits until from has started an activity, then takes its intent. */
    public static Intent started(Activity from) throws InterruptedException {
        // Peeking leaves the intent queued, so the take on the next line still finds it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Stores the member's session in the prefs, as a login does; returns those prefs. */
    public static BettingPrefs saveSession(int id, String token, String name, String phone) {
        BettingPrefs prefs = new BettingPrefs(RuntimeEnvironment.getApplication());
        prefs.saveSession(id, token, name, phone);
        return prefs;
    }
}
