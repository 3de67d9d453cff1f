/*
 * Robolectric tests cover the home screen's wallet tab and the add-fund flow from amount through
 * QR to a UTR or screenshot submission, against the stub server. Each test saves member 101's
 * session with deposit limits of 100 and 50000, which the amount screen enforces. A deposit is
 * checked twice: in the stub's transactions list, read under the store lock, and by handing the
 * screen's return intent to a running HomeActivity whose wallet tab must then list the amount as
 * pending at the top.
 */
package com.zalvotix.app.ui.wallet;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.next;
import static com.zalvotix.app.TestSupport.saveSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.TransactionAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvotix.app.R;
import com.zalvotix.app.TestSupport;
import com.zalvotix.app.model.WalletResponse;
import com.zalvotix.app.ui.home.HomeActivity;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** The wallet tab and the add-fund screens against the in-process stub. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Kept so lastTransaction can read the store after a submission.
     */
    private static StubServer server;

    @BeforeClass
    public static void startStub() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void signIn() {
        // settings already loaded and the update check done, so nothing replaces the wallet tab
        saveSession(101, "token-101", "Ravi Kumar", "9876543210").prefs.edit().putInt("min_deposit", 100)
                .putInt("max_deposit", 50000).putInt("settings_state", 2)
                .putLong("version_check_timestamp", System.currentTimeMillis()).apply();
    }

    /**
     * Every add-fund screen reads the amount from the "amount" extra; passing null still adds the
     * key, with a null value.
     */
    private static <T extends Activity> T open(Class<T> screen, String amount) {
        return TestSupport.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("amount", amount));
    }

    /**
     * The newest transaction is the last one in the list, so this needs at least one entry and is
     * called only after a submission.
     */
    private static JsonObject lastTransaction() {
        synchronized (server.store) {
            JsonArray all = server.store.list("transactions");
            return all.get(all.size() - 1).getAsJsonObject();
        }
    }

    /**
     * Hands the screen's next started intent to the running home, as Android does, and waits for
     * its wallet tab to list amount as pending.
     */
    private static void homeWalletTabListsPending(ActivityController<HomeActivity> home, Activity screen, String amount) throws Exception {
        // Robolectric records started activities instead of routing them, so the target and flags
        // are checked here and the intent is then delivered by hand.
        Intent back = TestSupport.started(screen);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // assertEquals on the whole flag value requires exactly these two flags, which bring back
        // the existing home and hand it the intent instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        // newIntent gives the intent to the already-created home instance.
        home.newIntent(back);
        // The list may be missing, or its adapter unset or empty, until the tab shows, hence the
        // null guards; item 0 is taken as the newest transaction.
        await(() -> {
            RecyclerView list = home.get().findViewById(R.id.transactionList);
            WalletResponse.Transaction t = list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0
                    ? null : (WalletResponse.Transaction) ((TransactionAdapter) list.getAdapter()).items.get(0);
            return t != null && amount.equals(t.transactionAmount) && "pending".equals(t.status);
        });
    }

    @Test
    public void walletTabShowsBalanceAndHistory() throws Exception {
        // The open_tab extra selects the wallet tab as the home opens.
        HomeActivity home = TestSupport.open(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("open_tab", "wallet"));
        RecyclerView list = home.findViewById(R.id.transactionList);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The balance text starts with the rupee sign and a space.
        assertTrue(((TextView) home.findViewById(R.id.walletBalanceText)).getText().toString().startsWith("₹ "));
        // A spec of 0 is UNSPECIFIED with size 0; the layout into 1000x2000 then creates at least
        // the first row as a child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("↗", ((TextView) row.findViewById(R.id.txtArrow)).getText().toString());
        home.findViewById(R.id.addFundButton).performClick();
        assertEquals(AddFundActivity.class.getName(), next(home));
    }

    @Test
    public void amountOutsideLimitsIsRefusedAndGoodAmountOpensQr() {
        AddFundActivity screen = open(AddFundActivity.class, null);
        // Each pair is an input and its expected toast: empty, not a number, one below the minimum
        // of 100, and one above the maximum of 50000.
        String[][] refusals = {{"", "Amount दर्ज करें"}, {"12x", "Invalid amount"},
                {"99", "Amount ₹100 – ₹50000 के बीच होना चाहिए"}, {"50001", "Amount ₹100 – ₹50000 के बीच होना चाहिए"}};
        for (String[] refusal : refusals) {
            screen.amountInput.setText(refusal[0]);
            screen.findViewById(R.id.proceedButton).performClick();
            assertEquals(refusal[1], ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity removes what it returns, so each refusal is checked against a
            // fresh queue and must have started nothing.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // The spaces are trimmed, so the forwarded extra is "500".
        screen.amountInput.setText(" 500 ");
        screen.findViewById(R.id.proceedButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddFundQrActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500", next.getStringExtra("amount"));
    }

    @Test
    public void qrScreenShowsPaymentDetailsAndReloads() throws Exception {
        AddFundQrActivity screen = open(AddFundQrActivity.class, "500");
        // The progress bar hiding is taken as the payment details having loaded.
        await(() -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals("payments@upi", screen.upiText.getText().toString());
        assertEquals(View.VISIBLE, screen.qrView.getVisibility());
        // Blanked so the await after retry passes only once the reload fills it again.
        screen.upiText.setText("");
        screen.findViewById(R.id.retryButton).performClick();
        await(() -> "payments@upi".equals(screen.upiText.getText().toString()));
        screen.findViewById(R.id.utrButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddFundUtrActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500", next.getStringExtra("amount"));
    }

    @Test
    public void utrIsRequiredThenSubmittedAsPending() throws Exception {
        // The home is created before the screen, so homeWalletTabListsPending has a running
        // instance to deliver the return intent to.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AddFundUtrActivity screen = open(AddFundUtrActivity.class, "700");
        // The amount field starts filled from the "700" extra, so an empty UTR is the first
        // refusal.
        screen.submitButton.performClick();
        assertEquals("Enter UTR number", ShadowToast.getTextOfLatestToast());
        screen.utrInput.setText("412345678901");
        // Emptied so the amount check is reached with a UTR present.
        screen.amountInput.setText("");
        screen.submitButton.performClick();
        assertEquals("Enter amount", ShadowToast.getTextOfLatestToast());
        screen.amountInput.setText("700");
        screen.submitButton.performClick();
        // The button becoming enabled again is taken as the request having finished.
        await(() -> screen.submitButton.isEnabled());
        assertEquals("Deposit request submitted, pending approval", ShadowToast.getTextOfLatestToast());
        JsonObject t = lastTransaction();
        assertEquals("700", t.get("amount").getAsString());
        assertEquals("pending", t.get("status").getAsString());
        assertEquals(101, t.get("member_id").getAsInt());
        homeWalletTabListsPending(home, screen, "700");
    }

    @Test
    public void screenshotIsPickedAndUploadedAsPending() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AddFundScreenshotActivity screen = open(AddFundScreenshotActivity.class, "800");
        // A 4x4 green PNG written to a temp file stands in for the picked screenshot.
        File image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), StubServer.png(Color.GREEN, 4, 4));
        screen.findViewById(R.id.pickButton).performClick();
        // The pick was started for a result; answering it with RESULT_OK and the file's URI plays
        // the part of the picker.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Uri.fromFile(image), screen.selectedUri);
        assertEquals(View.GONE, screen.placeholder.getVisibility());
        screen.uploadButton.performClick();
        await(() -> screen.uploadButton.isEnabled());
        assertEquals("Deposit request submitted, pending approval", ShadowToast.getTextOfLatestToast());
        JsonObject t = lastTransaction();
        assertEquals("800", t.get("amount").getAsString());
        // Proof "Screenshot" tells this deposit apart from one submitted with a UTR.
        assertEquals("Screenshot", t.get("proof").getAsString());
        homeWalletTabListsPending(home, screen, "800");
    }
}
