/*
 * Fills the referral screen from the referral response. It shows and caches the referral code,
 * loads the QR image with Glide, then shows the referral count and either an empty message or the
 * user list. A network failure shows the generic API error toast, while an unsuccessful or empty
 * response changes nothing.
 */
package app.more;

import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalvotix.app.R;
import com.zalvotix.app.model.ReferralResponse;
import com.zalvotix.app.ui.more.ReferralActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReferralCallback implements Callback<ReferralResponse> {
    public final ReferralActivity activity;

    public ReferralCallback(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<ReferralResponse> call, Throwable th) {
        ReferralActivity referralActivity = this.activity;
        Toast.makeText(referralActivity, referralActivity.getString(R.string.api_error), 0).show();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<ReferralResponse> call, Response<ReferralResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            ReferralResponse res = response.body();
            String str = res.referralCode;
            if (str != null) {
                this.activity.referralCodeText.setText(str);
                // A null code leaves both the text view and the stored referral_code unchanged.
                this.activity.session.prefs.edit().putString("referral_code", res.referralCode).apply();
            }
            String str4 = res.rdImageUrl;
            // The QR view is only ever made visible here; with a null or empty URL it keeps
            // whatever visibility it already had.
            if (str4 != null && !str4.isEmpty()) {
                this.activity.qrImage.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(res.rdImageUrl).fitCenter().into(this.activity.qrImage);
            }
            List<ReferralResponse.ReferralUser> list = res.users;
            // A null user list counts as zero. The empty text is then shown and no adapter is set,
            // so the list keeps any adapter set earlier.
            int count = list != null ? list.size() : 0;
            this.activity.referralTotalText.setText("Total Referrals: " + count);
            if (count == 0) {
                this.activity.referralEmptyText.setVisibility(View.VISIBLE);
            } else {
                this.activity.referralEmptyText.setVisibility(View.GONE);
                this.activity.referralsList.setAdapter(new ReferralAdapter(list));
            }
        }
    }
}
