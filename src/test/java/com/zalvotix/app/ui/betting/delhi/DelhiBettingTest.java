/*
 * Exercises the Delhi betting screens end to end under Robolectric against the stub, whose JSON
 * store holds members, wallets and bets. Before each test a session for member 101 is saved with
 * jodi limits of 10 to 1000 and a single-bet maximum of 100. The first stored member's wallet is
 * reset to 500, so each test's wallet sums start from 500 whatever ran before. Screens open with
 * market id 1, the Gali name and a market time. Tests read back the newest bets and the wallet to
 * check what was sent, and compare bet counts to show that a rejected submit never reaches the
 * server.
 */
package com.zalvotix.app.ui.betting.delhi;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.saveSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvotix.app.R;
import com.zalvotix.app.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** The Delhi betting screens against the in-process stub. */
@RunWith(RobolectricTestRunner.class)
public class DelhiBettingTest {

    /**
     * Kept so the tests can seed and read the stub's store.
     */
    private static StubServer server;

    @BeforeClass
    public static void startStub() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void signIn() {
        // The prefs object returned by saveSession exposes its SharedPreferences as prefs. These
        // limits are what the screens show as "Min. - ₹10  Max. ₹1000" and what bounds haruf bets
        // at ₹100.
        saveSession(101, "token-101", "Ravi Kumar", "9876543210").prefs.edit().putInt("min_bid_amount_jodi", 10)
                .putInt("max_bid_amount_jodi", 1000).putInt("max_bid_amount_single", 100).apply();
        // Resets the first stored member's wallet, the one whose balance the tests read back.
        setWallet("500");
    }

    private static void setWallet(String wallet) {
        synchronized (server.store) {
            server.store.list("members").get(0).getAsJsonObject().addProperty("wallet", wallet);
        }
    }

    private static String wallet() {
        synchronized (server.store) {
            return server.store.list("members").get(0).getAsJsonObject().get("wallet").getAsString();
        }
    }

    /** The last n recorded bets as "type number amount". */
    private static String lastBets(int n) {
        synchronized (server.store) {
            JsonArray all = server.store.list("bets");
            StringBuilder s = new StringBuilder();
            // Starts n entries from the end so the newest n bets come out in the order they were
            // stored; n must not exceed the number of stored bets.
            for (int i = all.size() - n; i < all.size(); i++) {
                JsonObject b = all.get(i).getAsJsonObject();
                // Every bet read must be for the delhi game and the Gali market, or the helper
                // itself fails the test.
                assertEquals("delhi", b.get("game").getAsString());
                assertEquals("Gali", b.get("market_name").getAsString());
                // A separator goes only before entries after the first, so two bets read "Haruf
                // Andar 3 20, Haruf Bahar 7 30".
                s.append(s.length() == 0 ? "" : ", ").append(b.get("type").getAsString()).append(' ')
                        .append(b.get("number").getAsString()).append(' ').append(b.get("amount").getAsString());
            }
            return s.toString();
        }
    }

    private static int betCount() {
        synchronized (server.store) {
            return server.store.list("bets").size();
        }
    }

    /**
     * In these tests an empty market time lets bets through, while "12:00 AM" gets the
     * market-closed toast.
     */
    private static <T extends Activity> T open(Class<T> screen, String marketTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("market_id", 1).putExtra("market_name", "Gali").putExtra("market_time", marketTime);
        return TestSupport.open(screen, intent);
    }

