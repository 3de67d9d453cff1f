package app.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a video tile: its thumbnail and title. */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView title;

    /**
     * thumbnail and title start null; the creating adapter must assign them before binding.
     */
    public VideoViewHolder(View view) {
        super(view);
    }
}
