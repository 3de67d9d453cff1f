package profilehandlers;

import com.zalvotix.app.model.ProfileResponse;
import com.zalvotix.app.ui.profile.ProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply of the profile screen's fetchProfile: keeps the details and refreshes the shown values. */
public final class ProfileLoadCallback implements Callback<ProfileResponse> {
    public final ProfileActivity activity;

    public ProfileLoadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
            ProfileResponse.ProfileData d = response.body().data;
            activity.profileData = d;
            activity.tvName.setText(d.name);
            activity.etMobile.setText(d.mobile);
            activity.etEmail.setText(d.email);
            activity.tvBalance.setText("Balance: ₹" + d.wallet);
        }
    }

    @Override
    public final void onFailure(Call<ProfileResponse> call, Throwable t) {
    }
}
