package task;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.connection.RefreshListener;
import app.home.DialogActionListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvotix.app.R;
import com.zalvotix.app.ui.home.HomeActivity;
import com.zalvotix.app.ui.pending.CurrencyConverterActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import prefs.BettingPrefs;

/** A task posted to a thread or the main looper: kind chooses the job, arg is its value. */
public final class ActionRunnable implements Runnable {

    public final Object target;
    public final int kind;
    public final Object arg;

    public ActionRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Unknown kinds do nothing.
        switch (kind) {
            case 11: {
                // The store lists a newer version: offer the update (the store page) or later.
                HomeActivity home = (HomeActivity) target;
                new AlertDialog.Builder(home).setTitle("Update Available")
                        .setMessage("A new version (" + arg + ") is available. Please update the app.")
                        .setPositiveButton("Update", new DialogActionListener(home, 1))
                        .setNegativeButton("Later", null).show();
                break;
            }
            case 8: {
                // Fetches the config (on a background thread); when its flag is set, its first URL
                // becomes the API base. The listener gets null URLs when the fetch fails.
                Context context = (Context) target;
                String url1 = null;
                String url2 = null;
                boolean flag = false;
                Request request = new Request.Builder().url(context.getString(R.string.config_url)).build();
                // execute blocks, so this kind must run off the main thread; the try closes the
                // response.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // A missing body or non-JSON text falls to the catch.
                    JsonObject config = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    url1 = config.get("url1").getAsString();
                    url2 = config.get("url2").getAsString();
                    // If flag is missing or not a boolean, url1 and url2 are already read, so the
                    // listener gets them with flag false.
                    flag = config.get("flag").getAsBoolean();
                    if (flag) {
                        // With flag false the previously stored base URL is kept.
                        new BettingPrefs(context).setApiBaseUrl(url1);
                    }
                } catch (Exception e) {
                    Log.e("Config", "Config fetch failed", e);
                }
                ((RefreshListener) arg).openUrl(url1, url2, flag);
                break;
            }
            // Touches views, so this kind must run on the main thread.
            case 12: {
                // The fetched rates are in place: the status shows they are live, with their date.
                CurrencyConverterActivity a = (CurrencyConverterActivity) target;
                a.rateStatusText.setText("Live rates");
                a.rateDateText.setText("Updated " + arg);
                a.findViewById(2131296822).setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
