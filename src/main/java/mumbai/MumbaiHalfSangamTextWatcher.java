/*
 * Reacts to edits on the Half Sangam screen after each change, using only afterTextChanged.
 * Actions 0 and 1 send the trimmed open or close text and the matching error view to the
 * activity's showInvalidError, which, unlike the Full Sangam version, is given no suggestion list.
 * Any other action copies the amount field into the total view.
 */
package mumbai;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvotix.app.ui.betting.mumbai.MumbaiHalfSangamActivity;

public final class MumbaiHalfSangamTextWatcher implements TextWatcher {
    public final int action;
    public final MumbaiHalfSangamActivity activity;

    public MumbaiHalfSangamTextWatcher(MumbaiHalfSangamActivity mumbaiHalfSangamActivity, int action) {
        this.action = action;
        this.activity = mumbaiHalfSangamActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int currentAction = this.action;
        MumbaiHalfSangamActivity mumbaiHalfSangamActivity = this.activity;
        switch (currentAction) {
            case 0:
                // The text is trimmed first, so surrounding spaces do not affect the check.
                MumbaiHalfSangamActivity.showInvalidError(mumbaiHalfSangamActivity, editable.toString().trim(), mumbaiHalfSangamActivity.openError);
                return;
            case 1:
                MumbaiHalfSangamActivity.showInvalidError(mumbaiHalfSangamActivity, editable.toString().trim(), mumbaiHalfSangamActivity.closeError);
                return;
            default:
                // " 200 " trims to "200" and shows "₹ 200"; blank text or "abc" shows "₹ 0".
                String trim = editable.toString().trim();
                if (trim.isEmpty()) {
                    mumbaiHalfSangamActivity.totalView.setText("₹ 0");
                    return;
                }
                try {
                    mumbaiHalfSangamActivity.totalView.setText("₹ " + Long.parseLong(trim));
                    return;
                } catch (NumberFormatException unused) {
                    // Text that does not parse, including values too large for a long, resets the
                    // total to zero instead of throwing.
                    mumbaiHalfSangamActivity.totalView.setText("₹ 0");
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
