/*
 * Shows a three-field payment form and fetches the profile, handing the reply to
 * UpiDetailsLoadCallback. Submit is handed to ActionClickListener with code 12 and this activity.
 * The public loaded and saved flags start false and are not changed in this class.
 */
package com.zalvotix.app.ui.profile;

import util.BettingUtils;

import api.ApiClient;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvotix.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import profilehandlers.UpiDetailsLoadCallback;

import prefs.BettingPrefs;

public class UpiDetailsActivity extends BaseActivity {

    public TextInputEditText paytmField;
    public TextInputEditText googlePayField;
    public TextInputEditText phonePeField;
    public Button submitButton;
    public LinearLayout detailsLayout;

    public BettingPrefs session;
    public boolean loaded = false;
    public boolean saved = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_details);

        session = new BettingPrefs(this);
        setupToolbar();

        // Each field is bound to the view id given here, and the id names differ from the field
        // names.
        paytmField            = findViewById(R.id.upiIdField);
        googlePayField        = findViewById(R.id.upiHolderField);
        phonePeField          = findViewById(R.id.confirmUpiField);
        submitButton          = findViewById(R.id.submitButton);
        detailsLayout         = findViewById(R.id.detailsLayout);

        submitButton.setOnClickListener(new ActionClickListener(12, this));

        // No intent extras are read, so the fields keep their layout text until the fetch reply is
        // handled. The body has the same member_id and auth_token shape as on the other profile
        // screens.
        JsonObject body = new JsonObject();
        BettingUtils.addMemberId(session, body, "member_id");
        body.addProperty("auth_token", session.getAuthToken());
        enqueue(ApiClient.getService().fetchProfile(body),
                new UpiDetailsLoadCallback(this)
        );
    }

}
