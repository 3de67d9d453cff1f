/*
 * Holds a TransactionAdapter row's six text views. The constructor leaves them null, so the
 * creator fills them after construction.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row views of TransactionAdapter. */
public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public TextView arrowText, typeText, transactionIdText, amountText, dateText, statusText;

    public TransactionViewHolder(View view) {
        super(view);
    }
}
