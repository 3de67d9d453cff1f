package profilehandlers;

import com.zalvotix.app.model.ProfileResponse;
import com.zalvotix.app.ui.profile.ProfileActivity;

/** Reply of the profile screen's fetchProfile: keeps the details and refreshes the shown values. */
public final class ProfileLoadCallback extends ProfileDataCallback {
    public final ProfileActivity activity;

    public ProfileLoadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    final void onData(ProfileResponse.ProfileData d) {
        // Kept first, so the bank details link can prefill from it.
        activity.profileData = d;
        activity.tvName.setText(d.name);
        activity.etMobile.setText(d.mobile);
        activity.etEmail.setText(d.email);
        // The wallet value is shown exactly as the server sent it.
        activity.tvBalance.setText("Balance: ₹" + d.wallet);
    }
}
