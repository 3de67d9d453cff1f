/*
 * Shows a crossing bid screen. onCreate reads the market id, name and time from the launching
 * intent and takes bid limits from BettingPrefs or the intent. It fills the header and hands this
 * activity to click listeners for clear, submit and the other game tabs. The list crossingEntries
 * and the single betAmount are shared state: renderBets draws one grey cell per entry showing that
 * same amount, and updateTotal multiplies the two. openActivity moves to another bid screen by
 * forwarding the market fields as extras and closing this one.
 */
package com.zalvotix.app.ui.betting.delhi;

import com.zalvotix.app.R;

import listeners.DelhiCrossingClickListener;
import prefs.BettingPrefs;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.BidItemClickListener;
import app.ui.listeners.ClickActionListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class DelhiCrossingActivity extends BaseActivity {

    public static final int DEFAULT_STATE;

    public BettingPrefs settings;
    public int marketId;
    public String marketName;

    /**
     * These start at 1, 0 and 0 and are overwritten in onCreate; openActivity forwards all three
     * so the next screen receives the same limits.
     */
    public int minBid = 1, maxSingleBid = 0, maxJodiBid = 0;
    public String marketTime = "";
    public boolean busy = false;

    public LinearLayout betsContainer;
    /**
     * Final list edited in place; each string becomes the label of one cell in renderBets, and its
     * size times betAmount gives the shown total.
     */
    public final ArrayList<String> crossingEntries = new ArrayList<>();
    /**
     * One amount applied to every entry, not an amount per entry.
     */
    public long betAmount = 0;

    public EditText etFirst, etSecond;
    public Button btnSubmit, btnClear;
    public android.widget.TextView txtTotal;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_bidding);

        settings = new BettingPrefs(this);
        marketId = getIntent().getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");
        minBid = settings.getMinJodiBid();
        maxSingleBid = settings.getMaxSingleBid();
        // The intent value wins when the extra is present; otherwise the stored jodi maximum is
        // used.
        maxJodiBid = getIntent().getIntExtra("max_bid_amt_jodi", settings.getMaxJodiBid());
        marketTime = getIntent().getStringExtra("market_time");
        // Normalised to empty so openActivity forwards an empty string rather than null when the
        // extra is absent.
        if (marketTime == null) marketTime = "";

        setupToolbar();

        betsContainer = findViewById(R.id.betsContainer);
        txtTotal = findViewById(R.id.txtTotal);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnClear = findViewById(R.id.btnClear);
        etFirst = findViewById(R.id.etFirst);
        etSecond = findViewById(R.id.etSecond);

        android.widget.TextView title = findViewById(R.id.txtMarketName);
        if (title != null) title.setText(marketName != null ? marketName.toUpperCase() : "");
        android.widget.TextView txtMinMax = findViewById(R.id.txtMinMax);
        // A maxJodiBid of 0 or less, e.g. an intent extra of 0, shows the stored maximum instead;
        // the field itself keeps its value.
        if (txtMinMax != null) txtMinMax.setText("Min. - ₹" + minBid + "  Max. ₹" + (maxJodiBid > 0 ? maxJodiBid : settings.getMaxJodiBid()));

        android.view.View btnTenDigit = findViewById(R.id.btnTenDigit);
        android.view.View btnSession = findViewById(R.id.btnSession);
        android.view.View btnHarufJodi = findViewById(R.id.btnHarufJodi);
        android.view.View btnDoubleAnk = findViewById(R.id.btnDoubleAnk);
        // Each tab listener holds this activity and an integer code that tells the tabs apart; the
        // haruf-jodi tab instead gets a ClickActionListener holding only a code.
        if (btnTenDigit != null) btnTenDigit.setOnClickListener(new DelhiCrossingClickListener(this, 2));
        if (btnSession != null) btnSession.setOnClickListener(new DelhiCrossingClickListener(this, 3));
        if (btnHarufJodi != null) btnHarufJodi.setOnClickListener(new ClickActionListener(2));
        if (btnDoubleAnk != null) btnDoubleAnk.setOnClickListener(new DelhiCrossingClickListener(this, 4));

        // Clear and submit are looked up without a null check, so the layout must contain both
        // ids.
        btnClear.setOnClickListener(new DelhiCrossingClickListener(this, 0));
        btnSubmit.setOnClickListener(new DelhiCrossingClickListener(this, 1));
    }

    public final void renderBets() {
        // Views are rebuilt from scratch on each call, so callers can change crossingEntries or
        // betAmount and call this again without leaving stale cells.
        betsContainer.removeAllViews();
        if (crossingEntries.isEmpty()) return;

        final int perRow = 5;
        LinearLayout rowLayout = null;

        for (int i = 0; i < crossingEntries.size(); i++) {
            // A new horizontal row starts at indices 0, 5, 10 and so on; index 0 creates the first
            // row, so rowLayout is set before any cell is added.
            if (i % perRow == 0) {
                rowLayout = new LinearLayout(this);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.setMargins(0, 0, 0, 6);
                rowLayout.setLayoutParams(rowParams);
                betsContainer.addView(rowLayout);
            }

            String entry = crossingEntries.get(i);
            LinearLayout cell = new LinearLayout(this);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row evenly among its cells.
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            cellParams.setMargins(3, 0, 3, 0);
            cell.setLayoutParams(cellParams);
            cell.setBackgroundColor(Color.parseColor("#E8E8E8"));
            cell.setPadding(4, 8, 4, 8);

            android.widget.TextView txtPair = new android.widget.TextView(this);
            txtPair.setText(entry);
            txtPair.setGravity(Gravity.CENTER);
            txtPair.setTypeface(null, Typeface.BOLD);
            txtPair.setTextColor(Color.parseColor("#4A4A4A"));
            txtPair.setTextSize(13);

            android.widget.TextView txtAmt = new android.widget.TextView(this);
            txtAmt.setText(String.valueOf(betAmount));
            txtAmt.setGravity(Gravity.CENTER);
            txtAmt.setTextColor(Color.RED);
            txtAmt.setTypeface(null, Typeface.BOLD);
            txtAmt.setTextSize(12);

            cell.addView(txtPair);
            cell.addView(txtAmt);

            final int idx = i;
            // The listener receives the entry's position, the code 1 and this activity.
            cell.setOnClickListener(new BidItemClickListener(idx, 1, this));

            rowLayout.addView(cell);
        }

        // Fill remaining cells in last row
        int remainder = crossingEntries.size() % perRow;
        // Example: 7 entries leave remainder 2, so j runs from 2 to 4 and adds 3 invisible
        // fillers, keeping the two real cells in the second row as wide as those above.
        if (remainder != 0 && rowLayout != null) {
            for (int j = remainder; j < perRow; j++) {
                View filler = new View(this);
                LinearLayout.LayoutParams fillerParams = new LinearLayout.LayoutParams(
                        0, 1, 1f);
                fillerParams.setMargins(3, 0, 3, 0);
                filler.setLayoutParams(fillerParams);
                rowLayout.addView(filler);
            }
        }
    }

    /**
     * Forwards market and limit extras under the keys the haruf screen's onCreate reads,
     * suppresses the transition animation and finishes this activity so it is not left on the back
     * stack.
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

    public final void updateTotal() {
        // The int size times the long betAmount is computed as a long; e.g. 12 entries at 10 show
        // "₹ 120", and an empty list shows "₹ 0".
        long total = crossingEntries.size() * betAmount;
        txtTotal.setText("₹ " + total);
    }

}
