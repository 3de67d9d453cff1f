package task;

import com.zalvotix.app.ui.pending.CurrencyConverterActivity;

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
        switch (kind) {
            case 11: {
                // The store lists a newer version: offer the update (the store page) or later.
                com.zalvotix.app.ui.home.HomeActivity home = (com.zalvotix.app.ui.home.HomeActivity) target;
                new androidx.appcompat.app.AlertDialog.Builder(home).setTitle("Update Available")
                        .setMessage("A new version (" + arg + ") is available. Please update the app.")
                        .setPositiveButton("Update", new app.home.DialogActionListener(home, 1))
                        .setNegativeButton("Later", null).show();
                break;
            }
            case 8: {
                // Fetches the config (on a background thread); when its flag is set, its first URL
                // becomes the API base. The listener gets null URLs when the fetch fails.
                android.content.Context context = (android.content.Context) target;
                String url1 = null;
                String url2 = null;
                boolean flag = false;
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(context.getString(com.zalvotix.app.R.string.config_url)).build();
                try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                    com.google.gson.JsonObject config = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
                    url1 = config.get("url1").getAsString();
                    url2 = config.get("url2").getAsString();
                    flag = config.get("flag").getAsBoolean();
                    if (flag) {
                        new prefs.BettingPrefs(context).setApiBaseUrl(url1);
                    }
                } catch (Exception e) {
                    android.util.Log.e("Config", "Config fetch failed", e);
                }
                ((app.connection.RefreshListener) arg).openUrl(url1, url2, flag);
                break;
            }
            case 12: {
                // The fetched rates are in place: the status shows they are live, with their date.
                CurrencyConverterActivity a = (CurrencyConverterActivity) target;
                a.gbpRateText.setText("Live rates");
                a.inrRateText.setText("Updated " + arg);
                break;
            }
            default:
                break;
        }
    }
}
