/*
 * Shows wallet transactions, one row per WalletResponse.Transaction. Each row is marked as a
 * credit or a debit by its type, which picks the arrow, ID prefix and background colour. The raw
 * status is mapped to a display label and a badge background. formatDate rewrites server
 * timestamps for display and keeps text it cannot parse unchanged.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvotix.app.R;
import com.zalvotix.app.model.WalletResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public TransactionAdapter(List items) { this.items = items; }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
        TransactionViewHolder h = new TransactionViewHolder(view);
        h.arrowText = view.findViewById(R.id.txtArrow);
        h.typeText = view.findViewById(R.id.txtType);
        h.transactionIdText = view.findViewById(R.id.txtTransactionId);
        h.amountText = view.findViewById(R.id.txtAmount);
        h.dateText = view.findViewById(R.id.txtDate);
        h.statusText = view.findViewById(R.id.txtStatus);
        return h;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder h = (TransactionViewHolder) holder;
        WalletResponse.Transaction t = (WalletResponse.Transaction) items.get(position);
        String type = t.type == null ? "" : t.type;
        h.typeText.setText(type);
        // Only a type equal to "Add Amount", ignoring case, counts as a credit; any other type,
        // the empty one included, is shown as a debit.
        boolean credit = "Add Amount".equalsIgnoreCase(type);
        h.arrowText.setText(credit ? "\u2197" : "\u2198");
        String idPrefix = credit ? "T. ID: " : "Txn ID: ";
        h.transactionIdText.setText(idPrefix + (t.transactionId == null ? "" : t.transactionId));
        // A missing amount shows as "₹0"; otherwise the amount string is shown without formatting.
        h.amountText.setText("\u20b9" + (t.transactionAmount == null ? "0" : t.transactionAmount));
        h.dateText.setText(formatDate(t.transactionUpdateDate));
        h.itemView.setBackgroundColor(credit ? android.graphics.Color.parseColor("#F2F8F5") : android.graphics.Color.parseColor("#FDECEA"));
        String status = t.status;
        TextView statusView = h.statusText;
        // A null or blank status hides the badge entirely.
        if (status == null || status.trim().isEmpty()) {
            statusView.setVisibility(View.GONE);
        } else {
            String normalizedStatus = status.trim();
            statusView.setVisibility(View.VISIBLE);
            // Lowercasing with Locale.ENGLISH keeps the matching the same on devices whose default
            // locale has other case rules, such as Turkish dotted i.
            switch (normalizedStatus.toLowerCase(Locale.ENGLISH)) {
                case "accept":
                case "accepted":
                    statusView.setText("Verified");
                    statusView.setBackgroundResource(R.drawable.history_status_success_bg);
                    break;
                case "success":
                case "approved":
                    // Only an "approved" credit reads "Approved *Not Verified"; "success" and
                    // approved debits show the trimmed status in its original casing.
                    statusView.setText(credit && "approved".equalsIgnoreCase(normalizedStatus) ? "Approved *Not Verified" : normalizedStatus);
                    statusView.setBackgroundResource(R.drawable.history_status_success_bg);
                    break;
                case "reject":
                case "rejected":
                case "return":
                case "returned":
                case "failed":
                    statusView.setText(normalizedStatus);
                    statusView.setBackgroundResource(R.drawable.history_status_rejected_bg);
                    break;
                // Unknown statuses show their trimmed text on the neutral background.
                default:
                    statusView.setText(normalizedStatus);
                    statusView.setBackgroundResource(R.drawable.history_status_default_bg);
                    break;
            }
        }
    }

    // Tries each known input pattern; falls back to the raw value when none parses.
    private String formatDate(String raw) {
        // Null and empty input both return an empty string.
        String originalValue = raw == null ? "" : raw;
        if (originalValue.isEmpty()) {
            return "";
        }
        // The date-time pattern must come first: SimpleDateFormat.parse may stop before the end of
        // the text, so the date-only pattern would also accept a full timestamp and the time would
        // be lost.
        String[] patterns = new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
                // A ParseException from a non-matching value is caught below, and the loop moves
                // on to the next pattern.
                Date parsedDate = inputFormat.parse(originalValue);
                if (parsedDate != null) {
                    boolean hasTime = pattern.contains("HH");
                    // For example, an input time of 14:30:00 prints as "02:30 PM" after the date,
                    // while date-only input prints just "dd MMM yyyy".
                    SimpleDateFormat outputFormat = hasTime
                            ? new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
                            : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    return outputFormat.format(parsedDate);
                }
            } catch (Exception ignored) {}
        }
        // Text that matches neither pattern is shown exactly as received.
        return originalValue;
    }

    @Override public int getItemCount() { return items.size(); }
}
