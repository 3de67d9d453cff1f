/*
 * On a successful reply with results, this stores them in the activity's results field and shows a
 * copy through a BetListAdapter whose row action is a ResultBridge holding this callback. A
 * transport failure shows the server-error toast. An unsuccessful or result-less reply keeps the
 * earlier list and field.
 */
package resulthandlers;

import android.widget.Toast;

import app.bridge.ResultBridge;
import app.ui.BetListAdapter;

import com.zalvotix.app.R;
import com.zalvotix.app.model.ResultsResponse;
import com.zalvotix.app.ui.result.MumbaiResultActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the Mumbai results list; a row's "Show Chart" opens that market's chart (ResultBridge's default kind). */
public final class ResultSinkAlt implements Callback<ResultsResponse> {
    public final MumbaiResultActivity activity;

    public ResultSinkAlt(MumbaiResultActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<ResultsResponse> call, Response<ResultsResponse> response) {
        if (response.isSuccessful() && response.body() != null && response.body().results != null) {
            activity.results = response.body().results;
            // The adapter gets a copy, while activity.results keeps the response's own list.
            activity.resultList.setAdapter(new BetListAdapter(new ArrayList(activity.results), new ResultBridge(4, this), true, true, "Show Chart"));
        }
    }

    @Override
    public void onFailure(Call<ResultsResponse> call, Throwable t) {
        Toast.makeText(activity, activity.getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
    }
}
