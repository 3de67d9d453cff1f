/*
 * Drives the history tab and the bet, winning and commission history screens under Robolectric
 * against one in-process stub started for the whole class. Each test signs in through saveSession
 * and seeds bets straight into the stub's store with bet(). It then opens a screen and polls with
 * await until the list or the empty view settles. The stub and its store live for the whole class,
 * so bets added by one test stay visible to the others. Each test therefore keeps to a member and
 * game whose data it controls.
 */
package com.zalvotix.app.ui.history;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.next;
import static com.zalvotix.app.TestSupport.open;
import static com.zalvotix.app.TestSupport.saveSession;
import static org.junit.Assert.assertEquals;

import android.view.View;

import app.ui.WinningHistoryAdapter;

import com.google.gson.JsonObject;
import com.zalvotix.app.R;
import com.zalvotix.app.model.WinningHistoryResponse;
import com.zalvotix.app.ui.home.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The history tab and the bet, winning and commission history screens against the in-process stub. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Set once in startStub and shared by every test here, so its store keeps whatever earlier
     * tests added.
     */
    private static StubServer server;

    @BeforeClass
    public static void startStub() throws Exception {
        server = StubServer.start();
    }

    /** Records a bet as the betting screens do, dated daysAgo days before today. */
    private static void bet(int member, String game, int market, String type, String number, int daysAgo) {
        // Counts back from the current local time, so daysAgo 0 is now and 6 is the same time of
        // day six days earlier.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        JsonObject bet = new JsonObject();
        bet.addProperty("id", server.store.nextId());
        bet.addProperty("member_id", member);
        bet.addProperty("game", game);
        bet.addProperty("market_id", market);
        bet.addProperty("market_name", "M" + market);
        bet.addProperty("type", type);
        bet.addProperty("session", "open");
        bet.addProperty("number", number);
        bet.addProperty("amount", "10");
        bet.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime()));
        // Appends under the store's monitor, the same lock every test class here takes before
        // touching the store's lists.
        synchronized (server.store) {
            server.store.list("bets").add(bet);
        }
    }

    /**
     * Gives 0 while the screen has no adapter yet, so await can poll it from the start without a
     * null check.
     */
    private static int rows(DelhiBettingHistoryActivity a) {
        return a.recyclerView.getAdapter() == null ? 0 : a.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void historyTabOpensTheFourScreens() throws Exception {
        // settings already loaded and the update check done, so nothing replaces the tab
        saveSession(101, "token-101", "", "").prefs.edit().putInt("settings_state", 2)
                .putLong("version_check_timestamp", System.currentTimeMillis()).apply();
        HomeActivity home = open(HomeActivity.class);
        home.historyTab.performClick();
        // The history tab builds its buttons after the click, so the test waits for the last one
        // before clicking any of them.
        await(() -> home.findViewById(R.id.commissionButton) != null);
        // buttons[i] pairs with screens[i]: each click must start exactly that activity before the
        // next button is tried.
        int[] buttons = {R.id.mumbaiBetsButton, R.id.delhiBetsButton, R.id.winningsButton, R.id.commissionButton};
        Class<?>[] screens = {MumbaiBettingHistoryActivity.class, DelhiBettingHistoryActivity.class,
                WinningHistoryActivity.class, CommissionHistoryActivity.class};
        for (int i = 0; i < 4; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(home));
        }
    }

    @Test
    public void delhiBetHistoryShowsTodaysBets() throws Exception {
        saveSession(101, "token-101", "", "");
        // A Jodi bet on market 1 dated now, the row the Delhi screen should list for member 101.
        bet(101, "delhi", 1, "Jodi", "36", 0);
        DelhiBettingHistoryActivity a = open(DelhiBettingHistoryActivity.class);
        await(() -> rows(a) > 0);
        assertEquals(View.GONE, a.emptyView.getVisibility());
    }

    @Test
    public void anEmptyWindowStepsBackToAFilledOne() throws Exception {
        saveSession(102, "token-102", "", "");
        // Member 102's only Mumbai bet is six days old, so a row can appear only if the screen
        // looks back past an empty recent window.
        bet(102, "mumbai", 1, "Single Digit", "4", 6);
        MumbaiBettingHistoryActivity a = open(MumbaiBettingHistoryActivity.class);
        await(() -> rows(a) > 0);
        // Exactly one row: the older bet is the only thing member 102 has on the Mumbai screen.
        assertEquals(1, rows(a));
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
    }

    @Test
    public void retriesRunningOutShowTheEmptyView() throws Exception {
        saveSession(102, "token-102", "", "");
        // Member 102 has no Delhi bets, so once the screen stops retrying it must show the empty
        // view and hide the list.
        DelhiBettingHistoryActivity a = open(DelhiBettingHistoryActivity.class);
        await(() -> a.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.recyclerView.getVisibility());
    }

    @Test
    public void winsAreTheBetsMatchingTheirMarketsResultPaidAtTheRate() throws Exception {
        saveSession(101, "token-101", "", "");
        WinningHistoryActivity a = open(WinningHistoryActivity.class);
        await(() -> a.recyclerView.getAdapter() != null);
        // Reads the adapter's items directly, so amounts are checked without laying out any rows.
        java.util.List<?> wins = ((WinningHistoryAdapter) a.recyclerView.getAdapter()).items;
        // Seeded: Gali jodi 07 x20 (result 07, rate 950), Faridabad bahar 6 (result 62), Kalyan open digit 6
        // x10 (123-60-578, rate 95), close digit 6 and open panna 578.
        assertEquals(2, wins.size());
        // Of the seeded bets only the jodi and the Kalyan open digit win; the amounts fit stake ÷
        // 10 × rate, 20 / 10 × 950 = 1900 and 10 / 10 × 95 = 95.
        assertEquals("1900", ((WinningHistoryResponse.WinItem) wins.get(0)).transactionAmount);
        assertEquals("95", ((WinningHistoryResponse.WinItem) wins.get(1)).transactionAmount);
        assertEquals(View.GONE, a.emptyView.getVisibility());
    }

    @Test
    public void commissionShowsTotalAndRecords() throws Exception {
        saveSession(101, "token-101", "", "");
        CommissionHistoryActivity a = open(CommissionHistoryActivity.class);
        await(() -> a.recyclerView.getAdapter() != null);
        // The total and the two records come from the stub's seeded commission data for member
        // 101.
        assertEquals("₹65.50", a.totalCommissionText.getText().toString());
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
    }
}
