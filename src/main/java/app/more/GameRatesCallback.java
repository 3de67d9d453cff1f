/*
 * Turns the game-rate response into one flat list for the rates screen and sets it on the
 * activity's list through MumbaiGamesAdapter. The list holds a header row followed by rate rows
 * for the Delhi rates, then the same for the Mumbai rates. A network failure shows the generic API
 * error toast, and a response with no rates at all shows a "No game rates available" toast.
 */
package app.more;

import android.widget.Toast;

import mumbai.MumbaiGamesAdapter;

import com.zalvotix.app.R;
import com.zalvotix.app.model.DelhiGameRateResponse;
import com.zalvotix.app.model.MumbaiGameRateResponse;
import com.zalvotix.app.ui.more.GameRatesActivity;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameRatesCallback implements Callback<MumbaiGameRateResponse> {
    public final GameRatesActivity activity;

    public GameRatesCallback(GameRatesActivity activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<MumbaiGameRateResponse> call, Response<MumbaiGameRateResponse> response) {
        // An unsuccessful or empty response does nothing, with no toast, unlike a network failure.
        if (response.isSuccessful() && response.body() != null) {
            ArrayList arrayList = new ArrayList();
            if (response.body().delhiGameRate != null && !response.body().delhiGameRate.isEmpty()) {
                // A header is an item whose rate is null; a section with a null or empty list adds
                // neither header nor rows.
                arrayList.add(new GameRateItem("Delhi Game Rates", null));
                Iterator<DelhiGameRateResponse.GameRate> it = response.body().delhiGameRate.iterator();
                while (it.hasNext()) {
                    DelhiGameRateResponse.GameRate rate = it.next();
                    arrayList.add(new GameRateItem(rate.gameName, rate.gameRate));
                }
            }
            if (response.body().mumbaiGameRate != null && !response.body().mumbaiGameRate.isEmpty()) {
                arrayList.add(new GameRateItem("Mumbai Game Rates", null));
                Iterator<MumbaiGameRateResponse.MumbaiGameRate> it2 = response.body().mumbaiGameRate.iterator();
                while (it2.hasNext()) {
                    MumbaiGameRateResponse.MumbaiGameRate rate2 = it2.next();
                    arrayList.add(new GameRateItem(rate2.gameName, rate2.gameRate));
                }
            }
            // The list is empty only when both sections were missing or empty. For example, three
            // Delhi rates and no Mumbai rates give four rows.
            if (arrayList.isEmpty()) {
                Toast.makeText(this.activity, "No game rates available", 0).show();
            } else {
                this.activity.ratesList.setAdapter(new MumbaiGamesAdapter(arrayList));
            }
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<MumbaiGameRateResponse> call, Throwable th) {
        GameRatesActivity gameRatesActivity = this.activity;
        Toast.makeText(gameRatesActivity, gameRatesActivity.getString(R.string.api_error), 0).show();
    }
}
