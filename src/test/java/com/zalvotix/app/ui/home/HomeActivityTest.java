/*
 * Exercises HomeActivity under Robolectric: its startup checks, the header and wallet refresh, the
 * home pages and bottom tabs, the support link, the drawer and the update prompt. Each test starts
 * a stub and signs in member 101 first. open() marks settings as loaded so the prefs a test writes
 * stay put, while start() lets the activity do its own loading. Helpers find the fragment in the
 * home container, wait for a page to hold its three markets and lay it out, and check the intent
 * the activity started. Tests that change stub records do it inside try/finally and put the seeded
 * value back.
 */
package com.zalvotix.app.ui.home;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.saveSession;
import static com.zalvotix.app.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvotix.app.R;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.more.BidsFragment;
import fragments.DelhiFragment;
import fragments.DelhiHomeFragment;
import fragments.MarketsFragment;
import game.DelhiGameFragment;
import prefs.BettingPrefs;
import stub.StubServer;
import wallet.WalletFragment;

/** HomeActivity's jobs, its pages and its rules against the in-process stub. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StubServer server;
    private BettingPrefs session;

    @Before
    public void signIn() throws Exception {
        // A fresh stub for every test, then member 101 signed in; setting the version timestamp to
        // now keeps the update prompt away, which updateCheckOffersNewerVersion undoes by writing
        // 0.
        server = StubServer.start();
        session = saveSession(101, "token-101", "Ravi Kumar", "9876543210");
        edit().putLong("version_check_timestamp", System.currentTimeMillis()).apply();
    }

    private SharedPreferences.Editor edit() {
        return session.prefs.edit();
    }

    /** Sets a value of member 101 or of a stub object. */
    private void set(String key, String name, String value) {
        // Writes under the store's monitor, as every other access to the store in these tests
        // does.
        synchronized (server.store) {
            (key.equals("member") ? server.store.list("members").get(0).getAsJsonObject() : server.store.object(key))
                    .addProperty(name, value);
        }
    }

    /** Home with the settings taken as loaded, so the prefs stay as set. */
    private HomeActivity open() {
        // show_winners and refer_active switch on the winners list and refer button that
        // homePagesOpenBettingAndCharts relies on.
        edit().putInt("settings_state", 2).putBoolean("show_winners", true).putBoolean("refer_active", true).apply();
        return start();
    }

    private static HomeActivity start() {
        // setup() runs create, start, resume and visible, so the activity is on screen when this
        // returns; unlike open() it leaves settings_state alone.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Object shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.homeFragmentContainer);
    }

    private static MarketsFragment page(HomeActivity home, Class<?> kind) throws Exception {
        // A page counts as ready only when the container holds the wanted kind and its list has
        // all three markets, so a stale page from before a switch never passes.
        await(() -> kind.isInstance(shown(home)) && ((MarketsFragment) shown(home)).markets.size() == 3);
        MarketsFragment f = (MarketsFragment) shown(home);
        // Nothing draws under Robolectric, so the list is measured and laid out by hand; without
        // this, findViewHolderForAdapterPosition finds no holders.
        f.marketList.measure(0, 0);
        f.marketList.layout(0, 0, 1000, 3000);
        return f;
    }

    private static Intent opened(HomeActivity home, String screen) throws Exception {
        Intent intent = started(home);
        // A component prints as ComponentInfo{package/Class}; dropping the brace lets endsWith
        // match the class name, and an intent with no component prints as null, which is how
        // opened(home, "null") catches share, link and store intents.
        assertTrue(intent.toString(), String.valueOf(intent.getComponent()).replace("}", "").endsWith(screen));
        return intent;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Slides the drawer to its end: nothing draws here. */
    private static void settle(HomeActivity home) {
        for (int i = 0; i < 20; i++) {
            // Twenty 50 ms steps give the drawer one second of looper time, and computeScroll
            // advances its slide on each step.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            home.drawerLayout.computeScroll();
        }
    }

    private static void click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
    }

    /**
     * Presses the positive button of the newest dialog, which must be an AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String sharedText(HomeActivity home) throws Exception {
        // Sharing goes out as a chooser with no component, so the text is read from the wrapped
        // intent.
        return ((Intent) opened(home, "null").getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void openingFillsHeaderAndRefreshesWallet() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        // Waits for startup to finish: settings loaded, and the device check having stored the
        // member's status as Active.
        await(() -> session.hasSettingsState(2) && "Active".equals(session.prefs.getString("status", "")));
        assertEquals("Ravi Kumar|101", home.userName.getText() + "|" + home.idValue.getText());
        // The stub's seeded wallet for member 101 is 500.
        await(() -> text(home.topBalance).equals("₹ 500"));
        try {
            set("member", "wallet", "650");
            // Pausing and resuming must fetch the wallet again and show the new 650 in
            // walletBalance.
            c.pause().resume();
            await(() -> text(home.walletBalance).equals("₹ 650"));
            set("member", "wallet", "700");
            // SwipeRefreshLayout offers no public way to fire its listener, so the private
            // mListener field is read by reflection and called as a pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
            // The pull refresh shows the new 700 in the top balance.
            await(() -> text(home.topBalance).equals("₹ 700"));
        } finally {
            set("member", "wallet", "500");
        }
    }

    @Test
    public void deviceCheckBranches() throws Exception {
        try {
            set("member", "status", "pending");
            // A pending member is sent to the pending dashboard, and the status pref becomes
            // Pending.
            opened(start(), "PendingDashboardActivity");
            assertEquals("Pending", session.prefs.getString("status", ""));
            set("member", "status", "inactive");
            HomeActivity home = start();
            // An inactive member gets a dialog; confirming it signs out and leaves member id 0.
            await(() -> getLatestDialog() instanceof AlertDialog);
            confirm();
            opened(home, "LoginActivity");
            assertEquals(0, session.getMemberId());
        } finally {
            set("member", "status", "valid");
        }
        // A token the stub does not accept leads to the session-expired dialog instead of the
        // status dialog.
        session.saveSession(101, "stale-token", "Ravi Kumar", "9876543210");
        HomeActivity home = start();
        await(() -> getLatestDialog() != null && getLatestDialog().findViewById(R.id.sessionMessage) != null);
        Dialog expired = getLatestDialog();
        assertFalse(text(expired.findViewById(R.id.sessionMessage)).isEmpty());
        expired.findViewById(R.id.sessionOkButton).performClick();
        opened(home, "LoginActivity");
        // The OK button both starts login and finishes home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void homePagesOpenBettingAndCharts() throws Exception {
        HomeActivity home = open();
        MarketsFragment delhi = page(home, DelhiFragment.class);
        // Position 0 is Gali, which the stub has open for betting.
        RecyclerView.ViewHolder gali = delhi.marketList.findViewHolderForAdapterPosition(0);
        assertEquals("BETTING RUNNING", text(gali.itemView.findViewById(R.id.txtMarketStatus)));
        ((ViewPager2) delhi.getView().findViewById(R.id.bannerPager)).setCurrentItem(2, false);
        // Jumping the banner pager to page 2 without animation must mark the third indicator dot
        // active.
        ImageView dot = (ImageView) delhi.indicatorLayout.getChildAt(2);
        assertEquals(R.drawable.dot_active, shadowOf(dot.getDrawable()).getCreatedFromResId());
        RecyclerView winners = delhi.getView().findViewById(R.id.winnersList);
        // show_winners set in open() lets this list fill; it must reach 2000 rows.
        await(() -> winners.getAdapter() != null && winners.getAdapter().getItemCount() == 2000);
        gali.itemView.performClick();
        assertEquals("Gali", opened(home, "DelhiGameSelectActivity").getStringExtra("market_name"));
        gali.itemView.findViewById(R.id.txtChart).performClick();
        Intent chart = opened(home, "DelhiResultActivity");
        // The chart link goes straight to the chart of market 1.
        assertTrue(chart.getBooleanExtra("open_chart_direct", false) && chart.getIntExtra("market_id", 0) == 1);
        delhi.getView().findViewById(R.id.referButton).performClick();
        opened(home, "ReferralActivity");

        // With home_game set to mumbai, the home page is a DelhiHomeFragment whose label reads
        // Kalyan.
        edit().putString("home_game", "mumbai").apply();
        home = open();
        MarketsFragment mumbai = page(home, DelhiHomeFragment.class);
        assertEquals("Kalyan", text(home.homeLabel));
        mumbai.marketList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionContainer).performClick();
        Intent bet = opened(home, "MumbaiGamesActivity");
        // The extras are joined so that all three are checked at once: market 11, bettype_status 1
        // and close time 11:59 PM.
        assertEquals("11|1|11:59 PM", bet.getIntExtra("market_id", 0) + "|" + bet.getIntExtra("bettype_status", 0)
                + "|" + bet.getStringExtra("market_closetime"));
    }

    @Test
    public void regionTabAndBottomTabs() throws Exception {
        HomeActivity home = open();
        page(home, DelhiFragment.class);
        // The region tab shows the other region, whose first market has id 11.
        home.regionTab.performClick();
        assertEquals(11, page(home, DelhiGameFragment.class).markets.get(0).id);
        home.walletTab.performClick();
        await(() -> shown(home) instanceof WalletFragment);
        home.historyTab.performClick();
        await(() -> shown(home) instanceof BidsFragment);
        // With delhi_active false, the home tab must show DelhiHomeFragment instead of
        // DelhiFragment.
        edit().putBoolean("delhi_active", false).apply();
        home.homeTab.performClick();
        page(home, DelhiHomeFragment.class);
    }

    @Test
    public void supportLinkRules() throws Exception {
        HomeActivity home = open();
        String[][] cases = {{"https://t.me/helpdesk", "https://t.me/helpdesk", null},
                {"98765 43210", "https://wa.me/919876543210", "com.whatsapp"},
                {"", "https://wa.me/919000000001", "com.whatsapp"}};
        // The fallback number used by the empty-link case.
        edit().putString("wa_no", "9000000001").apply();
        try {
            for (String[] c : cases) {
                set("settings", "support_link", c[0]);
                home.whatsappTab.performClick();
                Intent intent = opened(home, "null");
                assertEquals(c[1] + c[2], intent.getDataString() + intent.getPackage());
            }
            // With neither a link nor a number, the tab only shows a toast.
            edit().putString("wa_no", "").apply();
            home.whatsappTab.performClick();
            await(() -> "Support not available".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            set("settings", "support_link", "");
        }
    }

    @Test
    public void drawerItemsAndBack() throws Exception {
        HomeActivity home = open();
        click(home, R.id.homeMenuButton);
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back closes an open drawer before doing anything else.
        home.onBackPressed();
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        click(home, R.id.drawerShare);
        // By default the shared text carries a line ending in the member id 101.
        assertTrue(sharedText(home).contains("मेरा रेफर कोड: 101\n"));
        edit().putString("share_link", "").putString("share_text", "Hi").putBoolean("share_append_id", false).apply();
        click(home, R.id.drawerShare);
        // With an empty link and the id line off, only the text and the blank line before the link
        // remain.
        assertEquals("Hi\n\n", sharedText(home));

        click(home, R.id.drawerHomeGame);
        // mumbaiCard2 in the home-game dialog saves mumbai and swaps the home page.
        getLatestDialog().findViewById(R.id.mumbaiCard2).performClick();
        assertEquals("mumbai", session.getHomeGame());
        page(home, DelhiHomeFragment.class);

        click(home, R.id.homeIdContainer);
        // Tapping the id area copies the member id to the clipboard.
        assertEquals("101", home.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText() + "");

        click(home, R.id.drawerRefresh);
        await(() -> "Config updated successfully!".equals(ShadowToast.getTextOfLatestToast()));

        click(home, R.id.drawerLogout);
        // Logout asks first; after confirming, login is started and the token is empty.
        confirm();
        opened(home, "LoginActivity");
        assertEquals("", session.getAuthToken());
        // Back now brings up an exit dialog: Stay only dismisses it, and Exit finishes the
        // activity.
        home.onBackPressed();
        Dialog exit = getLatestDialog();
        exit.findViewById(R.id.exitStayButton).performClick();
        assertFalse(exit.isShowing());
        home.onBackPressed();
        getLatestDialog().findViewById(R.id.exitConfirmButton).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateCheckOffersNewerVersion() throws Exception {
        // A zero timestamp makes the update check due, and the stub reports a newer version.
        edit().putLong("version_check_timestamp", 0).apply();
        HomeActivity home = open();
        await(() -> getLatestDialog() instanceof AlertDialog);
        confirm();
        // Confirming opens the store page for the app's package.
        assertEquals("market://details?id=com.zalvotix.app", opened(home, "null").getDataString());
    }
}
