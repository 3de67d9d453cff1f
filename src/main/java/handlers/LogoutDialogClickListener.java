/*
 * Handles dialog button clicks for the pending dashboard. Index 0 calls finishAffinity, which
 * finishes this activity and those below it in the task. Any other index logs out by clearing the
 * session and opening the login screen in a new task, with the old back stack cleared.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.zalvotix.app.ui.auth.LoginActivity;
import com.zalvotix.app.ui.pending.PendingDashboardActivity;

public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final PendingDashboardActivity activity;

    public LogoutDialogClickListener(PendingDashboardActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PendingDashboardActivity activity;
        switch (this.index) {
            case 0:
                this.activity.finishAffinity();
                break;
            default:
                activity = this.activity;
                // The session is cleared before login starts, so the new screen finds no stored
                // session.
                activity.session.clearSession();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                break;
        }
    }
}
