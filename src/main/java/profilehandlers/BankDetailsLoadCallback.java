package profilehandlers;

import android.view.View;

import com.zalvotix.app.model.ProfileResponse;
import com.zalvotix.app.ui.profile.BankDetailsActivity;

/** Reply of the bank form's fetchProfile: fills the form and locks it when an account is saved. */
public final class BankDetailsLoadCallback extends ProfileDataCallback {
    public final BankDetailsActivity activity;

    public BankDetailsLoadCallback(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    final void onData(ProfileResponse.ProfileData d) {
        BankDetailsActivity r = activity;
        // A null or empty account number counts as nothing saved; the form stays blank and
        // editable.
        if (d.accountNo != null && !d.accountNo.isEmpty()) {
            r.accountHolderField.setText(d.acHolderName);
            r.accountNumberField.setText(d.accountNo);
            r.ifscField.setText(d.ifscCode);
            r.bankNameField.setText(d.bankName);
            r.branchNameField.setText(d.branchName);
            // Locked after filling, so the disabled fields show the saved values.
            lock(r);
        }
    }

    /** Saved details lock the form: read-only, the saved note shown, fields and submit disabled. */
    public static void lock(BankDetailsActivity r) {
        // The bank form alone also carries a readOnly flag.
        r.readOnly = true;
        r.detailsLayout.setVisibility(View.VISIBLE);
        r.accountHolderField.setEnabled(false);
        r.accountNumberField.setEnabled(false);
        r.ifscField.setEnabled(false);
        r.bankNameField.setEnabled(false);
        r.branchNameField.setEnabled(false);
        r.submitButton.setEnabled(false);
    }
}
