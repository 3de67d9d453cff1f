/*
 * Lists videos in a two-column grid. onCreate builds VideoAdapter over the videos field, with
 * ResultBridge variant 2 passed in for item events. It shows only the loading bar, then queues the
 * video request, whose BetResponseCallback variant 12 receives this activity.
 */
package com.zalvotix.app.ui.more;

import api.ApiClient;

import app.ui.listeners.BaseActivity;

import app.more.VideoAdapter;

import callback.BetResponseCallback;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.bridge.ResultBridge;

public class WatchVideoActivity extends BaseActivity {
    public static final int DEFAULT_MODE;
    public RecyclerView videosList;
    public ProgressBar loadingBar;
    public VideoAdapter videoAdapter;
    public View emptyView;
    /**
     * Final because the adapter is constructed over this exact list instance; replacing the field
     * would leave the adapter holding the old list.
     */
    public final ArrayList videos = new ArrayList<>();

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492929);
        setupToolbar();
        videosList = (RecyclerView) findViewById(2131296864);
        loadingBar = (ProgressBar) findViewById(2131296824);
        emptyView = findViewById(2131296680);
        videosList.setLayoutManager(new GridLayoutManager(this, 2));
        videoAdapter = new VideoAdapter(videos, new ResultBridge(2, this));
        videosList.setAdapter(videoAdapter);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Only the loading bar shows; the empty
        // view and the grid stay hidden until the request is answered.
        loadingBar.setVisibility(0);
        emptyView.setVisibility(8);
        videosList.setVisibility(8);
        enqueue(
                ApiClient.getService().getVideos(),
                new BetResponseCallback(12, this)
        );
    }
}
