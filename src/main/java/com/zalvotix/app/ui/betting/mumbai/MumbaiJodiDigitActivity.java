/*
 * Builds the jodi digit bet screen. After reading the market, jodi bid limits and close time from
 * the intent, it finishes at once when bettype_status is 0. Otherwise it shows the wallet balance
 * and bid limits, then creates 100 labelled amount cells, 00 to 99, in a grid at runtime. Each
 * cell's EditText is stored in digitInputs at its number and gets a BetTotalTextWatcher, and
 * ActionClickListener handles submit.
 */
package com.zalvotix.app.ui.betting.mumbai;

import com.zalvotix.app.R;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.BaseActivity;
import prefs.BettingPrefs;
import betting.BetTotalTextWatcher;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MumbaiJodiDigitActivity extends BaseActivity {

    // Views
    public TextView totalView, walletView;
    public Button submitButton;
    // 100 digit inputs indexed 0-99 (index = digit number)
    public final EditText[] digitInputs = new EditText[100];

    // Intent data
    public int marketId;
    public String marketName, closeTime = "";
    public BettingPrefs pricing;
    /**
     * A maxBid of 0 means the intent carried no jodi limit; the info line then shows the
     * BettingPrefs default jodi maximum instead.
     */
    public int minBid = 1, maxBid = 0;
    public boolean busy = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mumbai_jodi_digit);
        pricing = new BettingPrefs(this);

        marketId   = getIntent().getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");
        closeTime  = getIntent().getStringExtra("market_closetime");
        if (closeTime == null) closeTime = "";
        int betTypeStatus = getIntent().getIntExtra("bettype_status", 1);
        minBid = getIntent().getIntExtra("mumin_bid_all", 1);
        maxBid = getIntent().getIntExtra("mumax_bid_jodi", 0);

        // This check runs before setupToolbar and the grid build, so no cells are created for a
        // closed session.
        if (betTypeStatus == 0) {
            Toast.makeText(this, "Jodi Digit is only available during Open time!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        setupToolbar();

        TextView title = findViewById(R.id.marketName);
        if (title != null) title.setText(marketName);

        totalView  = findViewById(R.id.totalAmt);
        walletView = findViewById(R.id.walletAmt);
        submitButton   = findViewById(R.id.buttonsubmit);
        // The balance is read once from BettingPrefs when the screen is created.
        walletView.setText("₹" + pricing.getWalletBalance());
        TextView betAmtInfo = findViewById(R.id.betAmountInfo);
        if (betAmtInfo != null) {
            int maxB = maxBid > 0 ? maxBid : pricing.getDefaultMaxBidJodi();
            betAmtInfo.setText("ⓘ  Bet amount: ₹" + minBid + " – ₹" + maxB);
        }

        // Build 100 digit input cells (00..99)
        GridLayout jodiGrid = findViewById(R.id.jodiGrid);
        // Sizes are written in dp and converted with the screen density; e.g. at density 3.0, pad
        // is 6 px and each input is 108 px tall.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int)(2 * density);

        for (int i = 0; i < 100; i++) {
            // Cell container
            LinearLayout cell = new LinearLayout(this);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // A width of 0 with a column weight of 1 makes GridLayout share each row's width
            // equally among the grid's columns.
            lp.width = 0; lp.height = GridLayout.LayoutParams.WRAP_CONTENT;
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            lp.setMargins(pad, pad, pad, pad);
            cell.setLayoutParams(lp);

            TextView jodiTV = new TextView(this);
            // %02d pads to two digits, so cell 7 is labelled 07 and the labels run from 00 to 99.
            jodiTV.setText(String.format("%02d", i));
            jodiTV.setGravity(Gravity.CENTER);
            jodiTV.setTextSize(12);
            jodiTV.setPadding(0, (int)(4 * density), 0, (int)(4 * density));
            jodiTV.setTextColor(getResources().getColor(R.color.gradientStartEnd, null));
            jodiTV.setBackgroundResource(R.drawable.square_text_background);

            EditText inp = new EditText(this);
            inp.setInputType(InputType.TYPE_CLASS_NUMBER);
            inp.setHint("");
            inp.setTextSize(13);
            inp.setTypeface(null, Typeface.BOLD);
            inp.setGravity(Gravity.CENTER);
            inp.setBackgroundResource(R.drawable.input_cursor_background);
            inp.setTextColor(0xFFFF0000);
            inp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(36 * density)));
            inp.setPadding(2, 0, 2, 0);

            // The array index equals the jodi number, so digitInputs[7] holds the amount typed for
            // 07.
            digitInputs[i] = inp;
            // Each input gets its own watcher, built with this activity, the input itself and the
            // value 2.
            inp.addTextChangedListener(new BetTotalTextWatcher(this, inp, 2));

            cell.addView(jodiTV);
            cell.addView(inp);
            jodiGrid.addView(cell);
        }

        // The click listener is attached only after all 100 inputs exist.
        submitButton.setOnClickListener(new ActionClickListener(5, this));
    }

}
