package app.ui.listeners;

import android.view.View;

/** The mode tab of the screen already shown: a click does nothing, whatever the kind. */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;

    public ClickActionListener(int kind) {
        this.kind = kind;
    }

    /**
     * A click leaves everything as it is, so the shown tab is not opened again.
     */
    @Override
    public final void onClick(View view) {
    }
}
