/*
 * Recomputes the Single Digit screen's total after every edit by summing all digit cells, not just
 * the edited one, and writes it to the screen's total view.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zalvotix.app.ui.betting.mumbai.MumbaiSingleDigitActivity;

import util.BettingUtils;

/** Keeps the Single Digit screen's total: the sum of the filled digit cells. */
public final class MumbaiSingleDigitTextWatcher implements TextWatcher {
    public final MumbaiSingleDigitActivity activity;
    public final int kind;

    public MumbaiSingleDigitTextWatcher(MumbaiSingleDigitActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        long total = 0;
        for (EditText input : activity.digitInputs) {
            String text = BettingUtils.getInputText(input);
            if (!text.isEmpty()) {
                // Text that is not a number or that overflows a long is skipped and adds nothing,
                // so cells "20", "x" and "30" show Total: ₹50.
                try {
                    total += Long.parseLong(text);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // The format has no space after the rupee sign, which the Mumbai tests match as "Total:
        // ₹50".
        activity.totalView.setText("Total: ₹" + total);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
