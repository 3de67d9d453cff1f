/*
 * Fills winner rows with name, mobile, market and amount. It presents the list as a long repeating
 * strip: getItemCount reports a multiple of the real size, and onBindViewHolder maps each position
 * back to an element with a modulo.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvotix.app.R;
import com.zalvotix.app.model.WinnersResponse;

import java.util.List;

public final class WinnersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final boolean looping = true;

    public WinnersAdapter(List items) { this.items = items; }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winner, parent, false);
        WinnerViewHolder h = new WinnerViewHolder(view);
        h.nameText = view.findViewById(R.id.txtWinnerName);
        h.mobileText = view.findViewById(R.id.txtWinnerMobile);
        h.marketText = view.findViewById(R.id.txtWinnerMarket);
        h.amountText = view.findViewById(R.id.txtWinnerAmount);
        return h;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WinnerViewHolder h = (WinnerViewHolder) holder;
        // With 3 winners, position 4 binds the element at index 1; the modulo needs a non-empty
        // list, which getItemCount guarantees by reporting 0 otherwise.
        WinnersResponse.Winner w = (WinnersResponse.Winner) items.get(position % items.size());
        h.nameText.setText(w.memberName == null ? "" : w.memberName);
        h.mobileText.setText(w.mobile == null ? "" : w.mobile);
        // The middle-dot prefix appears only when a market name is present.
        h.marketText.setText(w.marketName == null || w.marketName.isEmpty() ? "" : "\u00b7 " + w.marketName);
        // A null amount leaves the field blank rather than showing a bare rupee sign.
        h.amountText.setText(w.winningAmount == null ? "" : "\u20b9" + w.winningAmount);
    }

    // When looping, the list is repeated so scrolling appears endless.
    @Override public int getItemCount() {
        // Because looping is always true, 3 winners report 3000 positions.
        if (items == null || items.isEmpty()) return 0;
        return looping ? items.size() * 1000 : items.size();
    }
}
