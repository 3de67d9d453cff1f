/*
 * Keeps a running bet total on three betting screens and stops repeated digits on a fourth, with
 * the mode fixed at construction choosing the behaviour. Modes 0, 1 and 2 act in onTextChanged. On
 * each change they re-add every amount field of the owning screen, write the sum to that screen's
 * total view, and restyle the field held in tag. Any other mode uses the before/after pair:
 * beforeTextChanged saves the old text into tag, and afterTextChanged puts the digit field back to
 * that text when a character repeats.
 */
package betting;

import util.BettingUtils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.listeners.BaseActivity;

import com.zalvotix.app.ui.betting.delhi.DelhiHarufBettingActivity;
import com.zalvotix.app.ui.betting.delhi.DelhiJodiBettingActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiJodiDigitActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiSpDpTpActivity;

import java.util.HashSet;

public final class BetTotalTextWatcher implements TextWatcher {
    /**
     * 0 casts target to the Delhi Haruf screen, 1 to the Delhi Jodi screen, 2 to the Mumbai Jodi
     * digit screen; every other value is the duplicate-digit guard.
     */
    public final int mode;
    /**
     * Cast to the concrete activity that matches mode on every change, so a mismatched mode and
     * activity throws ClassCastException on the first edit.
     */
    public final BaseActivity target;
    // The edited field for modes 0-2, the text before the last change for mode 3
    public Object tag;

    /**
     * Used for the totaling modes 0-2, where editText is the field whose colour and typeface this
     * watcher sets after each change.
     */
    public BetTotalTextWatcher(BaseActivity baseActivity, EditText editText, int mode) {
        this.mode = mode;
        this.target = baseActivity;
        this.tag = editText;
    }

    /**
     * tag starts as an empty string, but beforeTextChanged replaces it before any afterTextChanged
     * check can read it.
     */
    public BetTotalTextWatcher(MumbaiSpDpTpActivity mumbaiSpDpTpActivity) {
        this.mode = 3;
        this.target = mumbaiSpDpTpActivity;
        this.tag = "";
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Modes 0-2 do all their work in onTextChanged and nothing here.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                // Each character goes into a set, and add returns false at the first repeat. For
                // example, typing 1 after "12" gives "121"; the second '1' fails to add, and the
                // field goes back to "12".
                String text = editable.toString();
                HashSet hashSet = new HashSet<>();
                char[] charArray = text.toCharArray();
                for (char c : charArray) {
                    if (!hashSet.add(c)) {
                        // Restore the previous text when a digit repeats
                        MumbaiSpDpTpActivity mumbaiSpDpTpActivity = (MumbaiSpDpTpActivity) this.target;
                        // The watcher is detached while the old text is written back, so the
                        // restore does not trigger another snapshot and check through this same
                        // watcher.
                        mumbaiSpDpTpActivity.digitInput.removeTextChangedListener(this);
                        mumbaiSpDpTpActivity.digitInput.setText((String) this.tag);
                        // Puts the cursor after the restored text so typing carries on from the
                        // end.
                        mumbaiSpDpTpActivity.digitInput.setSelection(((String) this.tag).length());
                        mumbaiSpDpTpActivity.digitInput.addTextChangedListener(this);
                        mumbaiSpDpTpActivity.showMessage("Duplicate digit allowed nahi hai!");
                        // One repeat is enough: the loop stops after the first rollback.
                        break;
                    }
                }
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                // Snapshot of the text as it was before this edit, which afterTextChanged uses as
                // the rollback value.
                this.tag = charSequence.toString();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int currentMode = this.mode;
        BaseActivity baseActivity = this.target;
        switch (currentMode) {
            case 0:
                // Every andar and bahar field is summed, not only the edited one, so the total
                // stays correct when a field is cleared or changed in the middle.
                DelhiHarufBettingActivity delhiHarufBettingActivity = (DelhiHarufBettingActivity) baseActivity;
                long harufTotal = 0;
                for (EditText input : delhiHarufBettingActivity.andarInputs) {
                    // Empty fields are skipped, and text that does not parse as a long, such as a
                    // lone "-", adds nothing instead of stopping the sum.
                    String text = BettingUtils.getInputText(input);
                    if (!text.isEmpty()) {
                        try {
                            harufTotal += Long.parseLong(text);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                for (EditText input : delhiHarufBettingActivity.baharInputs) {
                    String text = BettingUtils.getInputText(input);
                    if (!text.isEmpty()) {
                        try {
                            harufTotal += Long.parseLong(text);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                delhiHarufBettingActivity.txtTotal.setText("₹ " + harufTotal);
                // The colour depends only on whether the edited text is blank after trimming. The
                // same typeface style is applied in both cases.
                if (charSequence == null || charSequence.toString().trim().isEmpty()) {
                    ((EditText) this.tag).setTextColor(-16777216);
                } else {
                    ((EditText) this.tag).setTextColor(-65536);
                }
                ((EditText) this.tag).setTypeface(null, 1);
                return;
            case 1:
                // Same summing as mode 0, but over the jodi fields only.
                DelhiJodiBettingActivity delhiJodiBettingActivity = (DelhiJodiBettingActivity) baseActivity;
                long jodiTotal = 0;
                for (EditText input : delhiJodiBettingActivity.jodiInputs) {
                    String text = BettingUtils.getInputText(input);
                    if (!text.isEmpty()) {
                        try {
                            jodiTotal += Long.parseLong(text);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                delhiJodiBettingActivity.txtTotal.setText("₹ " + jodiTotal);
                if (charSequence == null || charSequence.toString().trim().isEmpty()) {
                    ((EditText) this.tag).setTextColor(-16777216);
                } else {
                    ((EditText) this.tag).setTextColor(-65536);
                }
                ((EditText) this.tag).setTypeface(null, 1);
                return;
            case 2:
                // Same summing over the digit fields; this screen labels its total "Total: ₹"
                // rather than "₹ ".
                MumbaiJodiDigitActivity mumbaiJodiDigitActivity = (MumbaiJodiDigitActivity) baseActivity;
                long digitTotal = 0;
                for (EditText input : mumbaiJodiDigitActivity.digitInputs) {
                    String text = BettingUtils.getInputText(input);
                    if (!text.isEmpty()) {
                        try {
                            digitTotal += Long.parseLong(text);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                mumbaiJodiDigitActivity.totalView.setText("Total: ₹" + digitTotal);
                if (charSequence == null || charSequence.toString().trim().isEmpty()) {
                    ((EditText) this.tag).setTextColor(-16777216);
                } else {
                    ((EditText) this.tag).setTextColor(-65536);
                }
                ((EditText) this.tag).setTypeface(null, 1);
                return;
            default:
                // The duplicate-digit mode does nothing during the change itself.
                return;
        }
    }
}