    /** Clicks submit and waits for the bet result to free the button. */
    private static void submit(Activity screen) throws InterruptedException {
        TextView button = screen.findViewById(R.id.btnSubmit);
        button.performClick();
        // The button shows the submitting text right after the click; once the result arrives it
        // is enabled again and reads "Submit".
        assertEquals(screen.getString(R.string.submitting), button.getText().toString());
        await(button::isEnabled);
        assertEquals("Submit", button.getText().toString());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void gameChoiceOpensJodiAndHarufScreensWithTheMarket() {
        DelhiGameSelectActivity screen = open(DelhiGameSelectActivity.class, "");
        int[] buttons = {R.id.btnJodiForm, R.id.btnJodiSelect, R.id.btnHarufForm, R.id.btnHarufSelect};
        for (int i = 0; i < 4; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The first two buttons must open the Jodi screen and the last two the Haruf screen,
            // each carrying the market id and name.
            assertEquals((i < 2 ? DelhiJodiBettingActivity.class : DelhiHarufBettingActivity.class).getName(),
                    next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("market_id", 0));
            assertEquals("Gali", next.getStringExtra("market_name"));
        }
    }

    @Test
    public void harufBetTotalsSubmitsAndClears() throws Exception {
        DelhiHarufBettingActivity screen = open(DelhiHarufBettingActivity.class, "");
        screen.andarInputs[3].setText("20");
        screen.baharInputs[7].setText("30");
        // The andar 20 plus the bahar 30 gives the total "₹ 50".
        assertEquals("₹ 50", text(screen, R.id.txtTotal));
        submit(screen);
        assertEquals("Bet placed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Haruf Andar 3 20, Haruf Bahar 7 30", lastBets(2));
        // 500 minus the 50 bet leaves 450 in the stub's wallet.
        assertEquals("450", wallet());
        // After success the total drops back to "₹ 0" and the busy flag is clear.
        assertEquals("₹ 0", text(screen, R.id.txtTotal));
        assertFalse(screen.busy);
    }

    @Test
    public void jodiBetUsesTheJodiLimitAndIsPlaced() throws Exception {
        DelhiJodiBettingActivity screen = open(DelhiJodiBettingActivity.class, "");
        // The limits come from the values seeded in signIn.
        assertEquals("Min. - ₹10  Max. ₹1000", text(screen, R.id.txtMinMax));
        screen.jodiInputs[7].setText("200");
        screen.jodiInputs[45].setText("15");
        assertEquals("₹ 215", text(screen, R.id.txtTotal));
        submit(screen);
        // Cell 7 is sent as the two-digit number "07". The bets total 215, leaving 285 of the 500.
        assertEquals("Jodi 07 200, Jodi 45 15", lastBets(2));
        assertEquals("285", wallet());
        assertEquals("", screen.jodiInputs[7].getText().toString());
    }

    @Test
    public void crossingMakesPairsRemovesTappedOnesClearsAndSubmits() throws Exception {
        DelhiCrossingActivity screen = open(DelhiCrossingActivity.class, "");
        screen.etFirst.setText("121");
        screen.etSecond.setText("10");
        screen.btnSubmit.performClick();
        // Digits 1 and 2 from "121" (the repeated 1 adds nothing) are crossed with each other into
        // 11, 12, 21 and 22. Each is bet at 10, so the total is ₹ 40.
        assertEquals("[11, 12, 21, 22]", screen.crossingEntries.toString());
        assertEquals("₹ 40", text(screen, R.id.txtTotal));
        LinearLayout row = (LinearLayout) screen.betsContainer.getChildAt(0);
        assertEquals(5, row.getChildCount());
        // Clicking the first row's second child drops 12, and the total falls by its 10 to ₹ 30.
        row.getChildAt(1).performClick();
        assertEquals("[11, 21, 22]", screen.crossingEntries.toString());
        assertEquals("₹ 30", text(screen, R.id.txtTotal));
        submit(screen);
        assertEquals("Jodi 11 10, Jodi 21 10, Jodi 22 10", lastBets(3));
        // The three remaining jodis at 10 each take 30 of the 500.
        assertEquals("470", wallet());
        assertTrue(screen.crossingEntries.isEmpty());

        screen.etFirst.setText("34");
        screen.etSecond.setText("10");
        screen.btnSubmit.performClick();
        // Clear empties the entries, the rows and the first field.
        screen.btnClear.performClick();
        assertTrue(screen.crossingEntries.isEmpty());
        assertEquals(0, screen.betsContainer.getChildCount());
        assertEquals("", screen.etFirst.getText().toString());
    }

    @Test
    public void copyPasteSendsEachPastedJodi() throws Exception {
        DelhiCopyPasteActivity screen = open(DelhiCopyPasteActivity.class, "");
        // A comma with a space and a newline both split numbers, giving three jodis at 10 each;
        // the 30 leaves 470.
        screen.etNumbers.setText("12, 34\n56");
        screen.etAmount.setText("10");
        submit(screen);
        assertEquals("Jodi 12 10, Jodi 34 10, Jodi 56 10", lastBets(3));
        assertEquals("470", wallet());
        assertEquals("", screen.etNumbers.getText().toString());
    }

    @Test
    public void modeTabsOpenTheOtherScreensWithTheMarket() {
        Class<?>[] screens = {DelhiJodiBettingActivity.class, DelhiHarufBettingActivity.class,
                DelhiCrossingActivity.class, DelhiCopyPasteActivity.class};
        int[] tabs = {R.id.btnTenDigit, R.id.btnSession, R.id.btnHarufJodi, R.id.btnDoubleAnk};
        // Each screen is opened fresh for every tab, because a tab that leads to another screen
        // finishes the current one.
        for (int s = 0; s < 4; s++) {
            for (int t = 0; t < 4; t++) {
                @SuppressWarnings("unchecked")
                Activity screen = open((Class<Activity>) screens[s], "11:00 PM");
                screen.findViewById(tabs[t]).performClick();
                Intent next = shadowOf(screen).getNextStartedActivity();
                // Tab order matches the screens array, so when s equals t the tab is the current
                // screen's own and nothing starts.
                if (s == t) {
                    assertNull(next);
                    assertFalse(screen.isFinishing());
                } else {
                    assertEquals(screens[t].getName(), next.getComponent().getClassName());
                    assertEquals("Gali", next.getStringExtra("market_name"));
                    // The market time "11:00 PM" must be passed on to the next screen.
                    assertEquals("11:00 PM", next.getStringExtra("market_time"));
                    assertTrue(screen.isFinishing());
                }
            }
        }
    }

    @Test
    public void submitRulesStopTheBetBeforeTheServer() {
        // Counted first so the end can prove that none of the rejected submits added a bet.
        int before = betCount();
        DelhiHarufBettingActivity closed = open(DelhiHarufBettingActivity.class, "12:00 AM");
        closed.andarInputs[1].setText("20");
        closed.btnSubmit.performClick();
        assertEquals("Market is closed. Bets not accepted.", ShadowToast.getTextOfLatestToast());

        DelhiHarufBettingActivity haruf = open(DelhiHarufBettingActivity.class, "");
        haruf.btnSubmit.performClick();
        assertEquals("Enter at least one amount", ShadowToast.getTextOfLatestToast());
        // Twenty digits is beyond the range of a long, so the amount cannot be parsed and is
        // reported as invalid rather than out of the limits.
        String tooLong = "99999999999999999999";
        haruf.andarInputs[1].setText(tooLong);
        haruf.btnSubmit.performClick();
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
        haruf.andarInputs[1].setText("");
        // 101 is one more than the single maximum of 100 seeded in signIn.
        haruf.baharInputs[2].setText("101");
        haruf.btnSubmit.performClick();
        assertEquals("Bet amount must be between ₹1 and ₹100", ShadowToast.getTextOfLatestToast());

        DelhiJodiBettingActivity jodi = open(DelhiJodiBettingActivity.class, "");
        // 5 is below the jodi minimum of 10 and 1001 above its maximum of 1000. The == check works
        // because the loop holds the very same string object as tooLong.
        for (String amount : new String[] {"5", "1001", tooLong}) {
            jodi.jodiInputs[9].setText(amount);
            jodi.btnSubmit.performClick();
            assertEquals(amount == tooLong ? "Invalid amount" : "Bet amount must be between ₹10 and ₹1000",
                    ShadowToast.getTextOfLatestToast());
        }
        DelhiCrossingActivity crossing = open(DelhiCrossingActivity.class, "");
        crossing.etFirst.setText("12");
        crossing.etSecond.setText(tooLong);
        crossing.btnSubmit.performClick();
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
        assertTrue(crossing.crossingEntries.isEmpty());
        DelhiCopyPasteActivity paste = open(DelhiCopyPasteActivity.class, "");
        paste.etNumbers.setText("12");
        paste.etAmount.setText(tooLong);
        paste.btnSubmit.performClick();
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast());
        // No rejected submit leaves a button disabled.
        assertTrue(closed.btnSubmit.isEnabled() && haruf.btnSubmit.isEnabled() && jodi.btnSubmit.isEnabled());
        assertEquals(before, betCount());
    }

    @Test
    public void betLargerThanTheWalletIsRefusedAndKept() throws Exception {
        // A wallet of 40 cannot cover the 50 bet, so the server refuses it. The wallet, the bet
        // count, the entered amount and the busy flag all stay as they were.
        setWallet("40");
        DelhiJodiBettingActivity screen = open(DelhiJodiBettingActivity.class, "");
        screen.jodiInputs[18].setText("50");
        int before = betCount();
        submit(screen);
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
        assertEquals("40", wallet());
        assertEquals(before, betCount());
        assertEquals("50", screen.jodiInputs[18].getText().toString());
        assertFalse(screen.busy);
    }
}
