/*
 * Greets the member by name and wires the tool cards, links and buttons to
 * PendingDashboardClickListener variants 0 to 11. It loads a chess page bundled in the app's
 * assets into a WebView. Two requests are each wrapped in PhotoUploadCallback variant 4 around a
 * DashboardResponseCallback: game settings once in onCreate, and a device check on every resume.
 * Both are tracked in pendingCalls, which onDestroy cancels before destroying the WebView.
 */
package com.zalvotix.app.ui.pending;

import util.BettingUtils;

import insets.InsetsListener;

import api.ApiClient;

import app.ui.listeners.EdgeToEdgeActivity;
import app.ui.listeners.PhotoUploadCallback;

import handlers.DashboardResponseCallback;
import handlers.LogoutDialogClickListener;
import handlers.PendingDashboardClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;

import prefs.BettingPrefs;

public class PendingDashboardActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Replaces the default back behaviour, so back never finishes the activity directly. Only the
     * Exit button, handled by LogoutDialogClickListener variant 0, acts; Cancel just dismisses the
     * dialog.
     */
    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit App");
        builder.setMessage("Do you want to exit the app?");
        builder.setPositiveButton("Exit", new LogoutDialogClickListener(this, 0));
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Buttons -1 and -2 are the positive and negative buttons. They are recoloured after show
        // because the dialog's buttons exist only once it has been shown.
        dialog.getButton(-1).setTextColor(Color.BLACK);
        dialog.getButton(-2).setTextColor(Color.BLACK);
    }

    public BettingPrefs session;
    public WebView gameWebView;
    /**
     * Each Call this screen enqueues itself is added here, so onDestroy can cancel it. Nothing
     * removes finished calls, so the list grows by one entry per resume while the activity lives.
     */
    public final ArrayList pendingCalls = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492920);
        session = new BettingPrefs(this);
        LinearLayout mainLayout = (LinearLayout) findViewById(2131296610);
        InsetsListener inset = new InsetsListener(12);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, inset);
        TextView welcomeText = (TextView) findViewById(2131297047);
        String memberName = session.getUserName();
        // The name replaces the layout text only when it is non-null and non-empty.
        if (memberName != null && !memberName.isEmpty())
            welcomeText.setText(memberName);
        CardView emiCard = findViewById(2131296429);
        CardView currencyCard = findViewById(2131296427);
        CardView passportCard = findViewById(2131296439);
        CardView memoryCard = findViewById(2131296438);
        CardView ticTacToeCard = findViewById(2131296432);
        ImageButton logoutButton = findViewById(2131296386);
        Button shareAppButton = findViewById(2131296404);
        TextView privacyLink = findViewById(2131297051);
        TextView termsLink = findViewById(2131297066);
        Button supportButton = findViewById(2131296394);
        emiCard.setOnClickListener(new PendingDashboardClickListener(this, 3));
        currencyCard.setOnClickListener(new PendingDashboardClickListener(this, 4));
        passportCard.setOnClickListener(new PendingDashboardClickListener(this, 5));
        memoryCard.setOnClickListener(new PendingDashboardClickListener(this, 6));
        ticTacToeCard.setOnClickListener(new PendingDashboardClickListener(this, 7));
        logoutButton.setOnClickListener(new PendingDashboardClickListener(this, 8));
        gameWebView = (WebView) findViewById(2131296453);
        WebSettings webSettings = gameWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to an external browser.
        gameWebView.setWebViewClient(new WebViewClient());
        // The page is read from the app's assets under games/chess, so it loads without any
        // network request.
        String chessUrl = "file:///android_asset/games/chess/index.html";
        gameWebView.loadUrl(chessUrl);
        TextView typingGameLink = findViewById(2131296409);
        TextView solitaireGameLink = findViewById(2131296406);
        typingGameLink.setOnClickListener(new PendingDashboardClickListener(this, 9));
        solitaireGameLink.setOnClickListener(new PendingDashboardClickListener(this, 10));
        shareAppButton.setOnClickListener(new PendingDashboardClickListener(this, 11));
        privacyLink.setOnClickListener(new PendingDashboardClickListener(this, 0));
        termsLink.setOnClickListener(new PendingDashboardClickListener(this, 1));
        supportButton.setOnClickListener(new PendingDashboardClickListener(this, 2));
        // This call does not go through the base class's enqueue helper. It is recorded in
        // pendingCalls before being enqueued, so onDestroy can cancel it even while it is still in
        // flight.
        Call call = ApiClient.getService().getGameSettings();
        DashboardResponseCallback callback = new DashboardResponseCallback(this, 0);
        pendingCalls.add(call);
        call.enqueue(new PhotoUploadCallback(this, 4, callback));
    }

    @Override
    public final void onDestroy() {
        // Walks every tracked call and cancels it, then empties the list. The WebView is destroyed
        // and its field nulled, and super.onDestroy runs last.
        Iterator<Call> it = pendingCalls.iterator();
        while (true) {
            if (!it.hasNext()) {
                pendingCalls.clear();
                if (gameWebView != null) {
                    gameWebView.destroy();
                    gameWebView = null;
                }
                super.onDestroy();
                return;
            }
            it.next().cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        JsonObject params = new JsonObject();
        BettingUtils.addMemberId(session, params, "member_id");
        params.addProperty("auth_token", session.getAuthToken());
        Call call = ApiClient.getService().checkDevice(params);
        DashboardResponseCallback callback = new DashboardResponseCallback(this, 1);
        pendingCalls.add(call);
        call.enqueue(new PhotoUploadCallback(this, 4, callback));
    }
}
