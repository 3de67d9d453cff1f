/*
 * Shows game rates in a vertical list. onCreate inflates the layout, installs the toolbar and
 * wires an optional header button, then queues the rates request through the base class's enqueue.
 * Its callback holds this activity; no adapter is set on ratesList here.
 */
package com.zalvotix.app.ui.more;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;

import app.more.GameRatesCallback;

import api.ApiClient;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GameRatesActivity extends BaseActivity {
    public static final int DEFAULT_MODE;

    public RecyclerView ratesList;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492907);
        setupToolbar();
        ImageButton menuBtn = (ImageButton) findViewById(2131296362);
        // The header button may be missing from this layout, so it is restyled and wired only when
        // findViewById finds it.
        if (menuBtn != null) {
            menuBtn.setImageResource(2131165539);
            menuBtn.setOnClickListener(new ActionClickListener(9, this));
        }
        ratesList = (RecyclerView) findViewById(2131296860);
        ratesList.setLayoutManager(new LinearLayoutManager(this));
        enqueue(
                ApiClient.getService().getGameRates(),
                new GameRatesCallback(this)
        );
    }
}
