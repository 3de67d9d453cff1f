package profilehandlers;

import android.view.View;

import com.zalvotix.app.model.ProfileResponse;
import com.zalvotix.app.ui.profile.UpiDetailsActivity;

/** Reply of the UPI form's fetchProfile: fills the three numbers and locks the form when any is saved. */
public final class UpiDetailsLoadCallback extends ProfileDataCallback {
    public final UpiDetailsActivity activity;

    public UpiDetailsLoadCallback(UpiDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    final void onData(ProfileResponse.ProfileData d) {
        UpiDetailsActivity r = activity;
        // Any one saved number locks the form; null and "" count as not saved.
        if (!isEmpty(d.paytmNo) || !isEmpty(d.googlePayNo) || !isEmpty(d.phonePayNo)) {
            // All three fields are filled, including those with nothing saved.
            r.paytmField.setText(d.paytmNo);
            r.googlePayField.setText(d.googlePayNo);
            r.phonePeField.setText(d.phonePayNo);
            r.loaded = true;
            lock(r);
        }
    }

    /** Saved numbers lock the form: the saved note shown, fields and submit disabled. */
    public static void lock(UpiDetailsActivity r) {
        r.detailsLayout.setVisibility(View.VISIBLE);
        r.paytmField.setEnabled(false);
        r.googlePayField.setEnabled(false);
        r.phonePeField.setEnabled(false);
        r.submitButton.setEnabled(false);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
