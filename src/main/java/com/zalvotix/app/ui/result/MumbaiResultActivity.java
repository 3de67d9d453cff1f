/*
 * Lists Mumbai results, or goes straight to one market's chart when open_chart_direct is true and
 * market_id is positive. Both modes reuse one RecyclerView, and each load gives it a new layout
 * manager and clears its adapter before enqueueing a request. The list fetch is answered through
 * ResultSinkAlt. The chart fetch is answered through PhotoUploadCallback with code 6 and the
 * market name. showingChart and openChartDirect together decide what a back press does.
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

import resulthandlers.ResultSinkAlt;

import com.zalvotix.app.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MumbaiResultActivity extends BaseActivity {

    public RecyclerView resultList;
    public ProgressBar progressBar;

    /**
     * This is read once from the intent in onCreate and never changed afterwards.
     */
    public boolean openChartDirect = false;
    public boolean showingChart    = false;
    public int     marketId        = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_list_activity);
        setupToolbar();

        resultList = findViewById(R.id.resultList);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progressBar);

        openChartDirect = getIntent().getBooleanExtra("open_chart_direct", false);
        marketId        = getIntent().getIntExtra("market_id", 0);
        String marketName = getIntent().getStringExtra("market_name");

        // For example, open_chart_direct true with market_id 0, or with no market_id at all, falls
        // through to the full list. A null market name becomes "".
        if (openChartDirect && marketId > 0) {
            loadChart(marketId, marketName != null ? marketName : "");
        } else {
            loadAllResults();
        }
    }

    public List results = new ArrayList<>();

    public final void loadAllResults() {
        showingChart = false;
        resultList.setLayoutManager(new LinearLayoutManager(this));
        // Setting the adapter to null clears rows from the other mode until the reply arrives.
        resultList.setAdapter(null);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("Mumbai Results");

        enqueue(ApiClient.getService().fetchMumbaiResults(),
                new ResultSinkAlt(this)
        );
    }

    /**
     * The parameter shadows the marketId field, which keeps its intent value.
     */
    public final void loadChart(int marketId, String marketName) {
        showingChart = true;
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(null);
        // The progress bar is made visible only for chart loads.
        progressBar.setVisibility(View.VISIBLE);

        JsonObject body = new JsonObject();
        body.addProperty("market_id", marketId);
        // The request body holds only market_id, with no member id or auth token.
        enqueue(ApiClient.getService().fetchMumbaiChart(body),
                new PhotoUploadCallback(this, 6, marketName)
        );
    }

    @Override
    public final void onBackPressed() {
        // From a chart opened inside the list, back refetches the list and keeps the screen open.
        // With a direct chart, back finishes the screen. Otherwise the base behaviour runs.
        if (showingChart && !openChartDirect) {
            loadAllResults();
        } else if (openChartDirect) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
