/*
 * Menu screen that reads the market id and name from its intent and wires four game buttons to
 * GameSelectClickListener, each with this activity and a code from 0 to 3.
 */
package com.zalvotix.app.ui.betting.delhi;

import com.zalvotix.app.R;

import betting.GameSelectClickListener;
import app.ui.listeners.BaseActivity;

import android.content.Intent;
import android.os.Bundle;

public class DelhiGameSelectActivity extends BaseActivity {

    public static final int DEFAULT_STATE;

    public int marketId;
    public String marketName;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delhi_game_select);

        marketId = getIntent().getIntExtra("market_id", 0);
        marketName = getIntent().getStringExtra("market_name");

        setupToolbar();

        findViewById(R.id.btnJodiForm).setOnClickListener(new GameSelectClickListener(this, 0));
        findViewById(R.id.btnJodiSelect).setOnClickListener(new GameSelectClickListener(this, 1));
        findViewById(R.id.btnHarufForm).setOnClickListener(new GameSelectClickListener(this, 2));
        findViewById(R.id.btnHarufSelect).setOnClickListener(new GameSelectClickListener(this, 3));
    }

    /**
     * Forwards only the market id and name, and unlike the betting screens does not finish, so
     * this menu stays on the back stack.
     */
    public final void openActivity(Class<?> cls) {
        Intent i = new Intent(this, cls);
        i.putExtra("market_id", marketId);
        i.putExtra("market_name", marketName);
        startActivity(i);
    }
}
