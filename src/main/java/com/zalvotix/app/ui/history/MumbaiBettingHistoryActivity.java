package com.zalvotix.app.ui.history;

import api.ApiClient;
import app.callback.BettingHistoryCallback;

/** The member's Mumbai bets: the Delhi screen asking for the Mumbai list. */
public class MumbaiBettingHistoryActivity extends DelhiBettingHistoryActivity {

    @Override
    public void loadHistory(String fromDate, int retriesLeft, String toDate) {
        // Same window and retries as the Delhi screen; the last argument is 1 where the Delhi
        // screen passes 0.
        enqueue(ApiClient.getService().getMumbaiBettingHistory(historyBody(fromDate, toDate)),
                new BettingHistoryCallback(this, retriesLeft, fromDate, 1));
    }
}
