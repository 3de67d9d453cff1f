package app.ui.listeners;

import android.content.Intent;

import api.ApiClient;

import com.zalvotix.app.ui.NoConnectionActivity;
import com.zalvotix.app.ui.auth.LoginActivity;

import prefs.BettingPrefs;

/**
 * Runs on the UI thread with the URL the config fetch chose and goes on to login. When flag is set
 * (the config says so; never for the built-in URLs) the URL becomes the API base. No URL shows the
 * server error.
 */
public final class OpenUrlTask implements Runnable {

    private final NoConnectionActivity activity;
    private final String url;
    private final boolean flag;

    public OpenUrlTask(NoConnectionActivity activity, String url, boolean flag) {
        this.activity = activity;
        this.url = url;
        this.flag = flag;
    }

    @Override
    public void run() {
        // With no URL, the error shows and this screen stays open.
        if (url == null) {
            activity.showError("server");
            return;
        }
        if (flag) {
            new BettingPrefs(activity).setApiBaseUrl(url);
            // Reset comes after saving, so the next getService() builds with the new base. A
            // service fetched earlier keeps the old one.
            ApiClient.reset();
        }
        activity.finished = true;
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
