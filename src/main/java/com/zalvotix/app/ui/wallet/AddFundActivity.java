/*
 * Takes a deposit amount: the deposit limits are read from BettingPrefs at creation and kept in
 * public fields beside the input, where the proceed button's listener can reach them.
 */
package com.zalvotix.app.ui.wallet;

import android.os.Bundle;
import android.widget.EditText;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;

import com.zalvotix.app.R;

import prefs.BettingPrefs;

/** Add-fund amount screen: the amount is checked against the deposit limits (ActionClickListener 13). */
public class AddFundActivity extends BaseActivity {

    public EditText amountInput;
    public int minAmount;
    public int maxAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund);
        setupToolbar();
        BettingPrefs session = new BettingPrefs(this);
        // Read only here, so limits changed in prefs while the screen is open are not seen until
        // it is created again.
        minAmount = session.getMinDeposit();
        maxAmount = session.getMaxDeposit();
        amountInput = findViewById(R.id.amountInput);
        findViewById(R.id.proceedButton).setOnClickListener(new ActionClickListener(13, this));
    }
}
