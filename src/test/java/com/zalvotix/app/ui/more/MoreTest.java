/*
 * Checks the game rates, referral, terms and video screens under Robolectric against one stub
 * shared by the class. startStub adds member 703, referred by 702, so member 702 has a referral to
 * show while 705 has none. Tests open screens with saved sessions, poll with await, lay out lists
 * by hand to reach their rows, and read share and view intents from the shadow activity. The rates
 * test takes game_rates out of the store and puts it back in finally, so the other tests still see
 * it.
 */
package com.zalvotix.app.ui.more;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.next;
import static com.zalvotix.app.TestSupport.open;
import static com.zalvotix.app.TestSupport.saveSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalvotix.app.R;
import com.zalvotix.app.ui.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Game rates, referral, terms and videos screens against the in-process stub. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /**
     * Started once; the added member and any store edits last for the whole class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startStub() throws Exception {
        server = StubServer.start();
        synchronized (server.store) {
            server.store.list("members").add(JsonParser.parseString("{\"id\": 703, \"name\": \"Kiran\", \"mobile\": \"9000000703\","
                    + " \"password\": \"secret\", \"auth_token\": \"token-703\", \"status\": \"valid\", \"wallet\": \"0\","
                    + " \"referred_by\": 702, \"joined\": \"2025-01-05\"}"));
        }
    }

    private static ReferralActivity referral(int memberId) {
        // For example, memberId 702 signs in with token-702.
        saveSession(memberId, "token-" + memberId, "", "");
        return open(ReferralActivity.class);
    }

    private static String sharedText(Activity from) {
        // Sharing goes through a chooser, which is checked before the wrapped intent's text is
        // read.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void layout(RecyclerView list) {
        // Rows exist only after a layout pass; 1000×2000 gives room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void gameRatesShowBothSectionsOrSayNoneAndHomeGoesHome() throws Exception {
        GameRatesActivity screen = open(GameRatesActivity.class);
        await(() -> screen.ratesList.getAdapter() != null);
        // Twelve items in all, with the Delhi section header at position 0 and its first rate row
        // at 1.
        assertEquals(12, screen.ratesList.getAdapter().getItemCount());
        layout(screen.ratesList);
        assertEquals("Delhi Game Rates", ((TextView) screen.ratesList.getChildAt(0)).getText().toString());
        assertEquals("10 ka 950", ((TextView) screen.ratesList.getChildAt(1).findViewById(R.id.rate_value)).getText().toString());

        screen.findViewById(R.id.backButton).performClick();
        // The back button starts HomeActivity and finishes this screen.
        assertEquals(HomeActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());

        JsonElement rates;
        synchronized (server.store) {
            // Removing the key leaves the stub with no rates to send; the element is kept so
            // finally can restore it.
            rates = server.store.data.remove("game_rates");
        }
        try {
            GameRatesActivity none = open(GameRatesActivity.class);
            await(() -> "No game rates available".equals(ShadowToast.getTextOfLatestToast()));
            // With no rates, the list never gets an adapter and only a toast appears.
            assertNull(none.ratesList.getAdapter());
        } finally {
            synchronized (server.store) {
                server.store.data.add("game_rates", rates);
            }
        }
    }

    @Test
    public void referralShowsCodeQrAndMembersCopiesAndShares() throws Exception {
        ReferralActivity screen = referral(702);
        await(() -> screen.referralsList.getAdapter() != null);
        // Member 702's code is its own id, and the added member 703 is its one referral.
        assertEquals("702", screen.referralCodeText.getText().toString());
        assertEquals("Total Referrals: 1", screen.referralTotalText.getText().toString());
        assertEquals(View.GONE, screen.referralEmptyText.getVisibility());
        assertEquals(View.VISIBLE, screen.qrImage.getVisibility());
        layout(screen.referralsList);
        assertEquals("ID: 703", ((TextView) screen.referralsList.getChildAt(0).findViewById(R.id.ref_member_id)).getText().toString());

        // Copy puts the code on the clipboard and confirms it with a toast.
        screen.findViewById(R.id.referralCopyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService("clipboard");
        assertEquals("702", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral Code Copied: 702", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.referralShareToggle).performClick();
        assertEquals(View.VISIBLE, screen.shareLayout.getVisibility());
        // The toggle reveals the share panel; the share prefs are then set so the text is
        // predictable: the text, a blank line, the link, and no id line.
        screen.session.prefs.edit().putString("share_text", "Join me").putString("share_link", "http://x/app")
                .putBoolean("share_append_id", false).apply();
        screen.findViewById(R.id.referralShareButton).performClick();
        assertEquals("Join me\n\nhttp://x/app", sharedText(screen));
    }

    @Test
    public void referralWithNoMembersShowsEmptyAndSharesFromFetchedSettings() throws Exception {
        // No member names 705 as referrer, so the total reads 0, the empty text shows and no
        // adapter is set.
        ReferralActivity screen = referral(705);
        await(() -> "Total Referrals: 0".equals(screen.referralTotalText.getText().toString()));
        assertEquals(View.VISIBLE, screen.referralEmptyText.getVisibility());
        assertNull(screen.referralsList.getAdapter());

        screen.findViewById(R.id.referralShareButton).performClick();
        // With no share text saved, sharing first shows Loading... and fetches settings; the
        // chooser appears only once they arrive.
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The fetched text, a blank line, the id line for 705, then the stub's app link; the
        // fetched text is also kept in the prefs.
        assertEquals("Play and win\n\nमेरा रेफर कोड: 705\nhttp://127.0.0.1:18080/app", sharedText(screen));
        assertEquals("Play and win", screen.session.prefs.getString("share_text", ""));
    }

    @Test
    public void termsLoadAndVideosFillTheGridWhereATapOpensTheLink() throws Exception {
        TermsActivity terms = open(TermsActivity.class);
        // Terms count as loaded once the progress bar is gone.
        await(() -> terms.progressBar.getVisibility() == View.GONE);
        WatchVideoActivity screen = open(WatchVideoActivity.class);
        await(() -> screen.loadingBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.videosList.getVisibility());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        // The stub serves two videos.
        assertEquals(2, screen.videoAdapter.getItemCount());
        layout(screen.videosList);
        // Tapping the first card opens its link with ACTION_VIEW.
        screen.videosList.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1:18080/video?id=1", open.getDataString());
    }
}
