package api;

import android.os.Handler;
import android.os.Looper;

import app.connection.UrlValidator;

import com.zalvotix.app.GameApp;
import com.zalvotix.app.R;

import prefs.BettingPrefs;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit service. Its base URL is the one the config fetch stored, else the
 * api_base_url setting; reset() makes the next call re-read it.
 */
public final class ApiClient {

    private static ApiService service;

    private ApiClient() {
    }

    public static synchronized ApiService getService() {
        // Built once and reused until reset() clears it; the next call then reads the stored base
        // URL again.
        if (service == null) {
            String url = new BettingPrefs(GameApp.context).getApiBaseUrl();
            if (!UrlValidator.isValid(url)) {
                url = GameApp.context.getString(R.string.api_base_url);
            }
            // Callbacks are posted to the main thread, so they may touch views directly.
            Handler main = new Handler(Looper.getMainLooper());
            // Retrofit throws here when the base URL's path does not end in "/".
            service = new Retrofit.Builder().baseUrl(url).callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        }
        return service;
    }

    public static synchronized void reset() {
        service = null;
    }
}
