/*
 * Reacts to edits on the Full Sangam screen after each change, using only afterTextChanged.
 * Actions 0 and 1 pass the trimmed open or close panna text, together with the matching suggestion
 * list and error view, to the activity's showInvalidError. Any other action copies the amount
 * field into the total view.
 */
package mumbai;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvotix.app.ui.betting.mumbai.MumbaiFullSangamActivity;

public final class MumbaiFullSangamTextWatcher implements TextWatcher {
    public final int action;
    public final MumbaiFullSangamActivity activity;

    public MumbaiFullSangamTextWatcher(MumbaiFullSangamActivity mumbaiFullSangamActivity, int action) {
        this.action = action;
        this.activity = mumbaiFullSangamActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int currentAction = this.action;
        MumbaiFullSangamActivity mumbaiFullSangamActivity = this.activity;
        switch (currentAction) {
            case 0:
                // The open field is checked against openPannaList, which the response callback
                // fills.
                MumbaiFullSangamActivity.showInvalidError(mumbaiFullSangamActivity, editable.toString().trim(), mumbaiFullSangamActivity.openPannaList, mumbaiFullSangamActivity.openPannaError);
                return;
            case 1:
                MumbaiFullSangamActivity.showInvalidError(mumbaiFullSangamActivity, editable.toString().trim(), mumbaiFullSangamActivity.closePannaList, mumbaiFullSangamActivity.closePannaError);
                return;
            default:
                // Blank or unparsable text shows "₹ 0". Parsing drops leading zeros, so "050"
                // shows "₹ 50", and a value beyond the long range also shows "₹ 0".
                String trim = editable.toString().trim();
                if (trim.isEmpty()) {
                    mumbaiFullSangamActivity.totalView.setText("₹ 0");
                    return;
                }
                try {
                    mumbaiFullSangamActivity.totalView.setText("₹ " + Long.parseLong(trim));
                    return;
                } catch (NumberFormatException unused) {
                    mumbaiFullSangamActivity.totalView.setText("₹ 0");
                    return;
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
