/*
 * Handles three referral-screen buttons chosen by option. Option 0 copies the shown referral code
 * to the clipboard, 1 shares the cached share text and link, and any other value toggles the share
 * panel.
 */
package app.more;

import android.view.View;
import android.widget.Toast;

import api.ApiClient;

import com.zalvotix.app.ui.more.ReferralActivity;

import callback.BetResponseCallback;

public final class ReferralClickListener implements View.OnClickListener {
    public final int option;
    public final ReferralActivity activity;

    public ReferralClickListener(ReferralActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int option = this.option;
        ReferralActivity referralActivity = this.activity;
        switch (option) {
            case 0:
                // After trimming, a blank code copies nothing and shows no toast.
                String code = referralActivity.referralCodeText.getText().toString().trim();
                if (!code.isEmpty()) {
                    ((android.content.ClipboardManager) referralActivity.getSystemService("clipboard")).setPrimaryClip(android.content.ClipData.newPlainText("referral_code", code));
                    Toast.makeText(referralActivity, "Referral Code Copied: " + code, 0).show();
                    break;
                }
                break;
            case 1:
                String shareText = referralActivity.session.prefs.getString("share_text", "");
                String shareLink = referralActivity.session.prefs.getString("share_link", "");
                // Settings are fetched only when both cached values are empty. The reply goes to
                // BetResponseCallback with kind 10, and this click itself shares nothing.
                if (shareText.isEmpty() && shareLink.isEmpty()) {
                    Toast.makeText(referralActivity, "Loading...", 0).show();
                    referralActivity.enqueue(ApiClient.getService().getGameSettings(), new BetResponseCallback(10, referralActivity));
                    break;
                } else {
                    // share_append_id counts as true when it was never stored.
                    referralActivity.shareReferral(shareText, shareLink, referralActivity.session.prefs.getBoolean("share_append_id", true));
                    break;
                }
            default:
                // Toggles on the raw visibility value: any value other than 8 becomes 8, and 8
                // becomes 0.
                if (referralActivity.shareLayout.getVisibility() != 8) {
                    referralActivity.shareLayout.setVisibility(8);
                    break;
                } else {
                    referralActivity.shareLayout.setVisibility(0);
                    break;
                }
        }
    }
}
