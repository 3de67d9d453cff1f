/*
 * Turns a set of typed digits into every panna of the chosen kind and bets one amount on each,
 * posted as a single list through placePannaBet. The mode extra picks the kind of panna and,
 * through its position in MumbaiGamesActivity.betTypeModes, the game name that is shown and sent.
 * bettype_status decides whether the open session can be chosen.
 */
package com.zalvotix.app.ui.betting.mumbai;

import com.zalvotix.app.R;

import app.ui.listeners.BaseActivity;
import api.ApiClient;
import betting.BetTotalTextWatcher;
import callback.BetResponseCallback;
import prefs.BettingPrefs;
import util.BettingUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * SP/DP/TP motor: digits typed without repeats and one amount bet that amount on every single
 * panna (mode "sp"), double panna ("dp") or panna of any kind ("all") the digits make.
 */
public class MumbaiSpDpTpActivity extends BaseActivity {

    public EditText digitInput, amountInput;
    public RadioButton openRadio, closeRadio;
    public Button submitButton;
    public BettingPrefs pricing;
    public int marketId, minBid, maxBid;
    public String marketName, closeTime, mode, gameName;
    public boolean busy = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mumbai_sp_dp_tp);
        pricing = new BettingPrefs(this);

        marketId   = getIntent().getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");
        closeTime  = getIntent().getStringExtra("market_closetime");
        if (closeTime == null) closeTime = "";
        minBid     = getIntent().getIntExtra("mumin_bid_all", 1);
        maxBid     = getIntent().getIntExtra("mumax_bid_panna", 0);
        mode       = getIntent().getStringExtra("mode");
        // mode must be non-null and one of betTypeModes, because its index there picks the name
        // from betTypeNames and submit compares it by value.
        gameName   = MumbaiGamesActivity.betTypeNames[Arrays.asList(MumbaiGamesActivity.betTypeModes).indexOf(mode)];

        setupToolbar();
        ((TextView) findViewById(R.id.marketName)).setText(marketName);
        ((TextView) findViewById(R.id.pannaTitle)).setText(gameName);
        ((TextView) findViewById(R.id.betAmountInfo)).setText("ⓘ  Bet amount: ₹" + minBid + " – ₹"
                + (maxBid > 0 ? maxBid : pricing.getDefaultMaxBidPanna()));
        digitInput   = findViewById(R.id.motorDigits);
        amountInput  = findViewById(R.id.bid_amount);
        submitButton = findViewById(R.id.buttonsubmit);
        openRadio    = findViewById(R.id.openMode);
        closeRadio   = findViewById(R.id.closeMode);
        // A status of 0 hides Open and forces Close; a missing extra counts as 1, which shows both
        // with Open checked.
        if (getIntent().getIntExtra("bettype_status", 1) == 0) {
            openRadio.setVisibility(View.GONE);
            closeRadio.setChecked(true);
        } else {
            openRadio.setChecked(true);
        }

        digitInput.addTextChangedListener(new BetTotalTextWatcher(this));
        submitButton.setOnClickListener(v -> submit());
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Sends one bet of the amount on each panna of the mode that the digits make. */
    public void submit() {
        if (busy) {
            return;
        }
        if (isMarketClosed(closeTime)) {
            showMessage("Market is closed. Betting is not allowed.");
            return;
        }
        long amount;
        try {
            // Blank or non-numeric text throws here and ends in the "Enter amount" message.
            amount = Long.parseLong(BettingUtils.getInputText(amountInput));
        } catch (NumberFormatException e) {
            showMessage("Enter amount");
            return;
        }
        // A missing or zero maximum extra falls back to the stored panna maximum, the same value
        // shown in the info line.
        int max = maxBid > 0 ? maxBid : pricing.getDefaultMaxBidPanna();
        if (amount < minBid || amount > max) {
            showMessage("Bet amount must be between ₹" + minBid + " and ₹" + max);
            return;
        }
        // The typed digits in the game's order, where 0 comes after 9
        String typed = BettingUtils.getInputText(digitInput), digits = "";
        // Keeps each digit once, in this order, whatever was typed: "5312" gives "1235", "90"
        // gives "90", and non-digits are dropped.
        for (char c : "1234567890".toCharArray()) {
            if (typed.indexOf(c) >= 0) digits += c;
        }
        JsonArray bets = new JsonArray();
        // With i ≤ j ≤ k, each panna is built only once, with its digits in game order; for digits
        // "123" the loops visit ten combinations, from 111 to 333.
        for (int i = 0; i < digits.length(); i++) {
            for (int j = i; j < digits.length(); j++) {
                for (int k = j; k < digits.length(); k++) {
                    // 0 alike digits: single panna, 1: double, 2: triple
                    int alike = (i == j ? 1 : 0) + (j == k ? 1 : 0);
                    // Any mode other than "dp" or "all" takes only single pannas. For "123", "sp"
                    // gives 123, "dp" gives 112, 113, 122, 133, 223 and 233, and "all" gives all
                    // ten.
                    if (mode.equals("all") || alike == (mode.equals("dp") ? 1 : 0)) {
                        JsonObject bet = new JsonObject();
                        bet.addProperty("number", "" + digits.charAt(i) + digits.charAt(j) + digits.charAt(k));
                        bet.addProperty("amount", amount);
                        bets.add(bet);
                    }
                }
            }
        }
        // Happens when there are too few distinct digits: "sp" needs three and "dp" needs two,
        // while "all" always yields at least the triple of any single digit.
        if (bets.size() == 0) {
            showMessage("These digits make no panna");
            return;
        }
        String playType = openRadio.isChecked() ? "Open" : "Close";
        busy = true;
        submitButton.setEnabled(false);
        submitButton.setText(R.string.submitting);
        JsonObject body = new JsonObject();
        BettingUtils.addMemberId(pricing, body, "member_id");
        body.addProperty("market_id", marketId);
        // The total stake is the amount times the panna count; for example, six double pannas at
        // 10 give 60.
        body.addProperty("totalLotteriesAmount", amount * bets.size());
        body.addProperty("market_name", marketName);
        body.addProperty("game_name", gameName);
        body.addProperty("auth_token", pricing.getAuthToken());
        body.addProperty("bet_type", playType);
        // The same Open or Close value goes under both keys.
        body.addProperty("play_type", playType);
        body.add("mumbai_betting", bets);
        enqueue(ApiClient.getService().placePannaBet(body), new BetResponseCallback(18, this));
    }
}
