/*
 * The constructor leaves the public view fields null, for the adapter to assign and fill for each
 * row.
 */
package mumbai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One bet-type row of the Mumbai games menu. */
public final class GameViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText, descriptionText, codeText;
    public FrameLayout imageContainer;

    public GameViewHolder(View view) {
        super(view);
    }
}
