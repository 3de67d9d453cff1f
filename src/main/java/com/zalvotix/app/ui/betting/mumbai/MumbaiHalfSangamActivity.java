/*
 * Shows the half sangam bet form for one market. It reads the market and sangam bid limits from
 * the intent and leaves at once when bettype_status is 0. It fills two digit spinners with 0 to 9
 * and shows either the open or the close layout, matching the checked mode.
 * MumbaiHalfSangamModeListener handles later mode changes, three MumbaiHalfSangamTextWatcher
 * instances follow the two panna inputs and the amount, and ActionClickListener handles submit.
 * The halfSangamRequest response goes to MumbaiHalfSangamResponseCallback, and showInvalidError
 * checks panna text against openList.
 */
package com.zalvotix.app.ui.betting.mumbai;

import com.zalvotix.app.R;

import mumbai.MumbaiHalfSangamResponseCallback;
import mumbai.MumbaiHalfSangamTextWatcher;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;
import api.ApiClient;
import prefs.BettingPrefs;
import watchers.MumbaiHalfSangamModeListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MumbaiHalfSangamActivity extends BaseActivity {

    // Views
    public RadioGroup modeGroup;
    public RadioButton openModeButton, closeModeButton;
    public LinearLayout openLayout, closeLayout;
    public Spinner openSpinner, closeSpinner;
    public AutoCompleteTextView openInput, closeInput;
    public EditText amountInput;
    public TextView openError, closeError, totalView;
    public Button submitButton;

    // Intent data
    public int marketId, maxBid, betTypeStatus;
    public int minBid = 1;
    public String marketName, closeTime = "";
    public BettingPrefs pricing;

    public boolean busy = false;

    /**
     * The only valid-panna list on this screen: showInvalidError checks against it whatever error
     * view it is given, and while it is empty no error is shown.
     */
    public final ArrayList<String> openList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mumbai_half_sangam);
        pricing = new BettingPrefs(this);

        marketId      = getIntent().getIntExtra("market_id", 0);
        marketName    = getIntent().getStringExtra("market_name");
        closeTime     = getIntent().getStringExtra("market_closetime");
        if (closeTime == null) closeTime = "";
        betTypeStatus = getIntent().getIntExtra("bettype_status", 1);
        minBid        = getIntent().getIntExtra("mumin_bid_all", 1);
        maxBid        = getIntent().getIntExtra("mumax_bid_sangam", 0);

        // A closed session shows a long toast and leaves before the toolbar or any view is set up.
        if (betTypeStatus == 0) {
            Toast.makeText(this, "Half Sangam is only available during Open time!", Toast.LENGTH_LONG).show();
            finish(); return;
        }

        setupToolbar();

        TextView title = findViewById(R.id.marketName);
        if (title != null) title.setText(marketName);
        TextView betAmtInfo = findViewById(R.id.betAmountInfo);
        if (betAmtInfo != null) {
            // A maximum of 0 or less falls back to the BettingPrefs sangam default; e.g. a minimum
            // of 10 with a maximum of 500 shows '₹10 – ₹500'.
            int maxB = maxBid > 0 ? maxBid : pricing.getDefaultMaxBidSangam();
            betAmtInfo.setText("ⓘ  Bet amount: ₹" + minBid + " – ₹" + maxB);
        }
        modeGroup       = findViewById(R.id.hs_modeGroup);
        openModeButton  = findViewById(R.id.openMode);
        closeModeButton = findViewById(R.id.closeMode);
        openLayout      = findViewById(R.id.hs_openLayout);
        closeLayout     = findViewById(R.id.hs_closeLayout);
        openSpinner     = findViewById(R.id.hs_openSpinner);
        closeSpinner    = findViewById(R.id.hs_closeSpinner);
        openInput       = findViewById(R.id.mfs_closePannaInput);
        closeInput      = findViewById(R.id.mfs_openPannaInput);
        amountInput     = findViewById(R.id.bid_amount);
        openError       = findViewById(R.id.mfs_closePannaError);
        closeError      = findViewById(R.id.mfs_openPannaError);
        totalView       = findViewById(R.id.totalAmt);
        submitButton    = findViewById(R.id.buttonsubmit);
        // Each dropdown is anchored to the same view id that its own input was looked up by, so
        // suggestions open under that input.
        closeInput.setDropDownAnchor(R.id.mfs_openPannaInput);
        openInput.setDropDownAnchor(R.id.mfs_closePannaInput);

        // Set up spinners 0-9
        String[] digits = {"0","1","2","3","4","5","6","7","8","9"};
        // Two separate adapters over the same digits array, one per spinner, each using the
        // platform's simple spinner item and dropdown layouts.
        ArrayAdapter<String> aO = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, digits);
        aO.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        openSpinner.setAdapter(aO);
        ArrayAdapter<String> aC = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, digits);
        aC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        closeSpinner.setAdapter(aC);

        if (betTypeStatus == 0) {
            openModeButton.setVisibility(View.GONE);
            closeModeButton.setChecked(true);
            openLayout.setVisibility(View.GONE);
            closeLayout.setVisibility(View.VISIBLE);
        } else {
            openModeButton.setVisibility(View.VISIBLE);
            // The button is checked before the mode listener is attached a few steps later, so
            // this first choice does not reach MumbaiHalfSangamModeListener; that is why the
            // layouts are shown and hidden by hand here.
            openModeButton.setChecked(true);
            openLayout.setVisibility(View.VISIBLE);
            closeLayout.setVisibility(View.GONE);
        }

        modeGroup.setOnCheckedChangeListener(new MumbaiHalfSangamModeListener(this, 1));

        // The index passed with this activity (0, 1 and 2) is the only difference between the
        // three watchers.
        openInput.addTextChangedListener(new MumbaiHalfSangamTextWatcher(this, 0));
        closeInput.addTextChangedListener(new MumbaiHalfSangamTextWatcher(this, 1));
        amountInput.addTextChangedListener(new MumbaiHalfSangamTextWatcher(this, 2));

        submitButton.setOnClickListener(new ActionClickListener(4, this));

        // The request starts last, once every view field and listener is in place.
        enqueue(ApiClient.getService().halfSangamRequest(), new MumbaiHalfSangamResponseCallback(this));
    }

    /**
     * Same three-way rule as the full sangam check: fewer than three characters hides the view, a
     * non-empty openList without the text shows it, and anything else hides it; e.g. '45' hides,
     * '456' against ['457'] shows.
     */
    public static void showInvalidError(MumbaiHalfSangamActivity activity, String text, TextView view) {
        if (text.length() < 3) {
            view.setVisibility(View.GONE);
        } else if (!activity.openList.isEmpty() && !activity.openList.contains(text)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
