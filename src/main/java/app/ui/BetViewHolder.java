/*
 * Holds a BetListAdapter market row's views. The constructor only stores the row, so every field
 * stays null until the creator assigns it.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A market row of BetListAdapter. */
public final class BetViewHolder extends RecyclerView.ViewHolder {

    public TextView title, primaryText, secondaryText, extraText, rateText, statusText, actionText, oddsText, altRateText;
    public View actionContainer;

    public BetViewHolder(View view) {
        super(view);
    }
}
