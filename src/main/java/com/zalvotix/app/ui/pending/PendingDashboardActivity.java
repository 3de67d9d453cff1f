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

    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit App");
        builder.setMessage("Do you want to exit the app?");
        builder.setPositiveButton("Exit", new LogoutDialogClickListener(this, 0));
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(-1).setTextColor(Color.BLACK);
        dialog.getButton(-2).setTextColor(Color.BLACK);
    }

    public BettingPrefs session;
    public WebView gameWebView;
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
        if (memberName != null && !memberName.isEmpty())
            welcomeText.setText(memberName);
        CardView cardMyBets = (CardView) findViewById(2131296429);
        CardView cardGameResults = (CardView) findViewById(2131296427);
        CardView cardBidChart = (CardView) findViewById(2131296439);
        CardView cardFunds = (CardView) findViewById(2131296438);
        CardView cardStarline = (CardView) findViewById(2131296432);
        ImageButton menuButton = (ImageButton) findViewById(2131296386);
        Button ctaAddFunds = (Button) findViewById(2131296404);
        TextView btnPlayGames = (TextView) findViewById(2131297051);
        TextView btnLuckyNumber = (TextView) findViewById(2131297066);
        Button btnAddMoney = (Button) findViewById(2131296394);
        cardMyBets.setOnClickListener(new PendingDashboardClickListener(this, 3));
        cardGameResults.setOnClickListener(new PendingDashboardClickListener(this, 4));
        cardBidChart.setOnClickListener(new PendingDashboardClickListener(this, 5));
        cardFunds.setOnClickListener(new PendingDashboardClickListener(this, 6));
        cardStarline.setOnClickListener(new PendingDashboardClickListener(this, 7));
        menuButton.setOnClickListener(new PendingDashboardClickListener(this, 8));
        gameWebView = (WebView) findViewById(2131296453);
        WebSettings webSettings = gameWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        gameWebView.setWebViewClient(new WebViewClient());
        String chessUrl = "file:///android_asset/games/chess/index.html";
        gameWebView.loadUrl(chessUrl);
        TextView btnViewAllGames = (TextView) findViewById(2131296409);
        TextView btnViewAllGames2 = (TextView) findViewById(2131296406);
        btnViewAllGames.setOnClickListener(new PendingDashboardClickListener(this, 9));
        btnViewAllGames2.setOnClickListener(new PendingDashboardClickListener(this, 10));
        ctaAddFunds.setOnClickListener(new PendingDashboardClickListener(this, 11));
        btnPlayGames.setOnClickListener(new PendingDashboardClickListener(this, 0));
        btnLuckyNumber.setOnClickListener(new PendingDashboardClickListener(this, 1));
        btnAddMoney.setOnClickListener(new PendingDashboardClickListener(this, 2));
        Call call = ApiClient.getService().getGameSettings();
        DashboardResponseCallback callback = new DashboardResponseCallback(this, 0);
        pendingCalls.add(call);
        call.enqueue(new PhotoUploadCallback(this, 4, callback));
    }

    @Override
    public final void onDestroy() {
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
