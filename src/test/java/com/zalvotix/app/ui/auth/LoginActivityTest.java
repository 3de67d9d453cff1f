/*
 * Checks login through the UI against the stub. The helper opens a fresh login screen, fills
 * mobile and password and clicks login. A good login must store member id, token, name and phone
 * in the prefs and open home. A login screen opened later with that session stored then finishes
 * at once. A refused password must give the server's message as a toast and a blank password the
 * local empty-field message. Neither of those screens may finish or start anything, and no token
 * may be stored.
 */
package com.zalvotix.app.ui.auth;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.next;
import static com.zalvotix.app.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalvotix.app.R;
import com.zalvotix.app.ui.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.BettingPrefs;
import stub.StubServer;

/** Login against the in-process stub: a good login, a refused one and an empty field. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startStub() throws Exception {
        // The returned server is not kept, since these tests never touch its store.
        StubServer.start();
    }

    private static LoginActivity login(String mobile, String password) {
        LoginActivity activity = open(LoginActivity.class);
        activity.mobileInput.setText(mobile);
        activity.passwordInput.setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    public void goodLoginStoresTheSessionAndOpensHome() throws Exception {
        LoginActivity activity = login("9876543210", "secret");
        // The login reply comes back asynchronously, so the test waits for the screen to finish
        // before reading the next started activity and the prefs.
        await(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), next(activity));
        BettingPrefs session = new BettingPrefs(activity);
        assertEquals(101, session.getMemberId());
        assertEquals("token-101", session.getAuthToken());
        assertEquals("Ravi Kumar", session.getUserName());
        assertEquals("9876543210", session.getUserPhone());

        // The stored session goes straight on.
        LoginActivity again = open(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), next(again));
    }

    @Test
    public void refusedOrEmptyLoginSaysSoAndStoresNothing() throws Exception {
        LoginActivity refused = login("9876543210", "wrong");
        // The refused case needs a wait because its toast follows the server reply.
        await(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));

        // A one-space password already counts as empty: its toast is checked at once, with no
        // wait.
        LoginActivity empty = login("9876543210", " ");
        assertEquals(empty.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());

        for (LoginActivity activity : new LoginActivity[] {refused, empty}) {
            assertFalse(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // An empty token means no session was saved by either attempt.
        assertEquals("", new BettingPrefs(refused).getAuthToken());
    }
}
