/*
 * Shows a bank-account form that is first filled from intent extras and then refreshed by a
 * profile fetch, whose reply goes to BankDetailsLoadCallback. A non-empty account_no extra locks
 * the form before the fetch is sent. Submit is handed to ActionClickListener with code 10 and this
 * activity. The public readOnly and loading flags start false, and this class sets only readOnly.
 */
package com.zalvotix.app.ui.profile;

import util.BettingUtils;

import api.ApiClient;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvotix.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import profilehandlers.BankDetailsLoadCallback;

import prefs.BettingPrefs;

public class BankDetailsActivity extends BaseActivity {

    public TextInputEditText accountHolderField;
    public TextInputEditText accountNumberField;
    public TextInputEditText ifscField;
    public TextInputEditText bankNameField;
    public TextInputEditText branchNameField;
    public Button submitButton;
    public LinearLayout detailsLayout;

    public BettingPrefs session;
    /**
     * Becomes true only in onCreate, when the account_no extra is non-null and non-empty.
     * Otherwise it stays false.
     */
    public boolean readOnly = false;
    public boolean loading = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);

        // The session has to exist before the request body below reads the member id and auth
        // token from it.
        session = new BettingPrefs(this);
        setupToolbar();

        accountHolderField = findViewById(R.id.accountHolderField);
        accountNumberField = findViewById(R.id.accountNumberField);
        ifscField = findViewById(R.id.ifscField);
        bankNameField = findViewById(R.id.bankNameField);
        branchNameField = findViewById(R.id.branchNameField);
        submitButton = findViewById(R.id.submitButton);
        detailsLayout = findViewById(R.id.detailsLayout);

        // The click listener gets only the code and this activity, so whatever it does on submit
        // runs through this activity's public fields.
        submitButton.setOnClickListener(new ActionClickListener(10, this));

        // Load data from intent
        String accHolderName = getIntent().getStringExtra("ac_holder_name");
        String accountNo = getIntent().getStringExtra("account_no");
        String ifscCode = getIntent().getStringExtra("ifsc_code");
        String bankName = getIntent().getStringExtra("bank_name");
        String branchName = getIntent().getStringExtra("branch_name");

        // Each field is filled only when its extra is non-null and non-empty. A missing extra or
        // an empty string leaves the layout's own text in place.
        if (accHolderName != null && !accHolderName.isEmpty()) accountHolderField.setText(accHolderName);
        if (accountNo != null && !accountNo.isEmpty()) accountNumberField.setText(accountNo);
        if (ifscCode != null && !ifscCode.isEmpty()) ifscField.setText(ifscCode);
        if (bankName != null && !bankName.isEmpty()) bankNameField.setText(bankName);
        if (branchName != null && !branchName.isEmpty()) branchNameField.setText(branchName);

        // An existing account number locks the form
        if (accountNo != null && !accountNo.isEmpty()) {
            readOnly = true;
            // detailsLayout is made visible only in this branch. In every other case it keeps the
            // visibility set in the layout.
            detailsLayout.setVisibility(View.VISIBLE);
            accountHolderField.setEnabled(false);
            accountNumberField.setEnabled(false);
            ifscField.setEnabled(false);
            bankNameField.setEnabled(false);
            branchNameField.setEnabled(false);
            submitButton.setEnabled(false);
        }

        // The fetch is sent whether or not the form was locked. The body carries member_id, added
        // through BettingUtils.addMemberId, and auth_token from the session.
        JsonObject body = new JsonObject();
        BettingUtils.addMemberId(session, body, "member_id");
        body.addProperty("auth_token", session.getAuthToken());
        enqueue(ApiClient.getService().fetchProfile(body),
                new BankDetailsLoadCallback(this)
        );
    }

}
