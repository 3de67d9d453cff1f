package com.zalvotix.app.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.ActionClickListener;

import com.zalvotix.app.R;

/** Shown when the app can't connect: Retry (ActionClickListener 1) fetches the config and goes on to login. */
public class NoConnectionActivity extends AppCompatActivity {

    public View retryButton;
    public CountDownTimer retryTimer;
    /**
     * Set in onDestroy, so work that ends after the screen is gone can tell it should stop.
     */
    public boolean finished;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        errorText = findViewById(R.id.errorText);
        retryButton = findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new ActionClickListener(1, this));
    }

    /** Shows the error: "no_internet", else the server could not be reached. */
    public void showError(String key) {
        // Any other key, null included, shows the server-unreachable text.
        errorText.setText("no_internet".equals(key) ? R.string.no_internet : R.string.server_unreachable);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        finished = true;
        // Cancels a pending retry countdown so it cannot fire on a destroyed screen.
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        super.onDestroy();
    }
}
