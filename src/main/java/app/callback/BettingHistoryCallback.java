/*
 * Handles the reply to a betting-history request for one of two history screens, picked by
 * gameType: 0 targets the Delhi screen and any other value the Mumbai screen. A reply with entries
 * is shown in the screen's RecyclerView through BettingHistoryAdapter. An unsuccessful or empty
 * reply with retries left asks the screen to load again for an earlier date window. With no
 * retries left, or when the date cannot be parsed, the empty view replaces the list. A transport
 * failure only shows a server-error toast.
 */
package app.callback;

import app.ui.BettingHistoryAdapter;

import app.ui.listeners.BaseActivity;

import android.view.View;
import android.widget.Toast;

import com.zalvotix.app.R;
import com.zalvotix.app.model.DelhiBettingHistoryResponse;
import com.zalvotix.app.model.MumbaiBettingHistoryResponse;
import com.zalvotix.app.ui.history.DelhiBettingHistoryActivity;
import com.zalvotix.app.ui.history.MumbaiBettingHistoryActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Raw Callback: the body is cast to the Delhi or Mumbai response type according to gameType, so
 * the request and gameType must match, or the cast throws ClassCastException.
 */
public final class BettingHistoryCallback implements Callback {

    public final int gameType;
    /**
     * Host screen; it must be a DelhiBettingHistoryActivity when gameType is 0 and a
     * MumbaiBettingHistoryActivity otherwise, because every branch casts it without a check.
     */
    public final BaseActivity host;
    /**
     * Retries still allowed; a retry hands the screen one less (3 becomes 2), and at 0 the empty
     * state is shown instead.
     */
    public final int retriesLeft;
    /**
     * Must match the host screen's dateFormat, because a retry parses it with that format.
     */
    public final String date;

    public BettingHistoryCallback(BaseActivity baseActivity, int retriesLeft, String date, int gameType) {
        this.gameType = gameType;
        this.host = baseActivity;
        this.retriesLeft = retriesLeft;
        this.date = date;
    }

    /**
     * A network or conversion failure only shows a toast; the views are left as they were and no
     * earlier window is tried.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (this.gameType) {
            case 0:
                DelhiBettingHistoryActivity activity = (DelhiBettingHistoryActivity) this.host;
                Toast.makeText(activity, activity.getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
                return;
            default:
                MumbaiBettingHistoryActivity activity2 = (MumbaiBettingHistoryActivity) this.host;
                Toast.makeText(activity2, activity2.getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int gameType = this.gameType;
        String date = this.date;
        int retriesLeft = this.retriesLeft;
        BaseActivity baseActivity = this.host;
        switch (gameType) {
            case 0:
                // Success needs a 2xx status, a body and a non-null, non-empty list; any other
                // reply goes to the retry branch. The list is copied into a new ArrayList before
                // it reaches the adapter.
                if (response.isSuccessful() && response.body() != null && ((DelhiBettingHistoryResponse) response.body()).delhiBetting != null && !((DelhiBettingHistoryResponse) response.body()).delhiBetting.isEmpty()) {
                    DelhiBettingHistoryActivity activity = (DelhiBettingHistoryActivity) baseActivity;
                    activity.emptyView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    ArrayList arrayList = new ArrayList(((DelhiBettingHistoryResponse) response.body()).delhiBetting);
                    activity.recyclerView.setAdapter(new BettingHistoryAdapter(arrayList));
                    return;
                } else if (retriesLeft > 0) {
                    try {
                        // Walks the window back using Calendar field 5, the day of the month: one
                        // day back gives the third argument, three more give the first. With date
                        // on day D, loadHistory gets D-4, retriesLeft - 1 and D-1.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(((DelhiBettingHistoryActivity) baseActivity).dateFormat.parse(date));
                        calendar.add(5, -1);
                        String format = ((DelhiBettingHistoryActivity) baseActivity).dateFormat.format(calendar.getTime());
                        calendar.add(5, -3);
                        String format2 = ((DelhiBettingHistoryActivity) baseActivity).dateFormat.format(calendar.getTime());
                        DelhiBettingHistoryActivity activity2 = (DelhiBettingHistoryActivity) baseActivity;
                        activity2.loadHistory(format2, retriesLeft - 1, format);
                        return;
                    } catch (ParseException unused) {
                        // An unparseable date ends the chain with the empty state, the same as
                        // running out of retries.
                        DelhiBettingHistoryActivity activity3 = (DelhiBettingHistoryActivity) baseActivity;
                        activity3.emptyView.setVisibility(View.VISIBLE);
                        activity3.recyclerView.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    DelhiBettingHistoryActivity activity4 = (DelhiBettingHistoryActivity) baseActivity;
                    activity4.emptyView.setVisibility(View.VISIBLE);
                    activity4.recyclerView.setVisibility(View.GONE);
                    return;
                }
            default:
                // Mirrors the Delhi branch step for step, reading mumbaiBetting and using the
                // Mumbai screen's dateFormat and loadHistory.
                if (response.isSuccessful() && response.body() != null && ((MumbaiBettingHistoryResponse) response.body()).mumbaiBetting != null && !((MumbaiBettingHistoryResponse) response.body()).mumbaiBetting.isEmpty()) {
                    MumbaiBettingHistoryActivity activity5 = (MumbaiBettingHistoryActivity) baseActivity;
                    activity5.emptyView.setVisibility(View.GONE);
                    activity5.recyclerView.setVisibility(View.VISIBLE);
                    ArrayList arrayList2 = new ArrayList(((MumbaiBettingHistoryResponse) response.body()).mumbaiBetting);
                    activity5.recyclerView.setAdapter(new BettingHistoryAdapter(arrayList2));
                    return;
                } else if (retriesLeft > 0) {
                    try {
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTime(((MumbaiBettingHistoryActivity) baseActivity).dateFormat.parse(date));
                        calendar2.add(5, -1);
                        String format3 = ((MumbaiBettingHistoryActivity) baseActivity).dateFormat.format(calendar2.getTime());
                        calendar2.add(5, -3);
                        String format4 = ((MumbaiBettingHistoryActivity) baseActivity).dateFormat.format(calendar2.getTime());
                        MumbaiBettingHistoryActivity activity6 = (MumbaiBettingHistoryActivity) baseActivity;
                        activity6.loadHistory(format4, retriesLeft - 1, format3);
                        return;
                    } catch (ParseException unused2) {
                        MumbaiBettingHistoryActivity activity7 = (MumbaiBettingHistoryActivity) baseActivity;
                        activity7.emptyView.setVisibility(View.VISIBLE);
                        activity7.recyclerView.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    MumbaiBettingHistoryActivity activity8 = (MumbaiBettingHistoryActivity) baseActivity;
                    activity8.emptyView.setVisibility(View.VISIBLE);
                    activity8.recyclerView.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
