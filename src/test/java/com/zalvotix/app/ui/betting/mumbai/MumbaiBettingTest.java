/*
 * Exercises the Mumbai bet screens under Robolectric against the stub. Each bet test adds its own
 * member with a fresh store id and wallet and saves that member's session, so bets are picked out
 * by member id. Because the member object itself sits in the store, wallet changes are read
 * straight from it. The market extras give id 11, a minimum of 10 for all bets and maximums of
 * 500, while the jodi maximum of 300 comes from the stored prefs. Rejected submits are checked by
 * their toasts and by the member having no bets.
 */
package com.zalvotix.app.ui.betting.mumbai;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.saveSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvotix.app.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mumbai.MumbaiGamesAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** The Mumbai bet screens against the in-process stub: each job, then the submit rules. */
@RunWith(RobolectricTestRunner.class)
public class MumbaiBettingTest {

    private static StubServer server;

    @BeforeClass
    public static void startStub() throws Exception {
        server = StubServer.start();
    }

    /** A new signed-in member with this wallet. */
    private static JsonObject member(String wallet) {
        // This same object is added to the store, so the wallet changes the stub makes can be read
        // from it afterwards.
        JsonObject m = new JsonObject();
        synchronized (server.store) {
            m.addProperty("id", server.store.nextId());
            // The token is "mt" followed by the id, so id 7 gives "mt7".
            m.addProperty("auth_token", "mt" + m.get("id"));
            m.addProperty("wallet", wallet);
            server.store.list("members").add(m);
        }
        // The 300 stored under mumax_bid_jodi is the limit the jodi rule reports, as the
        // submit-rules test shows with 301.
        saveSession(m.get("id").getAsInt(), "mt" + m.get("id"), "", "").prefs.edit().putInt("mumax_bid_jodi", 300)
                .putInt("max_bid_amount_jodi", 5000).apply();
        return m;
    }

    /** The member's bets as "type session number amount". */
    private static List<String> bets(JsonObject m) {
        List<String> out = new ArrayList<>();
        synchronized (server.store) {
            for (JsonElement e : server.store.list("bets")) {
                JsonObject b = e.getAsJsonObject();
                // JSON elements compare by value, so the stored member_id matches the member's
                // numeric id.
                if (b.get("member_id").equals(m.get("id"))) {
                    out.add(b.get("type").getAsString() + " " + b.get("session").getAsString() + " "
                            + b.get("number").getAsString() + " " + b.get("amount").getAsString());
                }
            }
        }
        return out;
    }

    /** Market Sridevi's extras; the jodi limit is left to the stored one. */
    private static Intent market(Class<?> screen, int status, String closeTime) {
        // In these tests status 1 offers both sessions and status 0 only close; an empty close
        // time allows betting, while "12:00 AM" is refused as closed.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("market_id", 11)
                .putExtra("market_name", "Sridevi").putExtra("bettype_status", status).putExtra("mumin_bid_all", 10)
                .putExtra("mumax_bid_ank", 500).putExtra("mumax_bid_panna", 500).putExtra("mumax_bid_sangam", 500)
                .putExtra("market_closetime", closeTime);
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, int status, String closeTime) {
        return TestSupport.open(screen, market(screen, status, closeTime));
    }

    private static void submit(Button button, BooleanSupplier done) throws InterruptedException {
        button.performClick();
        await(done);
        // After the result the button is enabled again and reads "Submit Bet".
        assertTrue(button.isEnabled());
        assertEquals("Submit Bet", button.getText().toString());
    }

    @Test
    public void menuRowOpensItsScreenWithTheMarket() {
        MumbaiGamesActivity a = open(MumbaiGamesActivity.class, 1, "");
        RecyclerView list = a.findViewById(com.zalvotix.app.R.id.bettypes_list);
        MumbaiGamesAdapter adapter = (MumbaiGamesAdapter) list.getAdapter();
        assertEquals(10, adapter.getItemCount());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        // The row is created and bound by hand for position 7, the all-mode panna entry, rather
        // than laid out by the list.
        adapter.onBindViewHolder(row, 7);
        row.itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MumbaiSpDpTpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("all", next.getStringExtra("mode"));
        assertEquals(11, next.getIntExtra("market_id", 0));
        assertEquals(500, next.getIntExtra("mumax_bid_panna", 0));
    }

