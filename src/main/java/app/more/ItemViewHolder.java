package app.more;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a game-rate row: the game's name and its rate. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView rateText;

    /**
     * Both text fields start null; the creating adapter must assign them before binding.
     */
    public ItemViewHolder(View view) {
        super(view);
    }
}
