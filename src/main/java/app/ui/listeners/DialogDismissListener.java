/*
 * A click dismisses the held dialog whatever kind was given. The dialog must be non-null when the
 * click arrives.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

/** A dialog button that dismisses its dialog. */
public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