    @Test
    public void singleDigitBetsTheFilledDigits() throws Exception {
        JsonObject m = member("500");
        MumbaiSingleDigitActivity a = open(MumbaiSingleDigitActivity.class, 1, "");
        a.digitInputs[3].setText("20");
        a.digitInputs[7].setText("30");
        assertEquals("Total: ₹50", a.totalView.getText().toString());
        // Choosing close makes every bet record the Close session.
        a.closeRadio.setChecked(true);
        submit(a.submitButton, () -> !a.busy);
        assertEquals("Bet placed successfully", ShadowToast.getTextOfLatestToast());
        // The two bets total 50, leaving 450 of the 500.
        assertEquals("450", m.get("wallet").getAsString());
        assertEquals("[Single Digit Close 3 20, Single Digit Close 7 30]", bets(m).toString());
        assertEquals("", a.digitInputs[3].getText().toString());
    }

    @Test
    public void jodiDigitBetsPaddedNumbers() throws Exception {
        JsonObject m = member("500");
        MumbaiJodiDigitActivity a = open(MumbaiJodiDigitActivity.class, 1, "");
        a.digitInputs[7].setText("25");
        assertEquals("Total: ₹25", a.totalView.getText().toString());
        submit(a.submitButton, () -> !a.busy);
        // Cell 7 is sent as "07", and with no session chosen the bet is recorded as Open.
        assertEquals("[Jodi Digit Open 07 25]", bets(m).toString());
    }

    @Test
    public void triplePannaScreenBetsFromTheServersList() throws Exception {
        JsonObject m = member("500");
        // The triple panna screen at once starts the panna screen with panna_type "triple", which
        // is then opened with that intent.
        Intent next = shadowOf(open(MumbaiTriplePannaActivity.class, 1, "")).getNextStartedActivity();
        assertEquals("triple", next.getStringExtra("panna_type"));
        MumbaiPannaActivity a = TestSupport.open(MumbaiPannaActivity.class, next);
        // The ten pannas arrive asynchronously from the server, so the test waits for all their
        // inputs.
        await(() -> a.amountInputs.size() == 10);
        a.amountInputs.get("000").setText("99999999999999999999");
        a.submitButton.performClick();
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
        a.amountInputs.get("000").setText("15");
        assertEquals("₹15", a.totalView.getText().toString());
        submit(a.submitButton, () -> !a.busy);
        assertEquals("[Triple Panna Open 000 15]", bets(m).toString());
    }

    @Test
    public void halfSangamSwitchesModeAndBetsPannaWithDigit() throws Exception {
        JsonObject m = member("500");
        MumbaiHalfSangamActivity a = open(MumbaiHalfSangamActivity.class, 1, "");
        // The 220 pannas load asynchronously and must be there before entries are checked; "875"
        // then shows the close error and "578" clears it.
        await(() -> a.openList.size() == 220);
        a.closeModeButton.setChecked(true);
        assertEquals(View.GONE, a.openLayout.getVisibility());
        assertEquals(View.VISIBLE, a.closeLayout.getVisibility());
        a.closeInput.setText("875");
        assertEquals(View.VISIBLE, a.closeError.getVisibility());
        a.closeInput.setText("578");
        assertEquals(View.GONE, a.closeError.getVisibility());
        // Spinner position 4 gives digit 4, recorded with the panna as "578-4".
        a.closeSpinner.setSelection(4);
        a.amountInput.setText("25");
        submit(a.submitButton, () -> !a.busy);
        assertEquals("[Half Sangam Close 578-4 25]", bets(m).toString());
    }

    @Test
    public void fullSangamBetsOpenAndClosePanna() throws Exception {
        JsonObject m = member("500");
        MumbaiFullSangamActivity a = open(MumbaiFullSangamActivity.class, 1, "");
        await(() -> a.closePannaList.size() == 220);
        a.openPannaInput.setText("123");
        a.closePannaInput.setText("578");
        a.amountInput.setText("40");
        assertEquals("₹ 40", a.totalView.getText().toString());
        // The open and close pannas are recorded as "123-578", and the 40 bet leaves 460.
        submit(a.submitButton, () -> !a.busy);
        assertEquals("[Full Sangam Close 123-578 40]", bets(m).toString());
        assertEquals("460", m.get("wallet").getAsString());
    }

