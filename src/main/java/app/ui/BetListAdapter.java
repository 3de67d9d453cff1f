/*
 * Turns a list of BetItem rows into one of four row layouts, chosen by the detailed and
 * interactive flags, and fills in each row's title, time text, rate, status badge and action
 * button. onCreateViewHolder looks up the views once per holder, and onBindViewHolder null-checks
 * most of them because not every layout contains them. When the action label equals "Show Chart",
 * every row switches to a chart mode that hides rates, odds and the divider and restyles the
 * action button. Clicks hand the bound item to the shared listener.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvotix.app.R;

import java.util.ArrayList;
import java.util.List;

public final class BetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * items keeps the very list passed to the constructor, so later changes to that list are what
     * the adapter reads.
     */
    public final List items; public final BetSelectionListener listener; public final boolean detailed, interactive; public final String actionLabel;

    /**
     * Uses "Play" as the action label.
     */
    public BetListAdapter(ArrayList list, BetSelectionListener listener, boolean detailed, boolean interactive) { this(list, listener, detailed, interactive, "Play"); }
    /**
     * A label of only whitespace becomes "Play"; the parameter is reassigned first and then stored
     * in the field.
     */
    public BetListAdapter(ArrayList list, BetSelectionListener l, boolean det, boolean inter, String actionLabel) { items = list; listener = l; detailed = det; interactive = inter; actionLabel = actionLabel.trim().isEmpty() ? "Play" : actionLabel; this.actionLabel = actionLabel; }
    // True for blank values and masked results such as "***" or "*** - ** - ***".
    public static boolean isPlaceholder(String value) { if (value == null) return true; String clean = value.trim(); if (clean.isEmpty()) return true; if (clean.matches("[\\*\\-\\s]+")) return true; return "**".equals(clean) || "***".equals(clean) || "*** - ** - ***".equals(clean) || "**".equals(clean.replace(" ", "")); }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // detailed and interactive gives item_bet_kalyan, detailed only gives item_bet_detailed,
        // interactive only gives item_bet_compact, and neither gives item_bet_time.
        int res = detailed ? (interactive ? R.layout.item_bet_kalyan : R.layout.item_bet_detailed) : (interactive ? R.layout.item_bet_compact : R.layout.item_bet_time);
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        BetViewHolder h = new BetViewHolder(view);
        // findViewById returns null for ids that are not in the inflated layout, which is why
        // binding null-checks most of these fields.
        h.title = view.findViewById(R.id.txtTitle);
        h.primaryText = view.findViewById(R.id.txtPrimary);
        h.secondaryText = view.findViewById(R.id.txtSecondary);
        h.extraText = view.findViewById(R.id.txtStatus);
        h.rateText = view.findViewById(R.id.txtRate);
        h.statusText = view.findViewById(R.id.txtMarketStatus);
        h.actionText = view.findViewById(R.id.txtAction);
        h.actionContainer = view.findViewById(R.id.actionContainer);
        h.oddsText = view.findViewById(R.id.txtOdds);
        if (detailed) view.findViewById(R.id.txtSubtitle);
        else h.altRateText = view.findViewById(R.id.txtSecond);
        return h;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Assumes every element is a BetItem and every holder came from onCreateViewHolder.
        BetViewHolder h = (BetViewHolder) holder; BetItem item = (BetItem) items.get(pos);
        h.title.setText(item.name != null ? item.name.toUpperCase() : "");
        // A row is active only when status is exactly "Active", case included; chart mode depends
        // only on the adapter's label, so it is the same for all rows.
        String status = item.status, label = item.label, odds = item.odds; boolean active = "Active".equals(status), chart = "Show Chart".equals(actionLabel); View root = h.itemView.findViewById(R.id.root); root.setBackgroundResource(R.drawable.bet_row_bg);
        TextView primary = h.primaryText, secondary = h.secondaryText; String main = item.detail, rate = null;
        // Non-interactive rows split detail at the first " - ", so "A - B - C" shows "A" as
        // primary text and "B - C" as secondary text; interactive rows show the whole detail.
        // Placeholder odds such as "***" leave the rate blank, and a closed interactive row shows
        // its label there instead.
        if (detailed) { if (main == null) main = ""; rate = odds; if (interactive) { primary.setText(main); if (secondary != null) secondary.setVisibility(View.GONE); } else { String[] parts = main.split(" - ", 2); primary.setText(parts.length > 0 ? parts[0].trim() : ""); if (secondary != null) { if (parts.length > 1) { secondary.setText(parts[1].trim()); secondary.setVisibility(View.VISIBLE); } else secondary.setVisibility(View.GONE); } } if (h.rateText != null) { String rateValue = rate == null || isPlaceholder(rate) ? "" : rate; if (interactive && !active && label != null && !label.isEmpty()) rateValue = label; h.rateText.setText(rateValue); h.rateText.setVisibility(chart ? View.GONE : View.VISIBLE); } }
        else { String raw = main == null ? "" : main; String[] parts = raw.split(" - ", 2); String value = parts.length > 0 ? parts[0].trim() : ""; if (!value.isEmpty() && interactive) value = "Bet Time: " + value; primary.setText(value); if (secondary != null) { if (!interactive && parts.length > 1) { secondary.setText(parts[1].trim()); secondary.setVisibility(View.VISIBLE); } else secondary.setVisibility(View.GONE); } rate = odds; if (h.altRateText != null) { String altRateValue = rate == null || isPlaceholder(rate) ? "" : rate; if (interactive && !active && label != null && !label.isEmpty()) altRateValue = label; h.altRateText.setText(altRateValue); h.altRateText.setVisibility(chart ? View.GONE : View.VISIBLE); } }
        // Every layout used must contain txtStatus, because this line has no null check.
        h.extraText.setVisibility(View.GONE);
        View divider = h.itemView.findViewById(R.id.bottomDivider); if (divider != null) divider.setVisibility(chart ? View.GONE : View.VISIBLE);
        // Empty or missing odds show "**"; the odds are shown only on inactive rows outside chart
        // mode.
        if (h.oddsText != null) { h.oddsText.setText(odds == null || odds.trim().isEmpty() ? "**" : odds.trim()); h.oddsText.setVisibility(!active && !chart ? View.VISIBLE : View.GONE); }
        // The button is hidden on closed rows unless chart mode is on, and its click always calls
        // the listener, unlike the row click below. Its first child is treated as an arrow and
        // hidden in chart mode.
        if (h.actionContainer != null) if (interactive) { h.actionContainer.setVisibility(!active && !chart ? View.GONE : View.VISIBLE); h.actionContainer.setOnClickListener(v -> listener.onBetSelected(item)); h.actionContainer.setBackgroundResource(chart ? R.drawable.result_button_bg : R.drawable.action_button_bg); if (h.actionContainer instanceof ViewGroup) { View arrow = ((ViewGroup) h.actionContainer).getChildAt(0); if (arrow != null) arrow.setVisibility(chart ? View.GONE : View.VISIBLE); } } else h.actionContainer.setVisibility(View.GONE);
        // Closed rows outside chart mode read "Close"; in chart mode the label is drawn in dark
        // text on the result background.
        if (h.actionText != null && interactive) { h.actionText.setVisibility(View.VISIBLE); if (active || chart) { h.actionText.setText(actionLabel); h.actionText.setTextColor(chart ? 0xff1a1a1a : Color.WHITE); } else { h.actionText.setText("Close"); h.actionText.setTextColor(Color.WHITE); } } else if (h.actionText != null) h.actionText.setVisibility(View.GONE);
        // A non-empty label replaces the default badge text, but the green or red colour still
        // follows the active flag alone.
        if (h.statusText != null) if (interactive) { h.statusText.setVisibility(View.VISIBLE); h.statusText.setText(label != null && !label.isEmpty() ? label.toUpperCase() : (active ? "BETTING RUNNING" : "MARKET CLOSED")); h.statusText.setBackgroundColor(active ? 0xff16a34a : 0xffb71c1c); } else h.statusText.setVisibility(View.GONE);
        // The row stays clickable, but it forwards only active items; each layout must have a view
        // with id root.
        root.setOnClickListener(v -> { if (active) listener.onBetSelected(item); }); root.setClickable(true); root.setFocusable(true);
    }
    @Override public int getItemCount() { return items.size(); }
}
