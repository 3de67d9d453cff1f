/*
 * Drives the offline start and the retry screen under Robolectric. While the shadow connectivity
 * manager reports no active network, opening login forwards to the no-connection screen. There,
 * retry shows the no-internet text and disables the button until a delayed re-enable. Once the
 * saved network info is put back, retry reads the stub's config, stores its url1 as the API base
 * URL and goes on to login. The config's url1 is changed under the store's lock and restored in a
 * finally block, so the seeded value comes back even if the wait fails.
 */
package com.zalvotix.app.ui;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.next;
import static com.zalvotix.app.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvotix.app.R;
import com.zalvotix.app.ui.auth.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import prefs.BettingPrefs;
import stub.StubServer;

/** Offline start and the no-connection retry: offline it shows the error, online it takes the config's URL. */
@RunWith(RobolectricTestRunner.class)
public class NoConnectionActivityTest {

    /**
     * Kept so the test can edit the stub's config object directly.
     */
    private static StubServer server;

    @BeforeClass
    public static void startStub() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void retryOfflineShowsTheErrorOnlineGoesToLoginWithTheConfigUrl() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Saved before it is cleared, so the same info can be put back for the online half.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = open(LoginActivity.class);
        assertEquals(NoConnectionActivity.class.getName(), next(login));

        NoConnectionActivity activity = open(NoConnectionActivity.class);
        activity.retryButton.performClick();
        TextView error = activity.findViewById(R.id.errorText);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.no_internet), error.getText().toString());
        assertFalse(activity.retryButton.isEnabled());
        // Running the looper five seconds ahead lets the delayed re-enable run; the test only
        // shows that it happens within that time.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(activity.retryButton.isEnabled());

        shadowOf(cm).setActiveNetworkInfo(online);
        JsonObject config = server.store.object("config");
        String seeded = config.get("url1").getAsString();
        // Store writes here are made while holding the store's monitor, the same lock the other
        // tests take around store access.
        synchronized (server.store) {
            config.addProperty("url1", "http://localhost:18080/api/");
        }
        try {
            activity.retryButton.performClick();
            // Finishing marks the switch to login, which only comes once the config request has
            // answered.
            await(activity::isFinishing);
        } finally {
            synchronized (server.store) {
                config.addProperty("url1", seeded);
            }
        }
        assertEquals(LoginActivity.class.getName(), next(activity));
        // The prefs now hold the URL taken from the config.
        assertEquals("http://localhost:18080/api/", new BettingPrefs(activity).getApiBaseUrl());
    }
}
