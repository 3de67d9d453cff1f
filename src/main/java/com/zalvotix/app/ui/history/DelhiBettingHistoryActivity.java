/*
 * Lists the member's Delhi bets for a four-day window ending today: onCreate builds the first
 * window and starts with seven retries, and loadHistory, which the Mumbai subclass overrides,
 * builds the dated body and queues it.
 */
package com.zalvotix.app.ui.history;

import android.os.Bundle;

import api.ApiClient;
import app.callback.BettingHistoryCallback;

import com.google.gson.JsonObject;
import com.zalvotix.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The member's Delhi bets, four days at a time: an empty window steps back (BettingHistoryCallback)
 * while retries remain.
 */
public class DelhiBettingHistoryActivity extends HistoryListActivity {

    /**
     * Locale.US keeps the digits ASCII on any device; this yyyy-MM-dd text is what the server
     * receives as from_date and to_date.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_history_list);
        Calendar calendar = Calendar.getInstance();
        String toDate = dateFormat.format(calendar.getTime());
        // Going back three days gives an inclusive window of four calendar days, today and the
        // three before it; Calendar carries the change across month and year ends.
        calendar.add(Calendar.DATE, -3);
        loadHistory(dateFormat.format(calendar.getTime()), 7, toDate);
    }

    public void loadHistory(String fromDate, int retriesLeft, String toDate) {
        // The last argument, 0 here, is 1 in the Mumbai override.
        enqueue(ApiClient.getService().getDelhiBettingHistory(historyBody(fromDate, toDate)),
                new BettingHistoryCallback(this, retriesLeft, fromDate, 0));
    }

    /** The member, their token and the date window. */
    public final JsonObject historyBody(String fromDate, String toDate) {
        // memberBody builds a new object on each call, so adding the dates changes no shared body.
        JsonObject body = memberBody();
        body.addProperty("from_date", fromDate);
        body.addProperty("to_date", toDate);
        return body;
    }
}
