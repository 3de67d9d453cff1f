/*
 * Handles clicks on the currency converter screen, with the action chosen by the index passed at
 * construction: 0 closes the screen and any other index converts the typed amount. The conversion
 * reads the amount field and rejects empty, unparsable or non-positive input with a field error.
 * It then multiplies the amount by six rate fields on the activity and shows the formatted results
 * in the result card. CurrencyRatesFetcher overwrites those rate fields after a successful fetch,
 * so each click uses whatever rates the activity holds at that moment.
 */
package handlers;

import util.BettingUtils;

import android.text.TextUtils;
import android.view.View;

import com.zalvotix.app.ui.pending.CurrencyConverterActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class CurrencyConvertClickListener implements View.OnClickListener {
    public final int index;
    public final CurrencyConverterActivity activity;

    public CurrencyConvertClickListener(CurrencyConverterActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.finish();
                break;
            default:
                CurrencyConverterActivity activity = this.activity;
                // A null Editable counts as empty text, so it falls into the same error path as a
                // blank field.
                String raw = activity.amountInput.getText() != null ? BettingUtils.getInputText(activity.amountInput) : "";
                if (TextUtils.isEmpty(raw)) {
                    activity.amountInput.setError("Enter amount");
                } else {
                    double amount;
                    try {
                        amount = Double.parseDouble(raw);
                    } catch (NumberFormatException e) {
                        activity.amountInput.setError("Enter a valid amount");
                        // This break leaves the switch at once and skips the positive check, so
                        // any earlier results stay on screen.
                        break;
                    }
                    if (amount <= 0) {
                        activity.amountInput.setError("Amount must be > 0");
                    } else {
                        // Two decimals with grouping: 1000 at a USD rate of 0.01199 gives 11.99,
                        // shown as "$ 11.99".
                        NumberFormat fmt = new DecimalFormat("#,##0.00");
                        activity.usdResultText.setText("$ " + fmt.format(amount * activity.usdRate));
                        activity.eurResultText.setText("€ " + fmt.format(amount * activity.eurRate));
                        activity.gbpResultText.setText("£ " + fmt.format(amount * activity.gbpRate));
                        activity.aedResultText.setText("د.إ " + fmt.format(amount * activity.aedRate));
                        activity.sarResultText.setText("﷼ " + fmt.format(amount * activity.sarRate));
                        activity.sgdResultText.setText("S$ " + fmt.format(amount * activity.sgdRate));
                        activity.resultCard.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
