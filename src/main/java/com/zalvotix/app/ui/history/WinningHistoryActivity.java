/*
 * Shows the member's winning bets: the shared list setup, then one request with the member body,
 * whose response WinningHistoryCallback handles with this activity.
 */
package com.zalvotix.app.ui.history;

import android.os.Bundle;

import api.ApiClient;
import app.callback.WinningHistoryCallback;

import com.zalvotix.app.R;

/** The member's winning bets. */
public class WinningHistoryActivity extends HistoryListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_history_list);
        enqueue(ApiClient.getService().getWinningHistory(memberBody()), new WinningHistoryCallback(this));
    }
}
