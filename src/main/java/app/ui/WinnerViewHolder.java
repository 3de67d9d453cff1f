/*
 * Holds a winners-ticker row's four text views. The constructor leaves them null, so whoever
 * creates the holder assigns them.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the winners ticker. */
public final class WinnerViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText, mobileText, marketText, amountText;

    public WinnerViewHolder(View view) {
        super(view);
    }
}
