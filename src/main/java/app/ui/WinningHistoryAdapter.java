/*
 * Lists past wins, one row per WinningHistoryResponse.WinItem. Each row puts the game and bet
 * number on one line, the market and game type on another, and then the amount and betting date.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvotix.app.R;
import com.zalvotix.app.model.WinningHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class WinningHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public WinningHistoryAdapter(ArrayList items) { this.items = items; }
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winning_history, parent, false);
        WinningHistoryViewHolder h = new WinningHistoryViewHolder(view);
        h.gameText = view.findViewById(R.id.txtWinGame);
        h.marketText = view.findViewById(R.id.txtWinMarket);
        h.amountText = view.findViewById(R.id.txtAmount);
        h.dateText = view.findViewById(R.id.txtDate);
        return h;
    }
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WinningHistoryViewHolder h = (WinningHistoryViewHolder) holder;
        WinningHistoryResponse.WinItem w = (WinningHistoryResponse.WinItem) items.get(position);
        // The bet number is appended only when non-null, so gameName "Single" with betNumber "5"
        // reads "Single - 5".
        h.gameText.setText(w.gameName + (w.betNumber != null ? " - " + w.betNumber : ""));
        // The game type is joined to the market with " | " only when it is non-null.
        h.marketText.setText(w.marketName + (w.gameType != null ? " | " + w.gameType : ""));
        // The amount is shown as given after the rupee sign.
        h.amountText.setText("\u20b9" + w.transactionAmount);
        // A null betting date shows as blank.
        h.dateText.setText(w.bettingDate == null ? "" : w.bettingDate);
    }
    @Override public int getItemCount() { return items.size(); }
}
