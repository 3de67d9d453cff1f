/*
 * Holds a referred-member row's three text views. The constructor assigns none of them, so the
 * creator sets them.
 */
package app.more;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a referred-member row. */
public final class ReferralViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView idText;
    public TextView dateText;

    public ReferralViewHolder(View view) {
        super(view);
    }
}
