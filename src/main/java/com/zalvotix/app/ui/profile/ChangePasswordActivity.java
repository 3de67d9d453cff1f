package com.zalvotix.app.ui.profile;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;

import android.os.Bundle;
import android.widget.Button;

import com.zalvotix.app.R;
import com.google.android.material.textfield.TextInputEditText;

import prefs.BettingPrefs;

/**
 * Change-password form. This class only binds views, and submit goes to ActionClickListener with
 * code 11 and this activity. loading starts false; ActionClickListener sets it while a change is sent.
 */
public class ChangePasswordActivity extends BaseActivity {

    public TextInputEditText currentPasswordField;
    public TextInputEditText newPasswordField;
    public TextInputEditText confirmPasswordField;
    public Button submitButton;

    public BettingPrefs session;
    public boolean loading = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        session = new BettingPrefs(this);
        setupToolbar();

        currentPasswordField = findViewById(R.id.currentPasswordField);
        newPasswordField = findViewById(R.id.newPasswordField);
        confirmPasswordField = findViewById(R.id.confirmPasswordField);
        submitButton = findViewById(R.id.submitButton);

        submitButton.setOnClickListener(new ActionClickListener(11, this));
    }

}
