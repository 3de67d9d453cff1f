/*
 * Converts an amount into six currencies. onCreate binds the amount input, the result card, one
 * text view per currency and two status lines. It wires the header button and the convert button
 * to CurrencyConvertClickListener variants 0 and 1. It then starts CurrencyRatesFetcher, which
 * holds this activity, on a single background thread. The six rate fields are public shared state,
 * starting at built-in values, and mainHandler lets background work post back to the main thread.
 */
package com.zalvotix.app.ui.pending;

import insets.InsetsListener;

import app.ui.listeners.EdgeToEdgeActivity;

import handlers.CurrencyConvertClickListener;
import handlers.CurrencyRatesFetcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CurrencyConverterActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_MODE;

    @Override
    public final boolean isEdgeToEdgeEnabled() {
        return false;
    }

    public TextInputEditText amountInput;
    public CardView resultCard;
    public TextView usdResultText;
    public TextView eurResultText;
    public TextView gbpResultText;
    public TextView aedResultText;
    public TextView sarResultText, sgdResultText, rateStatusText, rateDateText;

    // Fallback rates until the fetched ones arrive
    public double usdRate = 0.01199;
    public double eurRate = 0.01104;
    public double gbpRate = 0.00945;
    public double aedRate = 0.04404;
    public double sarRate = 0.04498;
    public double sgdRate = 0.01605;

    /**
     * A single worker thread runs the rate fetch off the main thread. onDestroy shuts it down, so
     * it accepts no new tasks once the screen is gone.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Tied to the main looper so code on the executor thread can post view updates, which Android
     * allows only on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492900);
        LinearLayout mainLayout = (LinearLayout) findViewById(2131296610);
        InsetsListener inset = new InsetsListener(9);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, inset);
        findViewById(2131296362).setOnClickListener(new CurrencyConvertClickListener(this, 0));
        amountInput = (TextInputEditText) findViewById(2131296548);
        ProgressBar progressBar = (ProgressBar) findViewById(2131296822);
        resultCard = (CardView) findViewById(2131296428);
        usdResultText = findViewById(2131297077);
        eurResultText = findViewById(2131297016);
        gbpResultText = findViewById(2131297021);
        aedResultText = findViewById(2131296998);
        sarResultText = findViewById(2131297061);
        sgdResultText = findViewById(2131297062);
        rateStatusText = findViewById(2131297053);
        rateDateText = findViewById(2131297054);
        ((Button) findViewById(2131296371)).setOnClickListener(new CurrencyConvertClickListener(this, 1));
        // The fetch is submitted only after every view field is assigned. Until it completes, the
        // rate fields hold the fallback values.
        executor.execute(new CurrencyRatesFetcher(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown stops new submissions but does not interrupt a fetch that is already running;
        // that fetch still runs to its end.
        executor.shutdown();
    }
}
