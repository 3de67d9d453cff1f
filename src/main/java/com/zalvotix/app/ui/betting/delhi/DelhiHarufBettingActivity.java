/*
 * Haruf bid screen with two rows of ten amount boxes, one box per digit 0 to 9, kept in
 * andarInputs and baharInputs. onCreate takes the market fields and bid limits from the intent
 * extras written by the other Delhi screens' openActivity. It builds both rows with
 * buildInputGrid, which attaches a BetTotalTextWatcher to each box, and gives the tab and submit
 * buttons listeners that receive this activity. openActivity passes the same extras on and closes
 * this screen, so moving between bid types replaces the activity rather than stacking it.
 */
package com.zalvotix.app.ui.betting.delhi;

import com.zalvotix.app.R;

import betting.BetTotalTextWatcher;
import betting.DelhiHarufClickListener;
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

public class DelhiHarufBettingActivity extends BaseActivity {

    public static final int DEFAULT_STATE;

    public BettingPrefs settings;
    public int marketId;
    public String marketName;

    // 0-9 input rows
    public final EditText[] andarInputs = new EditText[10];
    /**
     * Index i holds the box under header digit i; within this activity both arrays are filled only
     * by buildInputGrid.
     */
    public final EditText[] baharInputs = new EditText[10];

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
        setContentView(R.layout.activity_haruf_betting);

        settings = new BettingPrefs(this);
        marketId = getIntent().getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");
        // Defaults apply when an extra is absent: the minimum is 1 and both maxima are 0.
        minBid = getIntent().getIntExtra("min_bid_amt", 1);
        maxSingleBid = getIntent().getIntExtra("max_bid_amt_single", 0);
        maxJodiBid = getIntent().getIntExtra("max_bid_amt_jodi", 0);
        marketTime = getIntent().getStringExtra("market_time");
        if (marketTime == null) marketTime = "";

        setupToolbar();

        txtTotal = findViewById(R.id.txtTotal);
        btnSubmit = findViewById(R.id.btnSubmit);

        TextView title = findViewById(R.id.txtMarketName);
        if (title != null) title.setText(marketName != null ? marketName.toUpperCase() : "");
        TextView txtMinMax = findViewById(R.id.txtMinMax);
        // A maxSingleBid of 0, the default when no extra was sent, shows the stored single maximum
        // instead.
        if (txtMinMax != null) txtMinMax.setText("Min. - ₹" + minBid + "  Max. ₹" + (maxSingleBid > 0 ? maxSingleBid : settings.getMaxSingleBid()));

        android.view.View btnTenDigit = findViewById(R.id.btnTenDigit);
        android.view.View btnSession = findViewById(R.id.btnSession);
        android.view.View btnHarufJodi = findViewById(R.id.btnHarufJodi);
        android.view.View btnDoubleAnk = findViewById(R.id.btnDoubleAnk);
        // These are the same tab ids as on the other Delhi screens, but here the session tab gets
        // the plain ClickActionListener, while the other three get a DelhiHarufClickListener with
        // codes 1 to 3; code 0 is kept for submit.
        if (btnTenDigit != null) btnTenDigit.setOnClickListener(new DelhiHarufClickListener(this, 1));
        if (btnSession != null) btnSession.setOnClickListener(new ClickActionListener(3));
        if (btnHarufJodi != null) btnHarufJodi.setOnClickListener(new DelhiHarufClickListener(this, 2));
        if (btnDoubleAnk != null) btnDoubleAnk.setOnClickListener(new DelhiHarufClickListener(this, 3));

        // Build 0-9 digit grid
        buildInputGrid(R.id.rootRow0, andarInputs);
        // Both grids are filled before submit is wired, so both arrays are complete before
        // the first click.
        buildInputGrid(R.id.rootRow1, baharInputs);

        btnSubmit.setOnClickListener(new DelhiHarufClickListener(this, 0));
    }

    /**
     * Fills the GridLayout with id viewId with ten cells and writes each cell's EditText into row,
     * which must have at least ten slots.
     */
    public final void buildInputGrid(int viewId, EditText[] row) {
        GridLayout grid = findViewById(viewId);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px: at density 3.0 the margin is 6 px and each input is 120 px tall.
        int margin = (int) (2 * density);

        for (int i = 0; i < 10; i++) {
            LinearLayout cell = new LinearLayout(this);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);

            GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
            // An UNDEFINED position with weight 1 and width 0 lets the grid place the cells in
            // order and give each column an equal share of the width.
            glp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            glp.width = 0;
            glp.height = GridLayout.LayoutParams.WRAP_CONTENT;
            glp.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(glp);

            // Header
            TextView header = new TextView(this);
            header.setText(String.valueOf(i));
            header.setGravity(Gravity.CENTER);
            header.setTextSize(14);
            header.setPadding(0, (int)(6 * density), 0, (int)(6 * density));
            header.setTextColor(getResources().getColor(R.color.header_dark_red, null));
            header.setBackgroundResource(R.drawable.jodi_cell_header_bg);

            // Input
            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setTextSize(14);
            input.setTypeface(null, Typeface.BOLD);
            input.setGravity(Gravity.CENTER);
            input.setBackgroundResource(R.drawable.jodi_input_bg);
            input.setTextColor(Color.RED);
            LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int)(40 * density));
            input.setLayoutParams(inputLp);
            input.setPadding(2, 0, 2, 0);

            row[i] = input;
            // Each box gets its own watcher holding this activity, the box and the code 0; the
            // jodi screen passes code 1 instead.
            input.addTextChangedListener(new BetTotalTextWatcher(this, input, 0));

            cell.addView(header);
            cell.addView(input);
            grid.addView(cell);
        }
    }

    /**
     * Forwards the market and limit extras under the keys onCreate reads, suppresses the
     * transition animation and finishes this activity.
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
