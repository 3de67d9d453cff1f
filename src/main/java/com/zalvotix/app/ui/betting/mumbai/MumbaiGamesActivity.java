/*
 * Lists the Mumbai bet types for one market in a single-column RecyclerView. The six static arrays
 * describe the ten bet types by index, and MumbaiGamesAdapter, built with this activity, renders
 * them. The market id, name, close time, bettype_status and per-type bid limits read from the
 * intent are kept in public fields.
 */
package com.zalvotix.app.ui.betting.mumbai;

import com.zalvotix.app.R;

import mumbai.MumbaiGamesAdapter;
import app.ui.listeners.BaseActivity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MumbaiGamesActivity extends BaseActivity {

    /**
     * All six arrays are parallel: the same index in each describes one bet type, so a new type
     * must be added at the same position in every array, which now hold ten entries each.
     */
    public static final String[] betTypeNames = {
            "Single Digit","Jodi Digit","Single Panna","Double Panna","Triple Panna",
            "SP Motor","DP Motor","SP/DP/TP Motor","Half Sangam","Full Sangam"
    };
    public static final String[] betTypeDescriptions = {
            "0 से 9","00 से 99","तीन अंकों का योग","डबल अंक",
            "ट्रिपल अंक","सिंगल पन्ना मोटर","डबल पन्ना मोटर",
            "तीनों मोटर गेम","हाफ़ संगम","पूरा संगम"
    };
    /**
     * Short code per bet type, in the same order as betTypeNames.
     */
    public static final String[] betTypeCodes = {"1","12","123","22","333","SP","DP","M","½","★"};
    /**
     * Packed ARGB colour ints, one per bet type in the same order.
     */
    public static final int[] betTypeColors = {
            0xFFFE9063,0xFF6C3DE5,0xFF22C55E,0xFFEF4444,0xFFEAB308,
            0xFF0EA5E9,0xFF8B5CF6,0xFF06B6D4,0xFFF97316,0xFFFE6C30
    };
    // mode string values, only set for the motor bet types
    public static final String[] betTypeModes = {
            null, // Single Digit
            null, // Jodi Digit
            null, // Single Panna
            null, // Double Panna
            null, // Triple Panna
            "sp", // SP Motor
            "dp", // DP Motor
            "all",// SP/DP/TP Motor
            null, // Half Sangam
            null  // Full Sangam
    };
    /**
     * The three motor types at indexes 5, 6 and 7 share MumbaiSpDpTpActivity and differ in these
     * arrays only by their betTypeModes entry; single and double panna open screens that forward
     * to MumbaiPannaActivity with a panna_type.
     */
    public static final Class[] betTypeActivities = {
            MumbaiSingleDigitActivity.class, MumbaiJodiDigitActivity.class,
            MumbaiSinglePannaActivity.class, MumbaiDoublePannaActivity.class,
            MumbaiTriplePannaActivity.class, MumbaiSpDpTpActivity.class,
            MumbaiSpDpTpActivity.class, MumbaiSpDpTpActivity.class,
            MumbaiHalfSangamActivity.class, MumbaiFullSangamActivity.class
    };

    /**
     * Each maximum defaults to 0 when its extra is absent, minBid to 1 and betTypeStatus to 1.
     */
    public int marketId, maxBidAnk, maxBidJodi, maxBidPanna, maxBidSangam;
    public int minBid;
    public String marketName, closeTime = "";
    public int betTypeStatus = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mumbai_games);

        marketId      = getIntent().getIntExtra("market_id", 0);
        marketName    = getIntent().getStringExtra("market_name");
        betTypeStatus = getIntent().getIntExtra("bettype_status", 1);
        minBid        = getIntent().getIntExtra("mumin_bid_all", 1);
        maxBidAnk     = getIntent().getIntExtra("mumax_bid_ank", 0);
        maxBidJodi    = getIntent().getIntExtra("mumax_bid_jodi", 0);
        maxBidPanna   = getIntent().getIntExtra("mumax_bid_panna", 0);
        maxBidSangam  = getIntent().getIntExtra("mumax_bid_sangam", 0);
        closeTime     = getIntent().getStringExtra("market_closetime");
        if (closeTime == null) closeTime = "";

        setupToolbar();
        RecyclerView recyclerView = findViewById(R.id.bettypes_list);
        // A span count of 1 makes the grid a single vertical column of bet type entries.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(new MumbaiGamesAdapter(this, 0));
    }

}
