/*
 * Shows one bundled HTML game: the title comes from the game_title extra, the close button gets
 * ActionClickListener 8, and a WebView loads index.html from the folder named by the game_name
 * extra under the app's assets.
 */
package com.zalvotix.app.ui.games;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvotix.app.R;

import app.ui.listeners.ActionClickListener;

/** Plays one bundled game (extra game_name, under assets/games/) titled by extra game_title. */
public class GamesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);
        ((TextView) findViewById(R.id.gameTitle)).setText(getIntent().getStringExtra("game_title"));
        findViewById(R.id.closeButton).setOnClickListener(new ActionClickListener(8, this));
        WebView webView = findViewById(R.id.gameWebView);
        // JavaScript and DOM storage (localStorage) are switched on so the game page's scripts can
        // run and keep state.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps any page navigation inside this WebView instead of handing
        // it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/games/" + getIntent().getStringExtra("game_name") + "/index.html");
    }
}
