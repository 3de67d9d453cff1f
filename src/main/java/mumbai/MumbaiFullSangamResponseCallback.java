/*
 * Fills the open and close panna suggestion lists of the Full Sangam screen from a panna-list
 * response. Only a successful response with a body changes anything. Both activity lists are
 * cleared, then refilled with the item numbers from the response's open and close lists. If the
 * open side ends up empty, the combined list is added to both sides. Each non-empty list is then
 * set as the ArrayAdapter behind its input's dropdown.
 */
package mumbai;

import android.widget.ArrayAdapter;

import com.zalvotix.app.model.PannaListResponse;
import com.zalvotix.app.ui.betting.mumbai.MumbaiFullSangamActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MumbaiFullSangamResponseCallback implements Callback {
    public final MumbaiFullSangamActivity activity;

    public MumbaiFullSangamResponseCallback(MumbaiFullSangamActivity mumbaiFullSangamActivity) {
        this.activity = mumbaiFullSangamActivity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            PannaListResponse pannaListResponse = (PannaListResponse) response.body();
            MumbaiFullSangamActivity mumbaiFullSangamActivity = this.activity;
            // Both lists are cleared before refilling, so a repeated response does not duplicate
            // entries.
            mumbaiFullSangamActivity.openPannaList.clear();
            ArrayList closeList = mumbaiFullSangamActivity.closePannaList;
            closeList.clear();
            List<PannaListResponse.PannaItem> fullSangamOpenList = pannaListResponse.fullSangamOpenList;
            ArrayList openList = mumbaiFullSangamActivity.openPannaList;
            // A missing open or close list in the body is treated as empty.
            if (fullSangamOpenList != null) {
                for (PannaListResponse.PannaItem pannaItem : fullSangamOpenList) {
                    openList.add(pannaItem.number);
                }
            }
            List<PannaListResponse.PannaItem> fullSangamCloseList = pannaListResponse.fullSangamCloseList;
            if (fullSangamCloseList != null) {
                for (PannaListResponse.PannaItem pannaItem : fullSangamCloseList) {
                    closeList.add(pannaItem.number);
                }
            }
            // Without a separate open list, the combined list feeds both sides
            if (openList.isEmpty()) {
                List<PannaListResponse.PannaItem> fullSangamList = pannaListResponse.fullSangamList;
                if (fullSangamList != null) {
                    for (PannaListResponse.PannaItem pannaItem : fullSangamList) {
                        openList.add(pannaItem.number);
                        closeList.add(pannaItem.number);
                    }
                }
            }
            // An empty list leaves the input with whatever adapter it already had.
            if (!openList.isEmpty()) {
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(mumbaiFullSangamActivity, 2131492971, openList);
                mumbaiFullSangamActivity.openPannaInput.setAdapter(arrayAdapter);
                mumbaiFullSangamActivity.openPannaInput.setDropDownBackgroundResource(2131165350);
            }
            if (!closeList.isEmpty()) {
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(mumbaiFullSangamActivity, 2131492971, closeList);
                mumbaiFullSangamActivity.closePannaInput.setAdapter(arrayAdapter);
                mumbaiFullSangamActivity.closePannaInput.setDropDownBackgroundResource(2131165350);
            }
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
    }
}
