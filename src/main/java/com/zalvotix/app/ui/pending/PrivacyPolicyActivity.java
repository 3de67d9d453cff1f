/*
 * Shows a privacy policy from a fixed layout with the toolbar and makes no network request. It
 * hides one optional view only when the layout contains it.
 */
package com.zalvotix.app.ui.pending;

import app.ui.listeners.BaseActivity;

import android.os.Bundle;
import android.view.View;

public class PrivacyPolicyActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492921);
        setupToolbar();
        View extraButton = findViewById(2131296387);
        if (extraButton != null)
            extraButton.setVisibility(8);
    }
}
