/*
 * Shows the winnings history from one reply. It uses the combined allWinning list when that list
 * has entries, and otherwise the Delhi list followed by the Mumbai list. A non-empty result goes
 * to WinningHistoryAdapter and hides the empty view; an empty result shows it.
 */
package app.callback;

import app.ui.WinningHistoryAdapter;

import android.view.View;
import android.widget.Toast;

import com.zalvotix.app.R;
import com.zalvotix.app.model.WinningHistoryResponse;
import com.zalvotix.app.ui.history.WinningHistoryActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WinningHistoryCallback implements Callback {

    public final WinningHistoryActivity activity;

    public WinningHistoryCallback(WinningHistoryActivity activity) { this.activity = activity; }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Toast.makeText(activity, activity.getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A non-2xx reply or a missing body changes nothing on screen and shows no toast; only
        // onFailure reports errors.
        if (response.isSuccessful() && response.body() != null) {
            ArrayList arrayList = new ArrayList();
            if (((WinningHistoryResponse) response.body()).allWinning != null && !((WinningHistoryResponse) response.body()).allWinning.isEmpty()) {
                arrayList.addAll(((WinningHistoryResponse) response.body()).allWinning);
            } else {
                // A null per-game list is skipped; for example, 2 Delhi and 3 Mumbai entries give
                // 5 rows, Delhi first.
                if (((WinningHistoryResponse) response.body()).delhiWinning != null) {
                    arrayList.addAll(((WinningHistoryResponse) response.body()).delhiWinning);
                }
                if (((WinningHistoryResponse) response.body()).mumbaiWinning != null) {
                    arrayList.addAll(((WinningHistoryResponse) response.body()).mumbaiWinning);
                }
            }
            if (!arrayList.isEmpty()) {
                WinningHistoryActivity activity = this.activity;
                activity.emptyView.setVisibility(View.GONE);
                activity.recyclerView.setAdapter(new WinningHistoryAdapter(arrayList));
            } else {
                this.activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
