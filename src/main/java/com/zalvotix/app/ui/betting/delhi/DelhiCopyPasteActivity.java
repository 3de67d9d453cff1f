/*
 * Takes jodi numbers pasted as free text plus one amount, checks the market time, the amount range
 * and that each number has exactly two digits, and posts them together as one jodi bet list
 * through placeJodiBet. Market id, name, time and limits arrive as intent extras, and openActivity
 * hands them on unchanged when the member switches to the jodi, haruf or crossing screens.
 */
package com.zalvotix.app.ui.betting.delhi;

import com.zalvotix.app.R;

import callback.BetResponseCallback;
import prefs.BettingPrefs;
import util.BettingUtils;
import api.ApiClient;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.ClickActionListener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Copy-paste bet screen: pasted two-digit jodi numbers, one amount for each, sent as jodi bets.
 */
public class DelhiCopyPasteActivity extends BaseActivity {

    public BettingPrefs settings;
    public int marketId;
    public String marketName;

    public int minBid = 1, maxSingleBid = 0, maxJodiBid = 0;
    public String marketTime = "";
    /**
     * Set while a bet request is in flight, so repeated taps can't send the same list twice.
     */
    public boolean busy = false;

    public EditText etNumbers, etAmount;
    public Button btnSubmit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delhi_copy_paste);

        settings = new BettingPrefs(this);
        marketId = getIntent().getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");
        minBid = settings.getMinJodiBid();
        maxSingleBid = settings.getMaxSingleBid();
        // The caller can still pass an extra of 0, so both the label and submit fall back to the
        // stored jodi maximum whenever this value is not positive.
        maxJodiBid = getIntent().getIntExtra("max_bid_amt_jodi", settings.getMaxJodiBid());
        marketTime = getIntent().getStringExtra("market_time");
        // Null becomes empty, so later uses of the market time never get null.
        if (marketTime == null) marketTime = "";

        setupToolbar();

        etNumbers = findViewById(R.id.etNumbers);
        etAmount = findViewById(R.id.etAmount);
        btnSubmit = findViewById(R.id.btnSubmit);
        TextView title = findViewById(R.id.txtMarketName);
        title.setText(marketName != null ? marketName.toUpperCase() : "");
        TextView txtMinMax = findViewById(R.id.txtMinMax);
        txtMinMax.setText("Min. - ₹" + minBid + "  Max. ₹" + (maxJodiBid > 0 ? maxJodiBid : settings.getMaxJodiBid()));

        findViewById(R.id.btnTenDigit).setOnClickListener(v -> openActivity(DelhiJodiBettingActivity.class));
        findViewById(R.id.btnSession).setOnClickListener(v -> openActivity(DelhiHarufBettingActivity.class));
        findViewById(R.id.btnHarufJodi).setOnClickListener(v -> openActivity(DelhiCrossingActivity.class));
        findViewById(R.id.btnDoubleAnk).setOnClickListener(new ClickActionListener(5));
        btnSubmit.setOnClickListener(v -> submit());
    }

    /** Sends every pasted number (runs of digits, two each) at the one amount. */
    public final void submit() {
        if (busy) {
            return;
        }
        if (isMarketClosed(marketTime)) {
            Toast.makeText(this, "Market is closed. Bets not accepted.", Toast.LENGTH_LONG).show();
            return;
        }
        String numbers = BettingUtils.getInputText(etNumbers);
        String amountText = BettingUtils.getInputText(etAmount);
        // Both inputs must be non-blank. Text with no digits passes this check and is caught later
        // by the empty-list test.
        if (numbers.isEmpty() || amountText.isEmpty()) {
            Toast.makeText(this, "Paste jodi numbers and enter an amount", Toast.LENGTH_SHORT).show();
            return;
        }
        int maxBid = maxJodiBid > 0 ? maxJodiBid : settings.getMaxJodiBid();
        long amount;
        try {
            // Parsed as a long. Text that is not a whole number, or is too large for a long, is
            // rejected before any range check.
            amount = Long.parseLong(amountText);
        } catch (NumberFormatException unused) {
            Toast.makeText(this, "Invalid amount", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount < minBid || amount > maxBid) {
            Toast.makeText(this, "Bet amount must be between ₹" + minBid + " and ₹" + maxBid, Toast.LENGTH_SHORT).show();
            return;
        }
        JsonArray bets = new JsonArray();
        // Any run of non-digits separates numbers, so "12, 34\n56" gives 12, 34 and 56. A leading
        // separator yields an empty first piece, which is skipped below.
        for (String number : numbers.split("[^0-9]+")) {
            if (number.isEmpty()) {
                continue;
            }
            // One bad piece rejects the whole paste: "12 345" stops at 345 and sends nothing.
            // Repeats are kept, so "12 12" bets twice on 12.
            if (number.length() != 2) {
                Toast.makeText(this, "Invalid jodi number: " + number, Toast.LENGTH_SHORT).show();
                return;
            }
            JsonObject bet = new JsonObject();
            bet.addProperty("LottryNumber_jodi", number);
            bet.addProperty("Lottryamount_jodi", amount);
            bets.add(bet);
        }
        if (bets.size() == 0) {
            Toast.makeText(this, "Paste jodi numbers and enter an amount", Toast.LENGTH_SHORT).show();
            return;
        }
        busy = true;
        // Disabling the button, as well as setting busy, blocks further taps while the request
        // runs.
        btnSubmit.setEnabled(false);
        btnSubmit.setText(getString(2131820774));
        JsonObject requestBody = new JsonObject();
        BettingUtils.addMemberId(settings, requestBody, "Memberid");
        requestBody.addProperty("market_id", marketId);
        // The total is the count times the amount, computed as a long; for example, three numbers
        // at 50 give 150.
        requestBody.addProperty("totalLotteriesAmount", bets.size() * amount);
        requestBody.addProperty("MarketName", marketName);
        requestBody.addProperty("auth_token", settings.getAuthToken());
        requestBody.add("Lottries_jodi", bets);
        enqueue(ApiClient.getService().placeJodiBet(requestBody), new BetResponseCallback(4, this));
    }

    /** Forwards market details and limits to the chosen screen, then finishes this one. */
    public final void openActivity(Class<?> cls) {
        Intent i = new Intent(this, cls);
        i.putExtra("market_id", marketId);
        i.putExtra("market_name", marketName);
        i.putExtra("market_time", marketTime);
        i.putExtra("min_bid_amt", minBid);
        i.putExtra("max_bid_amt_single", maxSingleBid);
        i.putExtra("max_bid_amt_jodi", maxJodiBid);
        // The extras repeat what this screen received, so the next screen gets the same market and
        // limits. Finishing makes the screens replace one another rather than stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }
}
