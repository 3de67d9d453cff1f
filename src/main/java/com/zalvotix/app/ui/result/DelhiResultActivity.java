/*
 * Lists Delhi results, or goes straight to one market's chart when opened with open_chart_direct
 * true and a positive market_id. Both modes share one RecyclerView, and each load resets its
 * layout manager and clears the adapter before enqueueing a fetch. List replies go to
 * DelhiResultsCallback. Chart replies go to PhotoUploadCallback with code 5 and the market name.
 * showingChart records which mode is showing, so a back press can return from a chart to the list.
 */
package com.zalvotix.app.ui.result;

import api.ApiClient;

import app.ui.listeners.BaseActivity;
import app.ui.listeners.PhotoUploadCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvotix.app.R;
import com.google.gson.JsonObject;

import resulthandlers.DelhiResultsCallback;

public class DelhiResultActivity extends BaseActivity {

    public RecyclerView resultList;
    public ProgressBar progressBar;
    /**
     * This comes from the intent and decides both the first load and whether a back press closes
     * the screen.
     */
    public boolean openChartDirect = false;
    public boolean showingChart = false;
    public int marketId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_list_activity);
        setupToolbar();

        resultList  = findViewById(R.id.resultList);
        progressBar = findViewById(R.id.progressBar);

        openChartDirect = getIntent().getBooleanExtra("open_chart_direct", false);
        marketId        = getIntent().getIntExtra("market_id", 0);
        String marketName = getIntent().getStringExtra("market_name");

        // If open_chart_direct is true but market_id is absent, it reads as 0 and the list is
        // loaded instead. A null market name is passed on as "".
        if (openChartDirect && marketId > 0) {
            loadChart(marketId, marketName != null ? marketName : "");
        } else {
            loadAllResults();
        }
    }

    public final void loadAllResults() {
        showingChart = false;
        resultList.setLayoutManager(new LinearLayoutManager(this));
        // Clearing the adapter removes the previous rows while the new fetch is still pending.
        resultList.setAdapter(null);
        if (getSupportActionBar() != null) {
            // Only the list mode sets a title here. Chart mode leaves the toolbar title as it was.
            getSupportActionBar().setTitle("Delhi Results");
        }

        enqueue(ApiClient.getService().fetchDelhiResults(),
                new DelhiResultsCallback(this)
        );
    }

    /**
     * The marketId parameter hides the field of the same name, and the field is not updated here.
     */
    public final void loadChart(int marketId, String marketName) {
        showingChart = true;
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(null);
        // Only chart loads show the progress bar here. The list load does not touch it.
        progressBar.setVisibility(View.VISIBLE);

        JsonObject body = new JsonObject();
        body.addProperty("market_id", marketId);
        enqueue(ApiClient.getService().fetchDelhiChart(body),
                new PhotoUploadCallback(this, 5, marketName)
        );
    }

    @Override
    public final void onBackPressed() {
        // A chart reached from the list goes back by fetching the list again. A chart opened
        // directly finishes the screen. The list itself uses the default back behaviour.
        if (showingChart && !openChartDirect) {
            loadAllResults();
        } else if (openChartDirect) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
