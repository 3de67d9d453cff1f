package com.zalvotix.app.ui.history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.callback.CommissionHistoryCallback;
import app.ui.listeners.BaseActivity;

import com.google.gson.JsonObject;
import com.zalvotix.app.R;

import prefs.BettingPrefs;

/** The member's commission: the total and its records. */
public class CommissionHistoryActivity extends BaseActivity {

    public TextView totalCommissionText;
    public View emptyView;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_history);
        setupToolbar();
        totalCommissionText = findViewById(R.id.totalCommissionText);
        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BettingPrefs session = new BettingPrefs(this);
        JsonObject body = new JsonObject();
        body.addProperty("member_id", session.getMemberId());
        body.addProperty("auth_token", session.getAuthToken());
        enqueue(ApiClient.getService().getCommissionHistory(body), new CommissionHistoryCallback(this));
    }
}
