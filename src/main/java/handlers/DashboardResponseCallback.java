/*
 * A Retrofit callback shared by two pending-dashboard requests, chosen by index: 0 handles the
 * game settings response and any other index handles the device check. Settings are saved only
 * when the call succeeds, has a body and carries a non-null waNo; otherwise the stored settings
 * stay as they were. The device check acts on the status string. "valid" marks the session Active
 * and opens the home screen. "inactive" clears the session and shows a blocked dialog that cannot
 * be cancelled. "token_mismatch" clears the session and returns to login. Failures and other
 * statuses do nothing.
 */
package handlers;

import android.content.Intent;

import com.zalvotix.app.model.DeviceCheckResponse;
import com.zalvotix.app.model.GameSettingsResponse;
import com.zalvotix.app.ui.auth.LoginActivity;
import com.zalvotix.app.ui.home.HomeActivity;
import com.zalvotix.app.ui.pending.PendingDashboardActivity;

import androidx.appcompat.app.AlertDialog;

import listeners.BlockedDialogClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DashboardResponseCallback implements Callback {
    public final int index;
    public final PendingDashboardActivity activity;

    public DashboardResponseCallback(PendingDashboardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Network failures are ignored for both requests, so the dashboard stays as it is.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.index) {
            case 0:
                if (response.isSuccessful() && response.body() != null) {
                    GameSettingsResponse data = (GameSettingsResponse) response.body();
                    if (data.waNo != null) {
                        // The last argument replaces a zero or negative winnersShowMinutes with
                        // 10, so a server value of 0 is stored as 10 while 5 is stored as 5.
                        this.activity.session.saveSettings(
                            data.waNo, data.supportLink, data.appName, data.logoUrl,
                            data.marqueNotice, data.delhiActive, data.mumbaiActive, data.homeGame,
                            data.minDeposit, data.maxDeposit, data.minWithdrawl, data.maxWithdrawl,
                            data.withdrawlStartTime, data.withdrawlEndTime, data.shareText, data.shareLink,
                            data.referActive, data.videoUrl, data.showWinners,
                            data.winnersShowMinutes <= 0 ? 10 : data.winnersShowMinutes);
                    }
                }
                break;
            default:
                if (response.isSuccessful() && response.body() != null) {
                    String s = ((DeviceCheckResponse) response.body()).status;
                    if ("valid".equals(s)) {
                        this.activity.session.setStatus("Active");
                        Intent intent = new Intent(this.activity, HomeActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so
                        // Back from the home screen cannot return to the pending dashboard.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        this.activity.startActivity(intent);
                    } else if ("inactive".equals(s)) {
                        // The session is cleared before the dialog appears, so it is already gone
                        // whatever the user does next.
                        this.activity.session.clearSession();
                        AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                        b.setTitle("⛔ You Are Blocked");
                        b.setMessage("Your account has been blocked by the admin.\nPlease contact support.");
                        // Because the dialog cannot be cancelled, Back and taps outside do not
                        // dismiss it, and the OK button is the only way out.
                        b.setCancelable(false);
                        b.setPositiveButton("OK", new BlockedDialogClickListener(3, this));
                        b.create().show();
                    } else if ("token_mismatch".equals(s)) {
                        // Clearing the session first means the login screen opens with no stored
                        // session to restore.
                        this.activity.session.clearSession();
                        Intent intent2 = new Intent(this.activity, LoginActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        this.activity.startActivity(intent2);
                    }
                }
                break;
        }
    }
}
