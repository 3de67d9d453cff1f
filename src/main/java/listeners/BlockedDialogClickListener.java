package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalvotix.app.ui.auth.LoginActivity;

import app.home.HomeCallback;

import handlers.DashboardResponseCallback;

/** The button of a dialog: kind chooses what it does with its screen. */
public final class BlockedDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public BlockedDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only kinds 2 and 3 act; the dialog closes on its own either way.
        switch (kind) {
            case 2:
            case 3: {
                // The blocked member's session is already cleared: back to login on an empty task.
                // Kind 2 is home's dialog, kind 3 the pending dashboard's.
                Activity a = kind == 2 ? ((HomeCallback) target).activity
                        : ((DashboardResponseCallback) target).activity;
                Intent intent = new Intent(a, LoginActivity.class);
                // CLEAR_TASK takes effect only with NEW_TASK; together they drop every screen, so
                // Back cannot return to the blocked ones.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                a.startActivity(intent);
                break;
            }
            // Any other kind does nothing beyond the dialog's own dismissal.
            default:
                break;
        }
    }
}
