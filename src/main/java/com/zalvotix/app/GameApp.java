package com.zalvotix.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The application: keeps the application context for the app's static helpers. */
public class GameApp extends Application {

    /**
     * Set in onCreate; static helpers that read it before the Application has started find it
     * null.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable() {
        // Throws if called before onCreate has set context.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, read as unavailable.
        return info != null && info.isConnected();
    }
}
