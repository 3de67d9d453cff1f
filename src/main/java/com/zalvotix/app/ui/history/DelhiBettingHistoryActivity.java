package com.zalvotix.app.ui.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.callback.BettingHistoryCallback;
import app.ui.listeners.BaseActivity;

import com.google.gson.JsonObject;
import com.zalvotix.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import prefs.BettingPrefs;

/**
 * The member's Delhi bets, four days at a time: an empty window steps back (BettingHistoryCallback)
 * while retries remain.
 */
public class DelhiBettingHistoryActivity extends BaseActivity {

    public View emptyView;
    public RecyclerView recyclerView;
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);
        setupToolbar();
        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Calendar calendar = Calendar.getInstance();
        String toDate = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, -3);
        loadHistory(dateFormat.format(calendar.getTime()), 7, toDate);
    }

    public void loadHistory(String fromDate, int retriesLeft, String toDate) {
        enqueue(ApiClient.getService().getDelhiBettingHistory(historyBody(fromDate, toDate)),
                new BettingHistoryCallback(this, retriesLeft, fromDate, 0));
    }

    /** The member, their token and the date window. */
    public final JsonObject historyBody(String fromDate, String toDate) {
        BettingPrefs session = new BettingPrefs(this);
        JsonObject body = new JsonObject();
        body.addProperty("member_id", session.getMemberId());
        body.addProperty("auth_token", session.getAuthToken());
        body.addProperty("from_date", fromDate);
        body.addProperty("to_date", toDate);
        return body;
    }
}
