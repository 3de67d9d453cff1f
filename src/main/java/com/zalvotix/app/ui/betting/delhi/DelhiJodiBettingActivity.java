/*
 * Jodi bid screen with one amount box for each two-digit number from 00 to 99. onCreate reads the
 * market fields from the intent, takes the minimum and the single maximum from BettingPrefs, and
 * takes the jodi maximum from the intent or from prefs. It then builds the hundred cells inline,
 * keeping each box in jodiInputs at its number's index. Each box carries a BetTotalTextWatcher,
 * and the submit and tab buttons hand this activity to DelhiJodiClickListener; openActivity
 * forwards the same extras and finishes.
 */
package com.zalvotix.app.ui.betting.delhi;

import com.zalvotix.app.R;

import betting.BetTotalTextWatcher;
import betting.DelhiJodiClickListener;
import prefs.BettingPrefs;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.ClickActionListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DelhiJodiBettingActivity extends BaseActivity {

    public static final int DEFAULT_STATE;

    public BettingPrefs settings;
    public int marketId;
    public String marketName;

    // jodi input rows
    public final EditText[] jodiInputs = new EditText[100]; // 00-99

    public TextView txtTotal;
    public Button btnSubmit;

    public int minBid = 1, maxSingleBid = 0, maxJodiBid = 0;
    public String marketTime = "";
    public boolean busy = false;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_betting);

        settings = new BettingPrefs(this);
        marketId = getIntent().getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");
        // Unlike the haruf screen, the minimum and single maximum come from stored settings, so
        // any incoming min_bid_amt and max_bid_amt_single extras are not read here.
        minBid = settings.getMinJodiBid();
        maxSingleBid = settings.getMaxSingleBid();
        maxJodiBid = getIntent().getIntExtra("max_bid_amt_jodi", settings.getMaxJodiBid());
        marketTime = getIntent().getStringExtra("market_time");
        if (marketTime == null) marketTime = "";

        setupToolbar();

        txtTotal = findViewById(R.id.txtTotal);
        btnSubmit = findViewById(R.id.btnSubmit);

        TextView title = findViewById(R.id.txtMarketName);
        if (title != null) title.setText(marketName != null ? marketName.toUpperCase() : "");
        TextView txtMinMax = findViewById(R.id.txtMinMax);
        // The display falls back to the stored jodi maximum when the field is 0 or negative.
        if (txtMinMax != null) txtMinMax.setText("Min. - ₹" + minBid + "  Max. ₹" + (maxJodiBid > 0 ? maxJodiBid : settings.getMaxJodiBid()));

        android.view.View btnTenDigit = findViewById(R.id.btnTenDigit);
        android.view.View btnSession = findViewById(R.id.btnSession);
        android.view.View btnHarufJodi = findViewById(R.id.btnHarufJodi);
        android.view.View btnDoubleAnk = findViewById(R.id.btnDoubleAnk);
        // Here the ten-digit tab gets the plain ClickActionListener, and the other three tabs
        // share DelhiJodiClickListener with codes 1 to 3; code 0 is kept for submit.
        if (btnTenDigit != null) btnTenDigit.setOnClickListener(new ClickActionListener(4));
        if (btnSession != null) btnSession.setOnClickListener(new DelhiJodiClickListener(this, 1));
        if (btnHarufJodi != null) btnHarufJodi.setOnClickListener(new DelhiJodiClickListener(this, 2));
        if (btnDoubleAnk != null) btnDoubleAnk.setOnClickListener(new DelhiJodiClickListener(this, 3));

        // Build 100-jodi grid
        GridLayout grid = findViewById(R.id.jodiGrid);
        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (2 * density);

        for (int i = 0; i < 100; i++) {
            final int idx = i;
            // Zero-padded to two digits, so 5 shows as "05" while 42 stays "42".
            String jodiLabel = String.format("%02d", i);

            LinearLayout cell = new LinearLayout(this);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);

            GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
            // Width 0 with column weight 1 gives every column an equal share of the grid width,
            // the same rule buildInputGrid uses on the haruf screen.
            glp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            glp.width = 0;
            glp.height = GridLayout.LayoutParams.WRAP_CONTENT;
            glp.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(glp);

            // Jodi number header
            TextView header = new TextView(this);
            header.setText(jodiLabel);
            header.setGravity(Gravity.CENTER);
            header.setTextSize(12);
            // At density 2.0 the header gets 8 px of padding above and below, and the box beneath
            // it is 72 px tall.
            header.setPadding(0, (int)(4 * density), 0, (int)(4 * density));
            header.setTextColor(getResources().getColor(R.color.header_dark_red, null));
            header.setBackgroundResource(R.drawable.jodi_cell_header_bg);

            // Amount input
            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setTextSize(13);
            input.setTypeface(null, Typeface.BOLD);
            input.setGravity(Gravity.CENTER);
            input.setBackgroundResource(R.drawable.jodi_input_bg);
            input.setTextColor(Color.RED);
            LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int)(36 * density));
            input.setLayoutParams(inputLp);
            input.setPadding(2, 0, 2, 0);

            jodiInputs[idx] = input;
            // Each box gets its own watcher holding this activity, the box and the code 1.
            input.addTextChangedListener(new BetTotalTextWatcher(this, input, 1));

            cell.addView(header);
            cell.addView(input);
            grid.addView(cell);
        }

        // Submit is wired only after all 100 boxes exist, so jodiInputs has no empty slots by the
        // time it can be clicked.
        btnSubmit.setOnClickListener(new DelhiJodiClickListener(this, 0));
    }

    /**
     * Forwards the market and limit extras to the next bid screen, turns off the transition
     * animation and finishes this one so bid screens replace each other.
     */
    public final void openActivity(Class<?> cls) {
        Intent i = new Intent(this, cls);
        i.putExtra("market_id", marketId);
        i.putExtra("market_name", marketName);
        i.putExtra("market_time", marketTime);
        i.putExtra("min_bid_amt", minBid);
        i.putExtra("max_bid_amt_single", maxSingleBid);
        i.putExtra("max_bid_amt_jodi", maxJodiBid);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }

}
