/*
 * Shows the member's commission total above a history list: after the shared list setup, one
 * request with the member body is queued, and CommissionHistoryCallback, handed this activity,
 * handles the response.
 */
package com.zalvotix.app.ui.history;

import android.os.Bundle;
import android.widget.TextView;

import api.ApiClient;
import app.callback.CommissionHistoryCallback;

import com.zalvotix.app.R;

/** The member's commission: the total and its records. */
public class CommissionHistoryActivity extends HistoryListActivity {

    public TextView totalCommissionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpList(R.layout.activity_commission_history);
        // Looked up before the request is queued, so the public total field is set whenever the
        // response is handled.
        totalCommissionText = findViewById(R.id.totalCommissionText);
        enqueue(ApiClient.getService().getCommissionHistory(memberBody()), new CommissionHistoryCallback(this));
    }
}
