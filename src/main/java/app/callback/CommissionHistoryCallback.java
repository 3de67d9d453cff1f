/*
 * Fills the commission history screen from one reply: a rupee-prefixed total and a list of
 * commission entries. A numeric total is shown with two decimals. Each entry is turned into a
 * WalletResponse.Transaction so that TransactionAdapter can show it. A failed call only shows a
 * server-error toast.
 */
package app.callback;

import app.ui.TransactionAdapter;

import android.view.View;
import android.widget.Toast;

import com.zalvotix.app.R;
import com.zalvotix.app.model.CommissionHistoryResponse;
import com.zalvotix.app.model.WalletResponse;
import com.zalvotix.app.ui.history.CommissionHistoryActivity;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommissionHistoryCallback implements Callback {

    public final CommissionHistoryActivity activity;

    public CommissionHistoryCallback(CommissionHistoryActivity activity) { this.activity = activity; }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Toast.makeText(activity, activity.getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The total is read only from a 2xx reply with a body; otherwise it stays null and is
        // shown as 0.
        String responseCommission = null;
        if (response.isSuccessful() && response.body() != null) {
            responseCommission = ((CommissionHistoryResponse) response.body()).totalCommission;
        }
        String trim = responseCommission;
        CommissionHistoryActivity activity = this.activity;
        if (trim != null && !trim.trim().isEmpty()) {
            try {
                // Locale.US keeps a dot as the decimal separator whatever the device locale; "
                // 1234.5 " becomes "1234.50", so the label reads ₹1234.50.
                trim = String.format(Locale.US, "%.2f", Double.parseDouble(trim.trim()));
            } catch (NumberFormatException unused) {
                // Not a number: show the trimmed text as received.
                String str = trim;
                trim = str.trim();
            }
        } else {
            trim = "0";
        }
        activity.totalCommissionText.setText("₹" + trim);
        // The list is filled only when the commission list is present and non-empty; otherwise the
        // empty view is shown, while the total label still gets its value.
        if (response.isSuccessful() && response.body() != null && ((CommissionHistoryResponse) response.body()).commission != null && !((CommissionHistoryResponse) response.body()).commission.isEmpty()) {
            activity.emptyView.setVisibility(View.GONE);
            ArrayList arrayList = new ArrayList();
            for (CommissionHistoryResponse.CommissionItem commissionItem : ((CommissionHistoryResponse) response.body()).commission) {
                WalletResponse.Transaction transaction = new WalletResponse.Transaction();
                transaction.type = commissionItem.transactionType;
                // Commission items carry no status, so each mapped transaction gets an empty one.
                transaction.status = "";
                transaction.transactionAmount = commissionItem.transactionAmount;
                transaction.transactionUpdateDate = commissionItem.transactionUpdateDate;
                arrayList.add(transaction);
            }
            activity.recyclerView.setAdapter(new TransactionAdapter(arrayList));
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
