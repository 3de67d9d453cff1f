/*
 * Loads the terms screen. After installing the toolbar, onCreate keeps the progress bar and image
 * view in fields and queues the terms request, with BetResponseCallback variant 11 receiving this
 * activity.
 */
package com.zalvotix.app.ui.more;

import api.ApiClient;

import app.ui.listeners.BaseActivity;

import callback.BetResponseCallback;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class TermsActivity extends BaseActivity {

    public ProgressBar progressBar;
    public ImageView termsImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492927);
        setupToolbar();
        progressBar = (ProgressBar) findViewById(2131296832);
        termsImage = (ImageView) findViewById(2131296654);
        enqueue(
                ApiClient.getService().getTerms(),
                new BetResponseCallback(11, this)
        );
    }
}
