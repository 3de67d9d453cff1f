/*
 * Shows terms from a fixed layout instead of fetching them. It sets up the toolbar and hides one
 * optional view, skipping the hide when the layout lacks it.
 */
package com.zalvotix.app.ui.pending;

import app.ui.listeners.BaseActivity;

import android.os.Bundle;
import android.view.View;

public class StaticTermsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492926);
        setupToolbar();
        View extraButton = findViewById(2131296387);
        if (extraButton != null)
            extraButton.setVisibility(8);
    }

}
