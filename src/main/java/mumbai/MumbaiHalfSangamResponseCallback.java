/*
 * Loads Half Sangam panna numbers from a successful response into the activity's openList, then
 * binds that one list as the dropdown source of both the open and the close input. An unsuccessful
 * response, a null body or a null half-sangam list changes nothing, and so does a network failure.
 */
package mumbai;

import android.widget.ArrayAdapter;

import com.zalvotix.app.model.PannaListResponse;
import com.zalvotix.app.ui.betting.mumbai.MumbaiHalfSangamActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MumbaiHalfSangamResponseCallback implements Callback {
    public final MumbaiHalfSangamActivity activity;

    public MumbaiHalfSangamResponseCallback(MumbaiHalfSangamActivity mumbaiHalfSangamActivity) {
        this.activity = mumbaiHalfSangamActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            PannaListResponse pannaListResponse = (PannaListResponse) response.body();
            MumbaiHalfSangamActivity mumbaiHalfSangamActivity = this.activity;
            // The body is read again after this check. Each read returns the same parsed object,
            // so the null test covers the loop below.
            if (pannaListResponse == null || ((PannaListResponse) response.body()).halfSangamList == null) {
                return;
            }
            // openList is cleared only after the null checks, so a response without a list keeps
            // the earlier entries.
            mumbaiHalfSangamActivity.openList.clear();
            for (PannaListResponse.PannaItem pannaItem : ((PannaListResponse) response.body()).halfSangamList) {
                mumbaiHalfSangamActivity.openList.add(pannaItem.number);
            }
            // An empty result leaves the inputs with their earlier adapters.
            if (mumbaiHalfSangamActivity.openList.isEmpty()) {
                return;
            }
            // One adapter serves both inputs, so open and close offer the same numbers.
            ArrayAdapter arrayAdapter = new ArrayAdapter(mumbaiHalfSangamActivity, 2131492971, mumbaiHalfSangamActivity.openList);
            mumbaiHalfSangamActivity.closeInput.setAdapter(arrayAdapter);
            mumbaiHalfSangamActivity.closeInput.setDropDownBackgroundResource(2131165350);
            mumbaiHalfSangamActivity.openInput.setAdapter(arrayAdapter);
            mumbaiHalfSangamActivity.openInput.setDropDownBackgroundResource(2131165350);
        }
    }
}
