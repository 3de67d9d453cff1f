/*
 * Builds the single digit bet screen. It reads the market, ank bid limits and close time from the
 * intent, shows the wallet balance and limits, picks the open or close radio from bettype_status,
 * and creates ten amount cells, 0 to 9, in a grid. Each input is stored in digitInputs at its
 * digit and gets a MumbaiSingleDigitTextWatcher, and ActionClickListener handles submit. Unlike
 * the jodi and sangam screens, a closed session does not finish the activity; it only hides the
 * open choice.
 */
package com.zalvotix.app.ui.betting.mumbai;

import com.zalvotix.app.R;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;
import prefs.BettingPrefs;
import watchers.MumbaiSingleDigitTextWatcher;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class MumbaiSingleDigitActivity extends BaseActivity {

    // Views
    public TextView totalView, walletView;
    public Button submitButton;
    public RadioButton openRadio, closeRadio;
    // 10 digit inputs indexed 0-9
    public final EditText[] digitInputs = new EditText[10];

    // Intent data
    public int marketId, maxBid;
    public String marketName;
    public BettingPrefs pricing;
    public String closeTime = "";
    public int minBid = 1;
    public boolean busy = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mumbai_single_digit);
        pricing = new BettingPrefs(this);

        // Read intent data passed from MumbaiGamesActivity
        Intent intent = getIntent();
        marketId   = intent.getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");
        closeTime  = getIntent().getStringExtra("market_closetime");
        if (closeTime == null) closeTime = "";
        minBid = getIntent().getIntExtra("mumin_bid_all", 1);
        // A maxBid of 0 means the intent carried no ank limit; the info line then shows the
        // BettingPrefs default ank maximum.
        maxBid = getIntent().getIntExtra("mumax_bid_ank", 0);

        setupToolbar();

        // Set title to market name
        TextView title = findViewById(R.id.marketName);
        if (title != null) title.setText(marketName);

        totalView  = findViewById(R.id.totalAmt);
        walletView = findViewById(R.id.walletAmt);
        submitButton  = findViewById(R.id.buttonsubmit);
        openRadio     = findViewById(R.id.openMode);
        closeRadio    = findViewById(R.id.closeMode);
        walletView.setText("₹" + pricing.getWalletBalance());
        TextView betAmtInfo = findViewById(R.id.betAmountInfo);
        if (betAmtInfo != null) {
            int maxB = maxBid > 0 ? maxBid : pricing.getDefaultMaxBidAnk();
            betAmtInfo.setText("ⓘ  Bet amount: ₹" + minBid + " – ₹" + maxB);
        }
        int betTypeStatus = getIntent().getIntExtra("bettype_status", 1);
        // A closed session hides the open radio and checks close, so close is the only session the
        // radios offer.
        if (betTypeStatus == 0) {
            openRadio.setVisibility(View.GONE);
            closeRadio.setChecked(true);
        } else {
            openRadio.setVisibility(View.VISIBLE);
            openRadio.setChecked(true);
        }

        // Build 10 digit input cells (0..9)
        GridLayout digitGrid = findViewById(R.id.digitGrid);
        // A 4 dp margin converted to pixels; e.g. density 2.0 gives 8 px.
        int dp4 = (int) (4 * getResources().getDisplayMetrics().density);

        for (int i = 0; i < 10; i++) {
            // Cell container
            LinearLayout cell = new LinearLayout(this);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // Each cell is a fixed 64 dp wide, unlike the weighted jodi cells, and holds a 60 by
            // 36 dp input; e.g. at density 2.0 that is a 128 px cell with a 120 by 72 px input.
            lp.width = (int)(64 * getResources().getDisplayMetrics().density);
            lp.height = GridLayout.LayoutParams.WRAP_CONTENT;
            lp.setMargins(dp4, dp4, dp4, dp4);
            cell.setLayoutParams(lp);

            // Digit label
            TextView digitTV = new TextView(this);
            digitTV.setText(String.valueOf(i));
            digitTV.setGravity(Gravity.CENTER);
            digitTV.setTextSize(13);

            // Amount input (60dp wide)
            EditText inp = new EditText(this);
            inp.setInputType(InputType.TYPE_CLASS_NUMBER);
            inp.setHint("");
            inp.setTextSize(14);
            inp.setTypeface(null, Typeface.BOLD);
            inp.setGravity(Gravity.CENTER);
            // A null theme loads the drawable without resolving theme attributes.
            inp.setBackground(getResources().getDrawable(R.drawable.digit_input_background, null));
            inp.setLayoutParams(new LinearLayout.LayoutParams(
                    (int)(60 * getResources().getDisplayMetrics().density),
                    (int)(36 * getResources().getDisplayMetrics().density)));

            // The index equals the digit, so digitInputs[3] holds the amount typed for 3.
            digitInputs[i] = inp;
            // Each input gets a watcher built with the activity and the value 1; unlike the jodi
            // cells, the input itself is not passed.
            inp.addTextChangedListener(new MumbaiSingleDigitTextWatcher(this, 1));

            cell.addView(digitTV);
            cell.addView(inp);
            digitGrid.addView(cell);
        }

        // The click listener is attached only after all ten inputs exist.
        submitButton.setOnClickListener(new ActionClickListener(7, this));
    }

}
