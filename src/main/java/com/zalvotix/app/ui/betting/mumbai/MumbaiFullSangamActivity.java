/*
 * Shows the full sangam bet form for one market. It reads the market and the sangam bid limits
 * from the launching intent and leaves at once when bettype_status is 0. It then wires the two
 * panna inputs and the amount field to MumbaiFullSangamTextWatcher instances and the submit button
 * to ActionClickListener. The fullSangamRequest response goes to MumbaiFullSangamResponseCallback,
 * and showInvalidError checks typed panna text against the two lists.
 */
package com.zalvotix.app.ui.betting.mumbai;

import com.zalvotix.app.R;

import mumbai.MumbaiFullSangamResponseCallback;
import mumbai.MumbaiFullSangamTextWatcher;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;
import api.ApiClient;
import prefs.BettingPrefs;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MumbaiFullSangamActivity extends BaseActivity {

    // Views
    public AutoCompleteTextView openPannaInput, closePannaInput;
    public EditText amountInput;
    public TextView openPannaError, closePannaError, totalView;
    public Button submitButton;

    // Intent data
    public int marketId, maxBid;
    public int minBid = 1;
    public String marketName, closeTime = "";
    public BettingPrefs pricing;

    /**
     * Starts empty, and showInvalidError treats an empty list as no check, so no invalid-panna
     * error can show until something fills this list.
     */
    public final ArrayList<String> openPannaList  = new ArrayList<>();
    public final ArrayList<String> closePannaList = new ArrayList<>();
    public boolean busy = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mumbai_full_sangam);
        pricing = new BettingPrefs(this);

        marketId   = getIntent().getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");
        closeTime  = getIntent().getStringExtra("market_closetime");
        if (closeTime == null) closeTime = "";
        // When the extras are absent the minimum is 1 and the maximum is 0; a maximum of 0 makes
        // the info line below fall back to the sangam default from BettingPrefs.
        minBid     = getIntent().getIntExtra("mumin_bid_all", 1);
        maxBid     = getIntent().getIntExtra("mumax_bid_sangam", 0);
        int betTypeStatus = getIntent().getIntExtra("bettype_status", 1);

        // This check runs before setupToolbar and the view lookups, so a closed session never
        // builds the screen.
        if (betTypeStatus == 0) {
            Toast.makeText(this, "Full Sangam is only available during Open time!", Toast.LENGTH_LONG).show();
            finish(); return;
        }

        setupToolbar();

        TextView title = findViewById(R.id.marketName);
        if (title != null) title.setText(marketName);
        TextView betAmtInfo = findViewById(R.id.betAmountInfo);
        if (betAmtInfo != null) {
            // Example: with mumax_bid_sangam 500 and no minimum extra the line reads '₹1 – ₹500';
            // a maximum of 0 or less shows pricing.getDefaultMaxBidSangam() instead.
            int maxB = maxBid > 0 ? maxBid : pricing.getDefaultMaxBidSangam();
            betAmtInfo.setText("ⓘ  Bet amount: ₹" + minBid + " – ₹" + maxB);
        }

        openPannaInput  = findViewById(R.id.mfs_openPannaInput);
        closePannaInput = findViewById(R.id.mfs_closePannaInput);
        amountInput     = findViewById(R.id.bid_amount);
        openPannaError  = findViewById(R.id.mfs_openPannaError);
        closePannaError = findViewById(R.id.mfs_closePannaError);
        totalView       = findViewById(R.id.totalAmt);
        submitButton    = findViewById(R.id.buttonsubmit);
        openPannaInput.setDropDownAnchor(R.id.mfs_openPannaInput);
        closePannaInput.setDropDownAnchor(R.id.mfs_closePannaInput);

        // The index passed along with this activity (0, 1 and 2) is the only thing that differs
        // between the three watchers.
        openPannaInput.addTextChangedListener(new MumbaiFullSangamTextWatcher(this, 0));
        closePannaInput.addTextChangedListener(new MumbaiFullSangamTextWatcher(this, 1));
        amountInput.addTextChangedListener(new MumbaiFullSangamTextWatcher(this, 2));

        submitButton.setOnClickListener(new ActionClickListener(3, this));

        // The request is started last, after every view field above is assigned and its listener
        // attached.
        enqueue(ApiClient.getService().fullSangamRequest(), new MumbaiFullSangamResponseCallback(this));
    }

    /**
     * Hides the error view for fewer than three characters, shows it when the list is non-empty
     * and does not contain the text, and hides it otherwise; e.g. '12' hides, '123' against
     * ['128'] shows, '123' against an empty list hides.
     */
    public static void showInvalidError(MumbaiFullSangamActivity activity, String text, ArrayList<String> list, TextView view) {
        if (text.length() < 3) {
            view.setVisibility(View.GONE);
        } else if (!list.isEmpty() && !list.contains(text)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
