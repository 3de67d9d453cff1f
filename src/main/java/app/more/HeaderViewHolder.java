package app.more;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a game-rates section header row. */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;

    /**
     * titleText starts null; whoever creates the holder must assign it before binding.
     */
    public HeaderViewHolder(View view) {
        super(view);
    }
}
