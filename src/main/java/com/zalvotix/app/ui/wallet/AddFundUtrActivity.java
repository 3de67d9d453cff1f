/*
 * Lets the member enter the payment's UTR and send it as a deposit request; the amount field is
 * prefilled from the amount extra but stays editable, and the inputs, button and BettingPrefs
 * session sit in public fields for the submit button's listener.
 */
package com.zalvotix.app.ui.wallet;

import android.os.Bundle;
import android.widget.Button;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.zalvotix.app.R;

import prefs.BettingPrefs;

/** UTR entry after paying: submits the UTR and amount as a deposit request (ActionClickListener 14). */
public class AddFundUtrActivity extends BaseActivity {

    public TextInputEditText utrInput;
    public TextInputEditText amountInput;
    public Button submitButton;
    public BettingPrefs session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund_utr);
        setupToolbar();
        session = new BettingPrefs(this);
        utrInput = findViewById(R.id.utrInput);
        amountInput = findViewById(R.id.amountInput);
        // A missing extra gives null, which leaves the field empty.
        amountInput.setText(getIntent().getStringExtra("amount"));
        submitButton = findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new ActionClickListener(14, this));
    }
}
