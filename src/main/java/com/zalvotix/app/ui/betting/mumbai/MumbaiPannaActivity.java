/*
 * Serves single, double and triple panna bets from one screen. panna_type from the intent,
 * defaulting to single, sets the title and chooses which panna list request is sent, and
 * MumbaiPannaResponseCallback handles the reply. amountInputs maps string keys to amount fields,
 * and updateTotal sums them into the total view. When bettype_status is 0 the open radio is hidden
 * and close is checked.
 */
package com.zalvotix.app.ui.betting.mumbai;

import com.zalvotix.app.R;

import helpers.MumbaiPannaResponseCallback;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;
import api.ApiClient;
import prefs.BettingPrefs;
import util.BettingUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;

public class MumbaiPannaActivity extends BaseActivity {

    // Views
    public LinearLayout pannaLayout;
    public TextView totalView, marketNameView, pannaTitleView, noteView;
    public Button submitButton;
    public BettingPrefs pricing;

    // Intent data
    public int marketId;
    public int minBid = 1, maxBid = 0;
    public String marketName, pannaType = "single", closeTime = "";

    public boolean busy = false;

    /**
     * Keyed by string, so adding a repeated key keeps only the last EditText; updateTotal sums
     * whatever fields the map holds when it is called.
     */
    public final HashMap<String, EditText> amountInputs = new HashMap<>();
    public RadioButton openRadio, closeRadio;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mumbai_panna);
        pricing = new BettingPrefs(this);

        marketId   = getIntent().getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");
        closeTime  = getIntent().getStringExtra("market_closetime");
        if (closeTime == null) closeTime = "";
        pannaType  = getIntent().getStringExtra("panna_type");
        // Any value other than double or triple still requests the single list below, but the
        // title is built from the raw value.
        if (pannaType == null) pannaType = "single";
        minBid     = getIntent().getIntExtra("mumin_bid_all", 1);
        maxBid     = getIntent().getIntExtra("mumax_bid_panna", 0);

        setupToolbar();

        pannaLayout    = findViewById(R.id.pannaLayout);
        totalView      = findViewById(R.id.totalAmt);
        marketNameView = findViewById(R.id.marketName);
        pannaTitleView = findViewById(R.id.pannaTitle);
        noteView       = findViewById(R.id.betAmountInfo);
        submitButton   = findViewById(R.id.buttonsubmit);
        openRadio      = findViewById(R.id.openMode);
        closeRadio     = findViewById(R.id.closeMode);

        int betTypeStatus = getIntent().getIntExtra("bettype_status", 1);
        if (betTypeStatus == 0) {
            openRadio.setVisibility(View.GONE);
            closeRadio.setChecked(true);
        } else {
            openRadio.setVisibility(View.VISIBLE);
            openRadio.setChecked(true);
        }

        marketNameView.setText(marketName);
        // Upper-cases the first character and appends ' Panna': 'double' becomes 'Double Panna';
        // panna_type must be at least one character for substring(0, 1).
        String title = pannaType.substring(0, 1).toUpperCase() + pannaType.substring(1) + " Panna";
        pannaTitleView.setText(title);

        // e.g. a minimum of 5 and a maximum of 0 show 'Note: Min ₹5 and Max ₹' followed by the
        // BettingPrefs default panna maximum.
        if (maxBid > 0) {
            noteView.setText("Note: Min ₹" + minBid + " and Max ₹" + maxBid + ".");
        } else {
            noteView.setText("Note: Min ₹" + minBid + " and Max ₹" + pricing.getDefaultMaxBidPanna() + ".");
        }

        // Chooses the request by exact, case-sensitive match: 'double' and 'triple' get their own
        // request, and any other value gets the single panna request.
        enqueue(pannaType.equals("double") ? ApiClient.getService().doublePannaRequest()
                : pannaType.equals("triple") ? ApiClient.getService().triplePannaRequest()
                : ApiClient.getService().singlePannaRequest(), new MumbaiPannaResponseCallback(this));
        submitButton.setOnClickListener(new ActionClickListener(6, this));
    }

    /**
     * Adds up every non-empty amount as a long, skipping text that Long.parseLong rejects; e.g.
     * inputs '50', '', 'abc' and '25' give ₹75.
     */
    public static void updateTotal(MumbaiPannaActivity activity) {
        long grand = 0;
        for (EditText val : activity.amountInputs.values()) {
            String str = BettingUtils.getInputText(val);
            if (!str.isEmpty()) {
                try { grand += Long.parseLong(str); } catch (NumberFormatException ignored) {}
            }
        }
        activity.totalView.setText("₹" + grand);
    }

}
