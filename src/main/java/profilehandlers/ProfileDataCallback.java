package profilehandlers;

import com.zalvotix.app.model.ProfileResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A fetchProfile reply: the profile data goes to onData when the answer holds it; a failure is ignored. */
abstract class ProfileDataCallback implements Callback<ProfileResponse> {

    abstract void onData(ProfileResponse.ProfileData d);

    @Override
    public final void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        // An error status, a missing body or missing data is ignored like a failure, so onData
        // never gets null.
        if (response.isSuccessful() && response.body() != null && response.body().data != null) {
            onData(response.body().data);
        }
    }

    @Override
    public final void onFailure(Call<ProfileResponse> call, Throwable t) {
    }
}
