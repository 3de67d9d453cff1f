/*
 * On a successful reply with a result list, this replaces the list's adapter with a BetListAdapter
 * over a copy of the results, whose row action goes through a ResultBridge holding this callback.
 * A transport failure shows the server-error toast. An unsuccessful or result-less reply changes
 * nothing.
 */
package resulthandlers;

import android.widget.Toast;

import app.bridge.ResultBridge;
import app.ui.BetListAdapter;

import com.zalvotix.app.R;
import com.zalvotix.app.model.ResultsResponse;
import com.zalvotix.app.ui.result.DelhiResultActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the Delhi results list; a row's "Show Chart" opens that market's chart (ResultBridge kind 3). */
public final class DelhiResultsCallback implements Callback<ResultsResponse> {
    public final DelhiResultActivity activity;

    public DelhiResultsCallback(DelhiResultActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<ResultsResponse> call, Response<ResultsResponse> response) {
        if (response.isSuccessful() && response.body() != null && response.body().results != null) {
            // The new raw ArrayList is a copy, so the adapter does not hold the response's own
            // list.
            activity.resultList.setAdapter(new BetListAdapter(new ArrayList(response.body().results), new ResultBridge(3, this), true, true, "Show Chart"));
        }
    }

    @Override
    public void onFailure(Call<ResultsResponse> call, Throwable t) {
        Toast.makeText(activity, activity.getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
    }
}
