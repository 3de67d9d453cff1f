package com.zalvotix.app.ui.history;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.BaseActivity;

import com.google.gson.JsonObject;
import com.zalvotix.app.R;

import prefs.BettingPrefs;

/** A history screen: its list, its empty view and the member's request body. */
public abstract class HistoryListActivity extends BaseActivity {

    public View emptyView;
    public RecyclerView recyclerView;

    /** Shows the layout with the toolbar and sets up the list. */
    final void setUpList(int layout) {
        // setContentView must come first: setupToolbar and the lookups below search this layout,
        // which must have emptyView and recyclerView ids.
        setContentView(layout);
        setupToolbar();
        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /** The member and their token. */
    final JsonObject memberBody() {
        BettingPrefs session = new BettingPrefs(this);
        // Each call builds a new object, so a caller can add fields, as historyBody does, without
        // touching another request's body.
        JsonObject body = new JsonObject();
        body.addProperty("member_id", session.getMemberId());
        body.addProperty("auth_token", session.getAuthToken());
        return body;
    }
}