    @Test
    public void motorBetsEveryPannaOfTheDigits() throws Exception {
        JsonObject m = member("500");
        MumbaiSpDpTpActivity a = TestSupport.open(MumbaiSpDpTpActivity.class,
                market(MumbaiSpDpTpActivity.class, 1, "").putExtra("mode", "sp"));
        a.digitInput.setText("124");
        // Appending a 1 that is already there is refused with a toast and leaves "124".
        a.digitInput.append("1");
        assertEquals("124", a.digitInput.getText().toString());
        assertEquals("Duplicate digit allowed nahi hai!", ShadowToast.getTextOfLatestToast());
        a.digitInput.append("3");
        a.amountInput.setText("10");
        submit(a.submitButton, () -> !a.busy);
        // Digits 1, 2, 3 and 4 give the four three-digit pannas 123, 124, 134 and 234, each bet at
        // 10.
        assertEquals("[SP Motor Open 123 10, SP Motor Open 124 10, SP Motor Open 134 10, SP Motor Open 234 10]",
                bets(m).toString());
    }

    @Test
    public void aBetBeyondTheWalletIsRefused() throws Exception {
        // A wallet of 30 cannot cover a 50 bet, so nothing is recorded and the entered amount is
        // kept.
        JsonObject m = member("30");
        MumbaiSingleDigitActivity a = open(MumbaiSingleDigitActivity.class, 1, "");
        a.digitInputs[5].setText("50");
        submit(a.submitButton, () -> !a.busy);
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
        assertEquals("30", m.get("wallet").getAsString());
        assertEquals("50", a.digitInputs[5].getText().toString());
        assertEquals(0, bets(m).size());
    }

    @Test
    public void closedSessionOffersCloseOnly() {
        // Status 0 hides the open choice and preselects close, while the Jodi Digit screen
        // finishes at once with a toast.
        MumbaiSingleDigitActivity a = open(MumbaiSingleDigitActivity.class, 0, "");
        assertEquals(View.GONE, a.openRadio.getVisibility());
        assertTrue(a.closeRadio.isChecked());
        assertTrue(open(MumbaiJodiDigitActivity.class, 0, "").isFinishing());
        assertEquals("Jodi Digit is only available during Open time!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitRulesStopABetBeforeTheServer() throws Exception {
        JsonObject m = member("500");
        MumbaiSingleDigitActivity closed = open(MumbaiSingleDigitActivity.class, 1, "12:00 AM");
        closed.digitInputs[1].setText("20");
        closed.submitButton.performClick();
        assertEquals("Market is closed. Betting is not allowed.", ShadowToast.getTextOfLatestToast());
        MumbaiJodiDigitActivity jodi = open(MumbaiJodiDigitActivity.class, 1, "");
        jodi.submitButton.performClick();
        assertEquals("Enter at least one amount", ShadowToast.getTextOfLatestToast());
        jodi.digitInputs[5].setText("301");
        jodi.submitButton.performClick();
        // The message pairs the minimum of 10 from the extras with the maximum of 300 from the
        // prefs.
        assertEquals("Bet amount must be between ₹10 and ₹300", ShadowToast.getTextOfLatestToast());
        String tooLong = "99999999999999999999";
        jodi.digitInputs[5].setText(tooLong);
        jodi.submitButton.performClick();
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
        MumbaiSingleDigitActivity single = open(MumbaiSingleDigitActivity.class, 1, "");
        single.digitInputs[2].setText(tooLong);
        single.submitButton.performClick();
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
        MumbaiFullSangamActivity full = open(MumbaiFullSangamActivity.class, 1, "");
        await(() -> full.openPannaList.size() == 220);
        full.openPannaInput.setText("321");
        // "321" shows the open panna error as soon as it is typed, and submit then refuses it with
        // a toast.
        assertEquals(View.VISIBLE, full.openPannaError.getVisibility());
        full.closePannaInput.setText("578");
        full.amountInput.setText("20");
        full.submitButton.performClick();
        assertEquals("Wrong Open Panna! Enter a valid 3-digit panna.", ShadowToast.getTextOfLatestToast());
        // None of the rejected screens is left busy, and the member has no bets at all.
        assertTrue(!closed.busy && !jodi.busy && !single.busy && !full.busy);
        assertEquals(0, bets(m).size());
    }
}
