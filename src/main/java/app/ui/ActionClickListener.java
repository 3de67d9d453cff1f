package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.more.VideoAdapter;

import com.zalvotix.app.model.YouTubeLinkResponse;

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
        // Kind 1 expects an Activity target and a Dialog value, kind 2 a VideoAdapter and a Video;
        // any other kind does nothing.
        switch (kind) {
            case 2:
                // A video tile: the adapter's listener opens the video.
                ((VideoAdapter) target).listener.openVideo((YouTubeLinkResponse.Video) value);
                break;
            case 1:
                // Exit dialog: close it and the app.
                ((Dialog) value).dismiss();
                ((Activity) target).finishAffinity();
                break;
            default:
                break;
        }
    }
}
