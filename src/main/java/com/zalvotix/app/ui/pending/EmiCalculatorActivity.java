/*
 * Gathers principal, rate and tenure for an EMI calculation and holds the views that show the
 * result. onCreate only binds these views. It wires the header button and the calculate button to
 * EmiCalculateClickListener variants 0 and 1, which receive this activity. No arithmetic is done
 * in this class itself.
 */
package com.zalvotix.app.ui.pending;

import insets.InsetsListener;

import app.ui.listeners.EdgeToEdgeActivity;

import handlers.EmiCalculateClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputEditText;


public class EmiCalculatorActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_MODE;

    @Override
    public final boolean isEdgeToEdgeEnabled() {
        return false;
    }

    /**
     * Public fields assigned only in onCreate, so they are null for any code that reaches them
     * before the layout is set.
     */
    public TextInputEditText principalInput, rateInput, tenureInput;
    public CardView resultCard;
    public TextView emiText, principalText, totalInterestText;
    public TextView totalPaymentText;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492906);
        LinearLayout mainLayout = (LinearLayout) findViewById(2131296610);
        // Window insets for the root layout go to InsetsListener variant 10; the other tool
        // screens use the same class with numbers 9, 11 and 12.
        InsetsListener inset = new InsetsListener(10);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, inset);
        findViewById(2131296362).setOnClickListener(new EmiCalculateClickListener(this, 0));
        principalInput = (TextInputEditText) findViewById(2131296555);
        rateInput = (TextInputEditText) findViewById(2131296554);
        tenureInput = (TextInputEditText) findViewById(2131296569);
        resultCard = (CardView) findViewById(2131296430);
        emiText = (TextView) findViewById(2131297017);
        principalText = findViewById(2131297050);
        totalInterestText = findViewById(2131297071);
        totalPaymentText = findViewById(2131297072);
        ((Button) findViewById(2131296364)).setOnClickListener(new EmiCalculateClickListener(this, 1));
    }
}
