package com.zalvotix.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalvotix.app.R;
import com.zalvotix.app.ui.home.HomeActivity;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import prefs.BettingPrefs;
import stub.StubServer;

/** Login against the in-process stub: a good login, a refused one and an empty field. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startStub() throws Exception {
        StubServer.start();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static LoginActivity login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mobileInput.setText(mobile);
        activity.passwordInput.setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    @Test
    public void goodLoginStoresTheSessionAndOpensHome() throws Exception {
        LoginActivity activity = login("9876543210", "secret");
        await(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        BettingPrefs session = new BettingPrefs(activity);
        assertEquals(101, session.getMemberId());
        assertEquals("token-101", session.getAuthToken());
        assertEquals("Ravi Kumar", session.getUserName());
        assertEquals("9876543210", session.getUserPhone());

        // The stored session goes straight on.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedOrEmptyLoginSaysSoAndStoresNothing() throws Exception {
        LoginActivity refused = login("9876543210", "wrong");
        await(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity empty = login("9876543210", " ");
        assertEquals(empty.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());

        for (LoginActivity activity : new LoginActivity[] {refused, empty}) {
            assertFalse(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertEquals("", new BettingPrefs(refused).getAuthToken());
    }
}
