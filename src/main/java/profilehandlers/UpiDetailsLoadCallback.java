package profilehandlers;

import android.view.View;

import com.zalvotix.app.model.ProfileResponse;
import com.zalvotix.app.ui.profile.UpiDetailsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply of the UPI form's fetchProfile: fills the three numbers and locks the form when any is saved. */
public final class UpiDetailsLoadCallback implements Callback<ProfileResponse> {
    public final UpiDetailsActivity activity;

    public UpiDetailsLoadCallback(UpiDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if (!response.isSuccessful() || response.body() == null || response.body().data == null) {
            return;
        }
        ProfileResponse.ProfileData d = response.body().data;
        UpiDetailsActivity r = activity;
        if (!isEmpty(d.paytmNo) || !isEmpty(d.googlePayNo) || !isEmpty(d.phonePayNo)) {
            r.upiIdField.setText(d.paytmNo);
            r.accountHolderField.setText(d.googlePayNo);
            r.confirmUpiField.setText(d.phonePayNo);
            r.loaded = true;
            r.detailsLayout.setVisibility(View.VISIBLE);
            r.upiIdField.setEnabled(false);
            r.accountHolderField.setEnabled(false);
            r.confirmUpiField.setEnabled(false);
            r.submitButton.setEnabled(false);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @Override
    public final void onFailure(Call<ProfileResponse> call, Throwable t) {
    }
}
