/*
 * A click dismisses the dialog, starts the held intent from the activity and finishes that
 * activity, whatever kind was given.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** The session-expired dialog's OK: closes the dialog and goes to login. */
public final class LoginRedirectListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;
    public final Intent intent;
    public final int kind;

    public LoginRedirectListener(Activity activity, Dialog dialog, Intent intent, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first so it is not left attached to a finishing activity's
        // window.
        dialog.dismiss();
        activity.startActivity(intent);
        activity.finish();
    }
}
