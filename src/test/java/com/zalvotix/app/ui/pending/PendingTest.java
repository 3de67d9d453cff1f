/*
 * Tests the pending dashboard for member 102 and the tools it opens, under Robolectric with one
 * stub started for the class. dashboard() signs in with a chosen token and keeps the controller so
 * a test can pause and resume the same screen. confirm() presses a dialog's positive button and
 * drains the main looper. Status tests rewrite the stub's member record and restore pending in
 * finally. The tool tests drive the EMI and currency forms through their error cases, serve picked
 * photos and the gallery from a small ContentProvider and shadow streams, and point the default
 * ProxySelector at a dead port to force offline currency rates.
 */
package com.zalvotix.app.ui.pending;

import static com.zalvotix.app.TestSupport.await;
import static com.zalvotix.app.TestSupport.open;
import static com.zalvotix.app.TestSupport.saveSession;
import static com.zalvotix.app.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvotix.app.R;
import com.zalvotix.app.ui.auth.LoginActivity;
import com.zalvotix.app.ui.games.GamesActivity;
import com.zalvotix.app.ui.home.HomeActivity;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ProxySelector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** The pending dashboard (seeded pending member 102), its games and tools, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class PendingTest {

    /**
     * Base of the bundled game pages; each game loads <name>/index.html under it.
     */
    private static final String ASSETS = "file:///android_asset/games/";
    /**
     * Kept so the status test can pause and resume the dashboard that dashboard() built.
     */
    private ActivityController<PendingDashboardActivity> controller;

    @BeforeClass
    public static void startStub() throws Exception {
        StubServer.start();
    }

    private PendingDashboardActivity dashboard(String token) throws Exception {
        // Member 102 with the given token; a token the stub rejects sends the dashboard to login.
        saveSession(102, token, "Asha Devi", "9123456780");
        controller = Robolectric.buildActivity(PendingDashboardActivity.class).setup();
        return controller.get();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the button's handler run before the test checks the result.
        ShadowLooper.idleMainLooper();
    }

    private static void setStatus(String status) throws Exception {
        // Calls start() only to reach the store, then edits the status of the second record in the
        // members list.
        StubServer.start().store.list("members").get(1).getAsJsonObject().addProperty("status", status);
    }

    @Test
    public void dashboardMemberSettingsGamesTilesAndDialogs() throws Exception {
        PendingDashboardActivity a = dashboard("token-102");
        assertEquals("Asha Devi", text(a.findViewById(R.id.memberNameText)));
        // Chess is the game loaded on open, before any link is tapped.
        assertEquals(ASSETS + "chess/index.html", shadowOf(a.gameWebView).getLastLoadedUrl());
        // wa_no arrives with the settings fetch, so waiting for it means loading has finished.
        await(() -> "9000000000".equals(a.session.prefs.getString("wa_no", null)));
        a.findViewById(R.id.typingGameLink).performClick();
        assertEquals(ASSETS + "typing/index.html", shadowOf(a.gameWebView).getLastLoadedUrl());
        a.findViewById(R.id.solitaireGameLink).performClick();
        assertEquals(ASSETS + "solitaire/index.html", shadowOf(a.gameWebView).getLastLoadedUrl());

        // tiles[i] must start screens[i]; note that the memory card opens GamesActivity.
        int[] tiles = {R.id.emiCard, R.id.currencyCard, R.id.passportCard, R.id.privacyLink, R.id.termsLink, R.id.memoryCard};
        Class<?>[] screens = {EmiCalculatorActivity.class, CurrencyConverterActivity.class, PassportPhotoActivity.class,
                PrivacyPolicyActivity.class, StaticTermsActivity.class, GamesActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started(a).getComponent().getClassName());
        }
        // Share app builds a chooser whose text is a fixed line with the store link.
        a.findViewById(R.id.shareAppButton).performClick();
        Intent share = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check out this app: https://play.google.com/store/apps/details?id=com.zalvotix.app",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Back asks for confirmation, and confirming finishes the dashboard.
        a.onBackPressed();
        confirm();
        assertTrue(a.isFinishing());
        // The views are still reachable after finishing, so logout is checked on the same
        // instance: confirm, then login is started and the token is empty.
        a.findViewById(R.id.logoutButton).performClick();
        confirm();
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals("", a.session.getAuthToken());
    }

    @Test
    public void statusGateValidHomeInactiveBlockedMismatchLogin() throws Exception {
        try {
            setStatus("valid");
            PendingDashboardActivity a = dashboard("token-102");
            // A member who is now valid is moved on to Home at once, with Active saved as the
            // status.
            assertEquals(HomeActivity.class.getName(), started(a).getComponent().getClassName());
            assertEquals("Active", a.session.prefs.getString("status", null));

            setStatus("inactive");
            // Resume repeats the status check; an inactive member loses the token even before the
            // dialog is confirmed.
            controller.pause().resume();
            await(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals("", a.session.getAuthToken());
            confirm();
            assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        } finally {
            // Puts back the pending status for the other tests.
            setStatus("pending");
        }
        PendingDashboardActivity b = dashboard("stale-token");
        // A token the stub does not accept goes to login.
        assertEquals(LoginActivity.class.getName(), started(b).getComponent().getClassName());
    }

    @Test
    public void supportLinkOrWhatsAppNumberRules() throws Exception {
        PendingDashboardActivity a = dashboard("token-102");
        await(() -> "9000000000".equals(a.session.prefs.getString("wa_no", null)));
        SharedPreferences prefs = a.session.prefs;
        String[][] cases = {{"t.me/helpdesk", "", "https://t.me/helpdesk", null},
                {"98765 43210", "", "https://wa.me/919876543210", "com.whatsapp"},
                {" ", "9000000000", "https://wa.me/919000000000", "com.whatsapp"}};
        for (String[] c : cases) {
            prefs.edit().putString("support_link", c[0]).putString("wa_no", c[1]).commit();
            a.findViewById(R.id.supportButton).performClick();
            Intent open = shadowOf(a).getNextStartedActivity();
            assertEquals(c[2], open.getDataString());
            assertEquals(c[3], open.getPackage());
        }
        prefs.edit().putString("support_link", "").putString("wa_no", "").commit();
        a.findViewById(R.id.supportButton).performClick();
        // With nothing set, only a toast shows and no activity starts.
        assertEquals("Support not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void gamesScreenPlaysItsGameAndStaticPagesOpen() {
        // game_name picks the asset folder and game_title the heading, so tictactoe loads
        // tictactoe/index.html.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamesActivity.class)
                .putExtra("game_name", "tictactoe").putExtra("game_title", "Tic Tac Toe");
        GamesActivity g = open(GamesActivity.class, intent);
        assertEquals("Tic Tac Toe", text(g.findViewById(R.id.gameTitle)));
        assertEquals(ASSETS + "tictactoe/index.html", shadowOf((WebView) g.findViewById(R.id.gameWebView)).getLastLoadedUrl());
        g.findViewById(R.id.closeButton).performClick();
        assertTrue(g.isFinishing());

        // The static privacy and terms pages are checked only for a shown toolbar.
        assertTrue(open(PrivacyPolicyActivity.class).findViewById(R.id.toolbar).isShown());
        assertTrue(open(StaticTermsActivity.class).findViewById(R.id.toolbar).isShown());
    }

    @Test
    public void emiChecksTheInputsThenShowsTheBreakdown() {
        EmiCalculatorActivity e = open(EmiCalculatorActivity.class);
        View calculate = e.findViewById(R.id.calculateButton);
        // An empty principal sets a field error before anything else is checked.
        calculate.performClick();
        assertEquals("Enter loan amount", e.principalInput.getError().toString());
        e.principalInput.setText("100000");
        // A lone dot fails number parsing and gives a toast rather than a field error.
        e.rateInput.setText(".");
        e.tenureInput.setText("0");
        calculate.performClick();
        assertEquals("Enter valid numbers", ShadowToast.getTextOfLatestToast());
        // Now parseable, but tenure 0 trips the greater-than-zero check.
        e.rateInput.setText("12");
        calculate.performClick();
        assertEquals("All values must be greater than 0", ShadowToast.getTextOfLatestToast());
        e.tenureInput.setText("12");
        calculate.performClick();
        // The figures fit a monthly rate with tenure in months: r = 12 / 12 / 100 = 0.01, n = 12,
        // EMI = 100000 × 0.01 × 1.01^12 / (1.01^12 − 1) ≈ 8884.88; twelve payments total
        // 106618.55, which leaves 6618.55 of interest after the principal.
        assertEquals("₹ 8,884.88", text(e.emiText));
        assertEquals("₹ 100,000.00", text(e.principalText));
        assertEquals("₹ 6,618.55", text(e.totalInterestText));
        assertEquals("₹ 106,618.55", text(e.totalPaymentText));
    }

    @Test
    public void currencyUsesLiveRatesChecksTheAmountAndFallsBackOffline() throws Exception {
        CurrencyConverterActivity c = open(CurrencyConverterActivity.class);
        // Live rates appears once the stub's table has been fetched and the spinner is hidden.
        await(() -> "Live rates".equals(text(c.rateStatusText)));
        assertEquals(View.GONE, c.findViewById(R.id.ratesProgress).getVisibility());
        View convert = c.findViewById(R.id.convertButton);
        convert.performClick();
        assertEquals("Enter amount", c.amountInput.getError().toString());
        // Checks run in order: empty, then unparseable, then not positive, each shown as an error
        // on the field.
        c.amountInput.setText(".");
        convert.performClick();
        assertEquals("Enter a valid amount", c.amountInput.getError().toString());
        c.amountInput.setText("0");
        convert.performClick();
        assertEquals("Amount must be > 0", c.amountInput.getError().toString());
        c.amountInput.setText("1000");
        // 1000 × 3.6725 / 85 = 43.205…, shown to two decimals as 43.21.
        convert.performClick();
        // The stub's table: 3.6725 AED per 85 INR.
        assertEquals("د.إ 43.21", text(c.aedResultText));

        // The default selector is JVM-wide, so it is saved here and put back in finally.
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 9))); // rates unreachable
        try {
            CurrencyConverterActivity offline = open(CurrencyConverterActivity.class);
            // When fetching fails, the screen still finishes loading and labels the rates Offline
            // rates.
            await(() -> "Offline rates".equals(text(offline.rateStatusText)));
            assertEquals(View.GONE, offline.findViewById(R.id.ratesProgress).getVisibility());
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void passportPhotoRefusesOtherTypesUploadsAndSaves() throws Exception {
        PassportPhotoActivity p = open(PassportPhotoActivity.class);
        Uri saved = Uri.parse("content://media/external/images/media/1");
        // One provider serves both the picked photos and MediaStore inserts: getType calls .png
        // paths image/png and everything else image/gif, and insert always returns saved.
        ContentProvider photos = new ContentProvider() {
            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return uri.getPath().endsWith(".png") ? "image/png" : "image/gif"; }
            public Uri insert(Uri uri, ContentValues values) { return saved; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        // Two authorities joined by ';' are split below, and the same provider is registered under
        // each.
        info.authority = "photos;" + MediaStore.AUTHORITY;
        photos.attachInfo(p, info);
        for (String authority : info.authority.split(";")) {
            ShadowContentResolver.registerProviderInternal(authority, photos);
        }
        // Reading the picked photo returns a 600×600 red PNG; whatever the screen saves lands in
        // gallery.
        byte[] png = StubServer.png(Color.RED, 600, 600);
        Uri gif = Uri.parse("content://photos/a.gif"), photo = Uri.parse("content://photos/me.png");
        shadowOf(p.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(p.getContentResolver()).registerOutputStream(saved, gallery);

        // The gif is picked first and must leave Process disabled; the png then enables it, and
        // the gif's refusal toast is still the latest afterwards.
        for (Uri picked : new Uri[] {gif, photo}) {
            p.selectPhotoButton.performClick();
            Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
            shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals(picked == photo, p.processPhotoButton.isEnabled());
        }
        assertEquals("Only JPG, JPEG, PNG files are allowed.", ShadowToast.getTextOfLatestToast());
        // Processing finishes asynchronously, so the test waits for the preview; the 600×600 input
        // comes out at 413×531.
        p.processPhotoButton.performClick();
        await(() -> p.previewCard.getVisibility() == View.VISIBLE);
        assertEquals(413, p.photoBitmap.getWidth());
        assertEquals(531, p.photoBitmap.getHeight());
        // Saving writes through the provider's insert into gallery and reports the folder in a
        // toast.
        p.saveButton.performClick();
        assertEquals("Photo saved to Gallery → Pictures/PassportPhotos", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.size() > 0);
    }
}
