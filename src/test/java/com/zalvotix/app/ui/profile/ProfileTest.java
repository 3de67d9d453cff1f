/*
 * Robolectric tests drive the profile screen and its bank, password and UPI forms against a stub
 * server started once for the class and seeded with one member, whose id and token match the
 * session each test saves first. Checks made on the device are read from the toast right after the
 * click, through submit. Server round trips are waited on with await before asserting on screen
 * fields or on the seeded member object. Because the member is seeded only once, anything a test
 * saves or changes on it stays for the later tests in the class.
 */
package com.zalvotix.app.ui.profile;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.next;
import static com.zalvotix.app.TestSupport.open;
import static com.zalvotix.app.TestSupport.saveSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvotix.app.R;
import com.zalvotix.app.ui.auth.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import prefs.BettingPrefs;
import stub.StubServer;

/** Profile, bank, password and UPI screens against the in-process stub. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Kept as a static field so tests can assert on the fields the bank and UPI saves are expected
     * to set on it, account_no and paytm_no.
     */
    private static JsonObject member;

    @BeforeClass
    public static void startStub() throws Exception {
        StubServer server = StubServer.start();
        // Seeds while holding the store's monitor, so the addition cannot interleave with other
        // code that synchronizes on the same store.
        synchronized (server.store) {
            // The password "secret" is the correct old password in the password test, and
            // token-701 is the token that signIn saves as the session.
            member = JsonParser.parseString("{\"id\": 701, \"name\": \"Pooja\", \"mobile\": \"9000000701\","
                    + " \"password\": \"secret\", \"auth_token\": \"token-701\", \"wallet\": \"250\","
                    + " \"email\": \"pooja@example.com\"}")
                    .getAsJsonObject();
            server.store.list("members").add(member);
        }
    }

    @Before
    public void signIn() {
        // Runs before each test so every screen opens as member 701; the logout test clears the
        // session, so it must be saved again each time.
        saveSession(701, "token-701", "Pooja", "9000000701");
    }

    /**
     * Only for checks that answer with a toast before the click returns; server answers come later
     * and are polled with await instead.
     */
    private static void submit(Activity screen, String toast) {
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsCachedThenServerValuesAndOpensItsForms() throws Exception {
        ProfileActivity screen = open(ProfileActivity.class);
        // Read before any await, so this is the mobile cached by saveSession, shown before the
        // profile request answers.
        assertEquals("9000000701", screen.etMobile.getText().toString());
        // profileData being set is taken as the profile reply having arrived; the email and the
        // balance, built from the seeded wallet "250", come only from that reply.
        await(() -> screen.profileData != null);
        assertEquals("pooja@example.com", screen.etEmail.getText().toString());
        assertEquals("Balance: ₹250", screen.tvBalance.getText().toString());

        screen.findViewById(R.id.tv_change_password).performClick();
        // next reads the class of the activity the click started, one form per clickable element.
        assertEquals(ChangePasswordActivity.class.getName(), next(screen));
        screen.findViewById(R.id.btn_edit_upi).performClick();
        assertEquals(BankDetailsActivity.class.getName(), next(screen));
        screen.findViewById(R.id.cardEdit).performClick();
        assertEquals(UpiDetailsActivity.class.getName(), next(screen));

        // Logout asks first; the positive button of the latest AlertDialog confirms it.
        screen.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted to the main looper before the started activity and
        // the prefs are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), next(screen));
        // A member id of 0 shows that the stored session was cleared.
        assertEquals(0, new BettingPrefs(screen).getMemberId());
    }

    @Test
    public void bankFormRefusesBadValuesThenSavesAndLocks() throws Exception {
        BankDetailsActivity screen = open(BankDetailsActivity.class);
        // Every other field is valid, so each refusal below comes from the single bad field.
        screen.accountHolderField.setText("Pooja Sharma");
        screen.ifscField.setText("SBIN0001234");
        screen.bankNameField.setText("SBI");
        // Five digits, below the 9 to 18 the message asks for.
        screen.accountNumberField.setText("12345");
        submit(screen, "Invalid account number (9-18 digits only)");
        screen.accountNumberField.setText("123456789012");
        // Differs from the accepted SBIN0001234 only in its fifth character.
        screen.ifscField.setText("SBIN1001234");
        submit(screen, "Invalid IFSC code (eg: SBIN0001234)");
        screen.ifscField.setText("SBIN0001234");
        // A plain click rather than submit, because the success toast arrives only after the
        // server replies.
        screen.findViewById(R.id.submitButton).performClick();
        await(() -> "Bank details saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.readOnly);
        assertFalse(screen.submitButton.isEnabled());
        // The save has to reach the store, which the test checks through the seeded member object.
        assertEquals("123456789012", member.get("account_no").getAsString());

        // Saved details come back from the profile and lock a new form.
        BankDetailsActivity again = open(BankDetailsActivity.class);
        // Nothing is typed into this fresh screen, so readOnly can only come from details loaded
        // with the profile.
        await(() -> again.readOnly);
        assertEquals("SBIN0001234", again.ifscField.getText().toString());
        assertFalse(again.accountNumberField.isEnabled());
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOneAndLogsInNext() throws Exception {
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        // The current password stays wrong through the next two checks, yet they fail on their own
        // grounds, so these checks run before the server is asked.
        screen.currentPasswordField.setText("wrong1");
        screen.newPasswordField.setText("newpass1");
        screen.confirmPasswordField.setText("newpass2");
        submit(screen, "Passwords do not match");
        // Three characters, typed identically in both fields, so only the length rule fails.
        screen.newPasswordField.setText("abc");
        screen.confirmPasswordField.setText("abc");
        submit(screen, "Password must be at least 6 characters");
        screen.newPasswordField.setText("newpass1");
        screen.confirmPasswordField.setText("newpass1");
        screen.findViewById(R.id.submitButton).performClick();
        // Only the server knows the old password, so this toast is awaited; loading being false
        // afterwards means the screen can submit again.
        await(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.loading);

        screen.currentPasswordField.setText("secret");
        screen.findViewById(R.id.submitButton).performClick();
        // On success the screen finishes, and the toast is asserted after that.
        await(screen::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        // Clearing the local session and logging in with newpass1 shows that the server now holds
        // the new password; the stub's login matches mobile and password against its members.
        new BettingPrefs(screen).clearSession();
        LoginActivity login = open(LoginActivity.class);
        login.mobileInput.setText("9000000701");
        login.passwordInput.setText("newpass1");
        login.findViewById(R.id.loginButton).performClick();
        // The login screen finishing is taken as a successful login.
        await(login::isFinishing);
    }

    @Test
    public void upiFormRefusesBadValueThenSavesAndLocks() throws Exception {
        UpiDetailsActivity screen = open(UpiDetailsActivity.class);
        // Neither a 10-digit mobile nor an ID with "@", so it is refused before any request.
        screen.paytmField.setText("12345");
        submit(screen, "Paytm: Enter 10-digit mobile or valid UPI ID (eg: number@paytm)");
        screen.paytmField.setText("pooja@paytm");
        // PhonePe is filled too, so the reopened screen has a second stored value to show.
        screen.phonePeField.setText("9000000701");
        screen.findViewById(R.id.submitButton).performClick();
        await(() -> "UPI details saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.saved);
        assertFalse(screen.submitButton.isEnabled());
        assertEquals("pooja@paytm", member.get("paytm_no").getAsString());

        UpiDetailsActivity again = open(UpiDetailsActivity.class);
        // loaded marks the stored details as fetched; a disabled submit shows that the reopened
        // form is locked.
        await(() -> again.loaded);
        assertEquals("9000000701", again.phonePeField.getText().toString());
        assertFalse(again.submitButton.isEnabled());
    }
}
