package app.ui;

import android.view.View;

/** A click whose kind chooses the job on its target, with one value (a dialog, an item). */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;
    public final Object value;

    public ActionClickListener(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                // A video tile: the adapter's listener opens the video.
                ((app.more.VideoAdapter) target).listener.openVideo((com.zalvotix.app.model.YouTubeLinkResponse.Video) value);
                break;
            case 1:
                // Exit dialog: close it and the app.
                ((android.app.Dialog) value).dismiss();
                ((android.app.Activity) target).finishAffinity();
                break;
            default:
                break;
        }
    }
}
