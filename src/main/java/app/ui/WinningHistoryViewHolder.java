package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A winning (or bet) history row's views. */
public final class WinningHistoryViewHolder extends RecyclerView.ViewHolder {
    public TextView gameText, marketText, amountText, dateText;

    /**
     * The four text fields start null; the creating adapter fills them.
     */
    public WinningHistoryViewHolder(View view) { super(view); }
}
